/*
 * Connects the forgot-password verify dialog to the next dialogs through LoginManager, carrying
 * the earlier account, password and login listener along. A verified phone and code close the
 * verify dialog and open the change-password dialog with those values. Cancelling closes it and
 * reopens the register dialog with the saved account and password. Both paths dismiss the verify
 * dialog before showing the next one.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;

/**
 * Forgot-password step 1: the code goes on to the new-password dialog; back returns to the register dialog.
 */
class ForgotPwdCallback implements ForgotPwdDialog.ForgotPwdListener {
    final LoginManager manager;
    final Context context;
    final String loginKey;
    final String loginPwd;
    final SdkLoginListener listener;

    ForgotPwdCallback(LoginManager manager, Context context, String loginKey, String loginPwd, SdkLoginListener listener) {
        this.manager = manager;
        this.context = context;
        this.loginKey = loginKey;
        this.loginPwd = loginPwd;
        this.listener = listener;
    }

    @Override
    public void onForgotPwdNext(String phone, String verifyCode) {
        manager.dismissVerifyDialog();
        manager.showChangePwdDialog(context, loginKey, loginPwd, phone, verifyCode, listener);
    }

    @Override
    public void onCancel() {
        manager.dismissVerifyDialog();
        manager.showRegisterDialogWithSavedInfo(context, loginKey, loginPwd, listener);
    }
}
