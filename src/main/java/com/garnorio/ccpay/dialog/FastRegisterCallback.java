/*
 * Carries the result of a fast registration back into the LoginManager dialog flow. On success, a
 * non-empty password leads to the save-account notice; otherwise the user is reported to the
 * listener straight away. On failure, the user falls back to the phone input dialog. In both cases
 * the fast-registration dialog is dismissed.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

class FastRegisterCallback implements FastRegisterDialog.RegisterCallback {
    final LoginManager manager;
    final Context context;
    final SdkLoginListener listener;
    final String phone;
    final String password;


    FastRegisterCallback(LoginManager manager, Context context, SdkLoginListener listener, String phone, String password) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onRegisterSuccess(SdkUser user, String account, String pwd) {
        // An empty password leaves nothing to show in the save-account notice, so login is
        // reported directly.
        if(!TextUtils.isEmpty(pwd)) {
            manager.showSaveAccountDialog(context, user, account, pwd, listener);
        }
        else{
            listener.onLoginSuccess(user);
        }
        manager.dismissCreateAccountDialog();
    }

    @Override
    public void onRegisterFail(String devicePhone) {
        manager.dismissCreateAccountDialog();
        // Stored phone and password go in as loginKey and loginPwd, the device phone is prefilled,
        // and the change-phone option is hidden.
        manager.showPhoneInputDialog(context, context.getString(R.string.lion_dlg_fast_registration_failure), phone, password, devicePhone, false, listener);
    }
}
