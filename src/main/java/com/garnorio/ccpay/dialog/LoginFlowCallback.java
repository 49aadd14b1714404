/*
 * Callback for the TipDialog opened by LoginManager.showTipDialog. Register start and end show and
 * hide the shared non-cancelable loading dialog. Cancel returns to the register dialog using the
 * register info LoginManager saved last, and success closes the tip and reports the user. Failure
 * does nothing, so the tip dialog stays open.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

class LoginFlowCallback implements TipDialog.Callback {
    final LoginManager manager;
    final SdkLoginListener listener;
    final Context context;
    final String phone;
    final String password;

    LoginFlowCallback(LoginManager manager, SdkLoginListener listener, Context context, String phone, String password) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onRegisterStart() {
        manager.showLoadingDialog(context, context.getString(R.string.lion_toast_register_ing), false);
    }

    @Override
    public void onRegisterEnd() {
        manager.dismissLoadingDialog();
    }

    @Override
    public void onLoginCancel() {
        manager.dismissTipDialog();
        // This callback carries no RegisterInfoBean, so it relies on the one LoginManager stored
        // in showRegisterDialog.
        manager.showRegisterDialogWithSavedInfo(context, phone, password, listener);
    }

    @Override
    public void onLoginFail(String error) {

    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        manager.dismissTipDialog();
        if (listener!=null) {
            listener.onLoginSuccess(user);
        }
    }
}
