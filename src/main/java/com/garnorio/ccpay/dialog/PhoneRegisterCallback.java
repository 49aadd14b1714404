/*
 * Reacts to the choices made in the register dialog. Tip, verify and login close the register
 * dialog and open the matching next dialog. Fast register checks the device phone and config, then
 * asks for SMS permission. Request start and finish show and hide the loading dialog, while
 * success and dismissal are forwarded to the SDK listener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;
import com.garnorio.ccpay.utils.ClientInfo;
import com.garnorio.ccpay.utils.ConfigUtils;
import com.garnorio.ccpay.utils.ToastUtils;

class PhoneRegisterCallback implements RegisterDialog.Callback {
    final LoginManager manager;
    final SdkLoginListener listener;
    final Context context;
    final String phone;
    final String password;
    final RegisterInfoBean registerInfo;


    PhoneRegisterCallback(LoginManager manager, SdkLoginListener listener, Context context, String phone, String password, RegisterInfoBean registerInfo) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
        this.phone = phone;
        this.password = password;
        this.registerInfo = registerInfo;
    }

    @Override
    public void onShowTip() {
        manager.dismissRegisterDialog();
        manager.showTipDialog(context, phone, password, listener);
    }

    @Override
    public void onShowVerify() {
        manager.dismissRegisterDialog();
        // The verify dialog starts with an empty phone.
        manager.showVerifyDialog(context, phone, password, "", listener);
    }

    @Override
    public void onLogin(String newPhone, String password) {
        manager.dismissRegisterDialog();
        // Uses the phone and password just entered, not the ones this callback was built with;
        // registerInfo is passed on so a failed login returns with the same config.
        manager.showLoginDialog(context, newPhone, password, registerInfo, listener);
    }

    @Override
    public void onFastRegister() {
        // The older path runs when there is no config or the config asks for an SMS; otherwise the
        // device-phone and config checks are skipped and an empty device phone is passed.
        boolean useOldFastReg = registerInfo == null || registerInfo.isSendSms();
        if (useOldFastReg) {
            String devicePhone = ClientInfo.getPhoneNumber(context);
            // Both an empty value and the literal text "null" count as an unknown number; the
            // phone input then opens with the change-phone option shown.
            if (TextUtils.isEmpty(devicePhone)||"null".equals(devicePhone))
            {
                manager.showPhoneInputDialog(context, context.getString(R.string.lion_dlg_get_phone_fail), phone, password, "", true, listener);
                manager.dismissRegisterDialog();
                return;
            }
            boolean init = ConfigUtils.isConfigLoaded(context);
            // An unloaded config only shows a toast; the register dialog stays open so the user
            // can try again.
            if (!init) {
                ToastUtils.showToast(context, context.getString(R.string.lion_toast_get_config_fail));
                return;
            }

            manager.requestSmsPermission(context, phone, password, devicePhone, listener);
        } else {
            manager.dismissRegisterDialog();
            manager.requestSmsPermission(context, phone, password, "", listener);
            return;
        }
        // Reached only on the older path, after the permission request has started.
        manager.dismissRegisterDialog();
    }

    @Override
    public void onRequestStart() {
        manager.showLoadingDialog(context, context.getString(R.string.lion_toast_register_ing), false);
    }

    @Override
    public void onRequestFinish() {
        manager.dismissLoadingDialog();
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        if (listener != null) {
            listener.onLoginSuccess(user);
        }
    }

    /**
     * Forwards onLoginCancel to the SDK listener whenever RegisterDialog invokes this.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if(listener != null){
            listener.onLoginCancel();
        }
    }
}
