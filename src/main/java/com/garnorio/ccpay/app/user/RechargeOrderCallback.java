/*
 * Ends the recharge-order request. A failure closes the loading dialog and toasts the message. A
 * success passes the created order from the result pair to openRechargeOrder, which closes the
 * dialog and opens the cashier.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 充值订单请求回调：订单生成后打开收银台
 */
class RechargeOrderCallback extends HttpCallback {

    final MyWalletRechargeCCActivity activity;

    RechargeOrderCallback(MyWalletRechargeCCActivity a) {
        activity = a;
    }

    @Override
    public void onFailure(int code, String msg) {
        // Dismissed even when the activity is finishing, before the toast check.
        activity.dismissLoadingDialog();
        if (!activity.isFinishing()) {
            ToastUtils.showToast(activity, msg);
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (!activity.isFinishing()) {
            activity.openRechargeOrder(((ResultPair<Integer, EntityOrderInfoBean>) object).second);
        }
    }
}
