/*
 * Handles the result of each FastRegisterRequest poll. Success means the account exists, and the
 * user and credentials are passed to the dialog's callback. A failure whose message starts with
 * code 10105 and "==" ends the registration with the server's text; any other failure schedules
 * the next poll.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccsdk.SdkUser;

class SendCodeCallback extends HttpCallback {
    final FastRegisterDialog sendCodeDialog;


    SendCodeCallback(FastRegisterDialog dialog) {
        this.sendCodeDialog = dialog;
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        final int CODE_PHONE_SMS_REGISTERED = 10105;
        // "10105==" is 7 characters long, so the message "10105==Phone used" gives desc "Phone
        // used".
        int sepIndex = (CODE_PHONE_SMS_REGISTERED + "==").length();
        if (msg.startsWith(CODE_PHONE_SMS_REGISTERED + "==")) {
            String desc = msg.substring(sepIndex);
            sendCodeDialog.onSendFailure(sendCodeDialog.phone, desc);
        } else {
            // Polling goes on, and handleMessage enforces the retry limit.
            sendCodeDialog.scheduleTimeout();
        }
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        // The callback is null after dismiss, so a late success reaches no one.
        if (sendCodeDialog.callback != null) {
            ResultPair result = (ResultPair) data;
            Object second = result.second;
            // result.second is cast to both SdkUser and RegisterUserBean, so it must be both.
            sendCodeDialog.callback.onRegisterSuccess((SdkUser) second, ((RegisterUserBean) second).account, ((RegisterUserBean) second).pwd);
        }
    }
}
