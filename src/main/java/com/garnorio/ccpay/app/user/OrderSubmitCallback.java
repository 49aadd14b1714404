/*
 * Continues the submit-then-pay flow for MyOrderCCSdkActivity. Once the server creates the order,
 * the tn from the reply JSON is paid with the channel captured at construction. A failure closes
 * the loading dialog and toasts the message.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 提交订单回调：订单生成后用选中的渠道支付
 */
class OrderSubmitCallback extends HttpCallback {

    final MyOrderCCSdkActivity activity;
    final String channel;

    OrderSubmitCallback(MyOrderCCSdkActivity a, String channel) {
        activity = a;
        this.channel = channel;
    }

    @Override
    public void onFailure(int code, String msg) {
        // Dismissed before the isFinishing check, so the dialog does not outlive a failed submit.
        activity.dismissLoadingDialog();
        if (!activity.isFinishing()) {
            ToastUtils.showToast(activity, msg);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // The loading dialog stays up through the pay request, whose callback closes it.
        if (!activity.isFinishing()) {
            activity.payOrder(((JSONObject) ((ResultPair) object).second).optString("tn"), channel);
        }
    }
}
