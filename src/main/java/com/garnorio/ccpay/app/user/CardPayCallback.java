/*
 * Serves two requests of MyRechargeCardActivity, the card submit and the order status check, and
 * tells them apart by the type of the result.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 卡号提交和订单查询的回调：提交成功后开始查询，查询结果为Boolean
 */
class CardPayCallback extends HttpCallback {

    final MyRechargeCardActivity activity;

    CardPayCallback(MyRechargeCardActivity a) {
        activity = a;
    }

    @Override
    public void onFailure(int code, String msg) {
        // The loading dialog is dismissed even while the activity is finishing; on success the
        // activity handles it.
        activity.dismissLoadingDialog();
        if (!activity.isFinishing()) {
            ToastUtils.showToast(activity, msg);
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (activity.isFinishing()) {
            return;
        }
        Object result = ((ResultPair) object).second;
        // A Boolean is an order-status answer. Any other result means the card submit succeeded,
        // so status checking starts.
        if (result instanceof Boolean) {
            activity.onOrderStatus((Boolean) result);
        } else {
            activity.startChecking();
        }
    }
}
