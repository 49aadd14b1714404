/*
 * Routes the outcomes of a LoginDialog. Success closes the login dialog and reports the user.
 * Cancel, switch account and failure all close it and reopen the register dialog with the same
 * key, password and register info, so the user can try again.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

class LoginDialogCallback implements LoginDialog.Callback {
    final LoginManager manager;
    final SdkLoginListener listener;
    final Context context;
    final String phone;
    final String password;
    /**
     * Carried along so that returning to the register dialog keeps the same registration config.
     */
    final RegisterInfoBean registerInfo;

    LoginDialogCallback(LoginManager manager, SdkLoginListener listener, Context context, String phone, String password, RegisterInfoBean registerInfo) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
        this.phone = phone;
        this.password = password;
        this.registerInfo = registerInfo;
    }

    @Override
    public void onLoginCancel() {
        manager.dismissLoginDialog();
        manager.showRegisterDialog(context, phone, password, registerInfo, listener);
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        manager.dismissLoginDialog();
        // The listener is null-checked here; the other paths only pass it on to the register
        // dialog.
        if (listener!=null) {
            listener.onLoginSuccess(user);
        }
    }

    @Override
    public void onSwitchAccount() {
        manager.dismissLoginDialog();
        manager.showRegisterDialog(context, phone, password, registerInfo, listener);
    }

    @Override
    public void onLoginFail(String error) {
        manager.dismissLoginDialog();
        manager.showRegisterDialog(context, phone, password, registerInfo, listener);
    }
}
