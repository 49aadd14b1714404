package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;

/**
 * Forgot-password step 2: after the change the register dialog returns with the phone filled in;
 * back returns to it with the earlier account.
 */
class ChangePwdFlowCallback implements ChangePwdDialog.ChangePwdListener {
    final LoginManager manager;
    final Context context;
    final String loginKey;
    final String loginPwd;
    final SdkLoginListener listener;
    final String phone;

    ChangePwdFlowCallback(LoginManager manager, Context context, String loginKey, String loginPwd, SdkLoginListener listener, String phone) {
        this.manager = manager;
        this.context = context;
        this.loginKey = loginKey;
        this.loginPwd = loginPwd;
        this.listener = listener;
        this.phone = phone;
    }

    @Override
    public void onPwdChanged() {
        manager.dismissChangePwdDialog();
        manager.showRegisterDialogWithSavedInfo(context, phone, "", listener);
    }

    @Override
    public void onCancel() {
        manager.dismissChangePwdDialog();
        manager.showRegisterDialogWithSavedInfo(context, loginKey, loginPwd, listener);
    }
}
