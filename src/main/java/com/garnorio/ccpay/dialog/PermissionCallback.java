/*
 * Receives the result of the SEND_SMS request made in LoginManager.requestSmsPermission. A grant
 * starts fast registration through createAccount. Denial and cancel share one fallback: close any
 * fast-registration dialog and open the phone input titled with the registration failure,
 * prefilled with the device phone, with the change-phone option hidden.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccsdk.OnPermissionsListener;
import com.garnorio.ccsdk.SdkLoginListener;

class PermissionCallback implements OnPermissionsListener {
    final LoginManager manager;
    final Context context;
    final String phone;
    final String password;
    final String devicePhone;
    final SdkLoginListener listener;

    PermissionCallback(LoginManager manager, Context context, String phone, String password, String devicePhone, SdkLoginListener listener) {
        this.manager = manager;
        this.context = context;
        this.phone = phone;
        this.password = password;
        this.devicePhone = devicePhone;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int type) {
        manager.createAccount(context, phone, password, devicePhone, listener);
    }

    @Override
    public void onFail(int type) {
        // A fast-registration dialog may not exist yet, and dismissCreateAccountDialog does
        // nothing in that case.
        manager.dismissCreateAccountDialog();
        manager.showPhoneInputDialog(context, context.getString(R.string.lion_dlg_fast_registration_failure), phone, password, devicePhone, false, listener);
    }

    @Override
    public boolean onShowTipDialog() {
        // Always true; getPermissionTip below supplies no custom text.
        return true;
    }

    @Override
    public String getPermissionTip() {
        return null;
    }

    @Override
    public void onCancel() {
        manager.dismissCreateAccountDialog();
        manager.showPhoneInputDialog(context, context.getString(R.string.lion_dlg_fast_registration_failure), phone, password, devicePhone, false, listener);
    }
}
