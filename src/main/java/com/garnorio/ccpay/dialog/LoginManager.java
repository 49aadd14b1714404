/*
 * Singleton that owns every dialog of the login flow, keeping at most one of each kind in its own
 * field. Each show method first dismisses the existing dialog of that kind and then builds a new
 * one. That dialog gets a callback object holding this manager, which calls back into these show
 * and dismiss methods to move from register to login, verify, tip, phone input, fast registration
 * and the save-account notice. onDestroy closes every dialog and drops the instance, so the next
 * getInstance builds a fresh manager.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.SmsUtils;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 管理所有Dialog的生命周期
 * */
public class LoginManager {

    /**
     * Set to null by onDestroy.
     */
    public static LoginManager instance;

    /**
     * Synchronized lazy creation, so concurrent callers share one manager until onDestroy clears
     * it.
     */
    public static synchronized LoginManager getInstance() {
        if (instance==null) {
            instance = new LoginManager();
        }
        return instance;
    }

    private LoadingDialog loadingDialog;
    /**
     * Package-visible so that ScreenshotClickListener can capture this dialog's window.
     */
    AccountNoticeDialog screenshotDialog;
    private ForgotPwdDialog verifyDialog;
    private ChangePwdDialog changePwdDialog;
    private FastRegisterDialog createAccountDialog;
    private RegisterDialog registerDialog;
    private LoginDialog loginDialog;
    PhoneInputDialog phoneInputDialog;
    private TipDialog tipDialog;
    /**
     * Written by showRegisterDialog and read by createAccount and showRegisterDialogWithSavedInfo.
     */
    private RegisterInfoBean mRegisterInfoBean;

    void showSaveAccountDialog(final Context context, SdkUser user,
                               final String account, final String pwd, final SdkLoginListener listener) {
        dismissScreenshotDialog();
        String title = context.getString(R.string.lion_dlg_screen_shot_save_account_info);
        String accountStr = context.getString(R.string.lion_dlg_phone_register_account, account);
        String pwdStr = context.getString(R.string.lion_dlg_phone_register_pwd, pwd);
        screenshotDialog = new AccountNoticeDialog(context);
        // The notice joins three localized strings: the title, the account line and the password
        // line.
        screenshotDialog.setNotice(title + accountStr + pwdStr);
        screenshotDialog.setListener(new ScreenshotClickListener(this, context));
        // Finishing the login is left to SaveAccountDismissListener, which is given the listener
        // and the user.
        screenshotDialog.setOnDismissListener(new SaveAccountDismissListener(this, listener, user));
        screenshotDialog.show();
    }


    final void showChangePwdDialog(final Context context, final String loginKey, final String loginPwd,
                                     final String phone, final String verifyCode, final SdkLoginListener listener) {
        dismissChangePwdDialog();
        changePwdDialog = new ChangePwdDialog(context, phone, verifyCode, new ChangePwdFlowCallback(this, context, loginKey, loginPwd, listener, phone));
        changePwdDialog.show();
    }

    /**
     * 显示手机号注册Dialog
     */
    final void showPhoneInputDialog(Context context, String title, String loginKey, String loginPwd, String phone, boolean showChangePhone, SdkLoginListener listener) {
        // RegisterDialogCallback receives loginKey and loginPwd, so cancelling the phone input
        // returns to the register dialog with them.
        dismissPhoneInputDialog();
        phoneInputDialog = new PhoneInputDialog(context);
        phoneInputDialog.setTitle(title);
        phoneInputDialog.setPhone(phone);
        phoneInputDialog.setShowChangePhone(showChangePhone);
        phoneInputDialog.setCallback(new RegisterDialogCallback(this, listener, context, loginKey, loginPwd));
        phoneInputDialog.show();
    }

    public void dismissRegisterDialog() {
        if (registerDialog!=null) {
            registerDialog.dismiss();
            registerDialog = null;
        }
    }

    final void dismissChangePwdDialog() {
        if (changePwdDialog!=null) {
            changePwdDialog.dismiss();
            changePwdDialog = null;
        }
    }

    final void dismissPhoneInputDialog() {
        if (phoneInputDialog!=null) {
            phoneInputDialog.dismiss();
            phoneInputDialog = null;
        }
    }

    final void dismissCreateAccountDialog() {
        if (createAccountDialog!=null) {
            createAccountDialog.dismiss();
            createAccountDialog = null;
        }
    }

    final void dismissScreenshotDialog() {
        if(screenshotDialog != null){
            screenshotDialog.dismiss();
            screenshotDialog = null;
        }
    }

    final void dismissTipDialog() {
        if (tipDialog!=null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    /**
     * LoginFlowCallback gets the same phone and password so it can return to the register dialog
     * on cancel.
     */
    final void showTipDialog(final Context context, final String phone, final String pwd, final SdkLoginListener listener) {
        dismissTipDialog();
        tipDialog = new TipDialog(context);
        tipDialog.setCallback(new LoginFlowCallback(this, listener, context, phone, pwd));
        tipDialog.show();
    }

    /**
     * The permission result goes to PermissionCallback: a grant starts createAccount, while denial
     * or cancel falls back to phone input.
     */
    void requestSmsPermission(final Context context, final String loginKey,
                              final String loginPwd, final String devicePhone, final SdkLoginListener listener) {
        // 请求短信权限
        SDK.getInstance().requestPermission(new String[]{"android.permission.SEND_SMS"}, 3000,
                new PermissionCallback(this, context, loginKey, loginPwd, devicePhone, listener));
    }

    /**
     * A null mRegisterInfoBean makes the new dialog fetch its config itself.
     */
    final void createAccount(Context context, final String loginKey, final String loginPwd, final String devicePhone, final SdkLoginListener listener) {
        dismissCreateAccountDialog();
        createAccountDialog = new FastRegisterDialog(context, context.getString(R.string.lion_dlg_create_account_ing), mRegisterInfoBean);
        createAccountDialog.setPhone(devicePhone);
        createAccountDialog.setPrefix(SmsUtils.getSmsPrefix(context));
        createAccountDialog.setCallback(new FastRegisterCallback(this, context, listener, loginKey, loginPwd));
        // Showing the dialog starts the registration.
        createAccountDialog.show();
    }

    /**
     * 显示注册页面
     */
    public void showRegisterDialog(final Context context, final String loginKey, final String loginPwd, RegisterInfoBean regInfo, final SdkLoginListener listener) {
        dismissRegisterDialog();
        // Saved for showRegisterDialogWithSavedInfo and createAccount.
        mRegisterInfoBean = regInfo;
        registerDialog = new RegisterDialog(context, loginKey, loginPwd, regInfo, new PhoneRegisterCallback(this, listener, context, loginKey, loginPwd, regInfo));
        registerDialog.show();
    }

    public void showRegisterDialogWithSavedInfo(Context context, String loginKey, String loginPwd, SdkLoginListener listener) {
        // For callbacks that carry no register info; reuses whatever was stored last, which may be
        // null.
        showRegisterDialog(context, loginKey, loginPwd, mRegisterInfoBean, listener);
    }

    /**
     * 显示验证码页面
     */
    public void showVerifyDialog(final Context context, final String key, final String pwd, String phone, final SdkLoginListener listener) {
        dismissVerifyDialog();
        verifyDialog = new ForgotPwdDialog(context, phone, new ForgotPwdCallback(this, context, key, pwd, listener));
        verifyDialog.show();
    }

    public void showLoadingDialog(Context context, String msg, boolean cancelable) {
        dismissLoadingDialog();
        // dismissLoadingDialog has just nulled the field, so this check always passes and a new
        // dialog replaces any old one.
        if (loadingDialog==null) {
            loadingDialog = new LoadingDialog(
                    context, msg, cancelable);
            loadingDialog.show();
        }
    }

    public void dismissLoginDialog() {
        if (loginDialog!=null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    public void dismissVerifyDialog() {
        if (verifyDialog!=null) {
            verifyDialog.dismiss();
            verifyDialog = null;
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog!=null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showLoginDialog(final Context context, final String loginKey, final String loginPwd, final RegisterInfoBean regInfo, final SdkLoginListener listener) {
        dismissLoginDialog();
        loginDialog = new LoginDialog(context, context.getString(R.string.lion_dlg_login_ing_notice, loginKey));
        // The login is started before the dialog is shown; LoginDialogCallback later closes it and
        // either reports success or returns to the register dialog.
        loginDialog.login(loginKey, loginPwd, new LoginDialogCallback(this, listener, context, loginKey, loginPwd, regInfo));
        loginDialog.show();
    }

    public void onDestroy() {
        dismissVerifyDialog();
        dismissChangePwdDialog();
        dismissPhoneInputDialog();
        dismissLoginDialog();
        dismissCreateAccountDialog();
        dismissRegisterDialog();
        dismissLoadingDialog();
        dismissScreenshotDialog();
        dismissTipDialog();
        // Each dismiss method above has already nulled its field; clearing the instance detaches
        // this manager from getInstance.
        instance = null;
    }
}
