/*
 * Routes a PayRequest reply to the cashier, carrying the tn and channel it was made with so that
 * onPayData can act per channel. onFinish dismisses the loading dialog. A failure with code 2001
 * goes to showNotEnoughDialog, and any other code is toasted.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 渠道支付请求回调：余额不足时弹出余额不足Dialog
 */
class PayCallback extends HttpCallback {

    final MyOrderForRechargeCCActivity activity;
    final String tn;
    final String channel;

    PayCallback(MyOrderForRechargeCCActivity a, String tn, String channel) {
        activity = a;
        this.tn = tn;
        this.channel = channel;
    }

    @Override
    public void onFinish() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        if (activity.isFinishing()) {
            return;
        }
        // 2001 is CODE_BALANCE_NOT_ENOUGH. The server's message is passed on where the dialog
        // expects the balance text.
        if (MyOrderForRechargeCCActivity.CODE_BALANCE_NOT_ENOUGH == code) {
            activity.showNotEnoughDialog(msg);
        } else {
            ToastUtils.showToast(activity, msg);
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (!activity.isFinishing()) {
            activity.onPayData(tn, channel, (JSONObject) ((ResultPair) object).second);
        }
    }
}
