/*
 * Once the pay page returns, asks the order activity to check the stored tn by calling
 * checkOrderPaid with true; the pay result code is ignored, and nothing runs if the activity is
 * finishing.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.download.WeixinPayFragment;

/**
 * 微信H5支付页返回后向服务端查询订单是否已支付
 */
class WeixinPayResultListener implements WeixinPayFragment.PayResultListener {

    final MyOrderForRechargeCCActivity activity;
    final String tn;

    WeixinPayResultListener(MyOrderForRechargeCCActivity a, String tn) {
        activity = a;
        this.tn = tn;
    }

    @Override
    public void onPayResult(int code) {
        if (!activity.isFinishing()) {
            activity.checkOrderPaid(tn, true);
        }
    }
}
