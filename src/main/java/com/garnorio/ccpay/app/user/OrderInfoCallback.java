/*
 * Hands the order-info reply to the cashier. onFinish dismisses the loading dialog. A failure
 * toasts the message and ends with result 201, and a success passes the JSON in the pair's second
 * element to showOrderInfo.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 订单信息请求回调：失败时支付失败并关闭收银台
 */
class OrderInfoCallback extends HttpCallback {

    final MyOrderForRechargeCCActivity activity;

    OrderInfoCallback(MyOrderForRechargeCCActivity a) {
        activity = a;
    }

    @Override
    public void onFinish() {
        // Dismisses without checking isFinishing, so the dialog is closed even while the activity
        // is ending.
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        if (!activity.isFinishing()) {
            ToastUtils.showToast(activity, msg);
            activity.finishWithResult(201);
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (!activity.isFinishing()) {
            activity.showOrderInfo((JSONObject) ((ResultPair) object).second);
        }
    }
}
