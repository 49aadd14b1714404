/*
 * Account dialog whose buttons each lead to one of the flows in Callback: login is handed back as
 * account and password, register and guest send a RegisterRequest from here, and forgot password,
 * phone register and fast register are only signalled. The listener is called without a null check
 * in every branch, so it must be given. Closing by button or back key dismisses the dialog and
 * then calls listener.onDismiss by hand.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.request.api.RegisterRequest;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkUser;

/**
 * 账号Dialog: log in with an account, register one, play as a guest, or go on to forgot password,
 * phone registration or one-key SMS registration.
 */
public class RegisterDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Prefilled into the account and password fields when the view is built.
     */
    private String loginKey;
    private String loginPwd;
    RegisterInfoBean registerInfo;
    Callback listener;
    private EditText accountInput;
    private EditText pwdInput;

    public RegisterDialog(Context context, String loginKey, String loginPwd, RegisterInfoBean registerInfo, Callback listener) {
        super(context);
        this.loginKey = loginKey;
        this.loginPwd = loginPwd;
        this.registerInfo = registerInfo;
        this.listener = listener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_register;
    }

    @Override
    protected void initView(View view) {
        accountInput = view.findViewById(R.id.lion_dlg_edit_account);
        pwdInput = view.findViewById(R.id.lion_dlg_edit_account_pwd);
        accountInput.setText(loginKey);
        pwdInput.setText(loginPwd);
        // Both fields get the same watcher from EditTextUtils.
        EditTextUtils.addTextWatcher(accountInput);
        EditTextUtils.addTextWatcher(pwdInput);
        view.findViewById(R.id.lion_dlg_login).setOnClickListener(this);
        view.findViewById(R.id.lion_dlg_register).setOnClickListener(this);
        view.findViewById(R.id.lion_dlg_guest).setOnClickListener(this);
        view.findViewById(R.id.lion_dlg_forgot_pwd).setOnClickListener(this);
        view.findViewById(R.id.lion_dlg_phone_register).setOnClickListener(this);
        view.findViewById(R.id.lion_dlg_fast_register).setOnClickListener(this);
        view.findViewById(R.id.lion_dlg_close).setOnClickListener(this);
        // The agreement link is handled by its own listener, which gets this dialog.
        view.findViewById(R.id.lion_dlg_agreement).setOnClickListener(new ServiceAgreementClickListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Login and register share one validation: the account must not be empty (toast otherwise)
        // and the password must pass checkPassword.
        if (id == R.id.lion_dlg_login || id == R.id.lion_dlg_register) {
            String account = EditTextUtils.getText(accountInput);
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showToast(mContext, mContext.getString(R.string.lion_toast_account_empty));
                return;
            }
            if (!EditTextUtils.checkPassword(pwdInput)) {
                return;
            }
            String pwd = EditTextUtils.getText(pwdInput);
            if (id == R.id.lion_dlg_login) {
                // Login is not sent from here; the listener gets the checked account and password
                // to do it.
                listener.onLogin(account, pwd);
            } else {
                // RegisterCallback gets this dialog so the result can reach the dialog and its
                // listener.
                new RegisterRequest(mContext, account, pwd, new RegisterCallback(this)).execute();
            }
        } else if (id == R.id.lion_dlg_guest) {
            // 游客账号由服务端分配
            new RegisterRequest(mContext, "", "", new RegisterSuccessCallback(this)).execute();
        } else if (id == R.id.lion_dlg_forgot_pwd) {
            listener.onShowVerify();
        } else if (id == R.id.lion_dlg_phone_register) {
            listener.onShowTip();
        } else if (id == R.id.lion_dlg_fast_register) {
            listener.onFastRegister();
        } else if (id == R.id.lion_dlg_close) {
            // dismiss() alone does not run the Callback, so onDismiss is called right after by
            // hand.
            dismiss();
            listener.onDismiss(this);
        }
    }

    /**
     * Only closing by the user counts as a cancelled login, not the dismiss when the flow moves on.
     */
    @Override
    public void onBackPressed() {
        // The dialog closes first, then the listener learns of it.
        super.onBackPressed();
        listener.onDismiss(this);
    }

    /**
     * Extends OnDismissListener so onDismiss can be called with this dialog when the user closes
     * it.
     */
    public interface Callback extends DialogInterface.OnDismissListener {
        void onShowTip();

        void onShowVerify();

        void onLogin(String account, String pwd);

        void onFastRegister();

        void onRequestStart();

        void onRequestFinish();

        void onLoginSuccess(SdkUser user);
    }
}
