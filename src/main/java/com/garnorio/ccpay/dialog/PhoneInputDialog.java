/*
 * Collects a phone number, SMS code and password, validates all three and sends a
 * PhoneRegisterRequest whose callback reports start, end, success or failure to the optional
 * Callback. The setters must be called before the dialog's view is built, because initView reads
 * title, phone and showChangePhone only once. Both the close button and the back key go through
 * onBackPressed, so either one reports a cancelled login. A successful register only shows a toast
 * and passes the user on; the dialog itself stays open.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.request.api.PhoneRegisterRequest;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.view.SecurityCode;
import com.garnorio.ccsdk.SdkUser;

/**
 * 手机号注册Dialog: phone, SMS code and password register an account and log it in.
 */
public class PhoneInputDialog extends BaseDialog implements View.OnClickListener {

    private String title;
    private String phone;
    private boolean showChangePhone;
    /**
     * Optional; every use of it is null-checked, so without it the dialog still registers but
     * tells no one.
     */
    Callback callback;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText pwdInput;

    public PhoneInputDialog(Context context) {
        super(context);
        // With outside touches ignored, only the close button or the back key can end the dialog,
        // and both report onLoginCancel.
        setCanceledOnTouchOutside(false);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Whether the number given by setPhone may be changed; an empty number can always be typed in.
     */
    public void setShowChangePhone(boolean showChangePhone) {
        this.showChangePhone = showChangePhone;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_phone_register;
    }

    @Override
    protected void initView(View view) {
        // An empty or unset title keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.lion_dlg_title)).setText(title);
        }
        phoneInput = view.findViewById(R.id.lion_dlg_input_phone);
        codeInput = view.findViewById(R.id.lion_dlg_input_security);
        pwdInput = view.findViewById(R.id.lion_dlg_edit_account_pwd);
        phoneInput.setText(phone);
        // For example, phone "13800000000" with showChangePhone false gives a locked field, while
        // a null phone leaves it editable so the user can type one.
        phoneInput.setEnabled(showChangePhone || TextUtils.isEmpty(phone));
        ((SecurityCode) view.findViewById(R.id.lion_dlg_get_security)).setPhoneView(phoneInput).setSmsMethod("v3.user.sendRegisterSms");
        view.findViewById(R.id.lion_dlg_sure).setOnClickListener(this);
        view.findViewById(R.id.lion_dlg_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lion_dlg_close) {
            // Closing goes through onBackPressed so that the cancel is reported the same way as a
            // back key press.
            onBackPressed();
            return;
        }
        // The checks run in order phone, code, password and stop at the first one that fails, so
        // no request goes out until all three pass.
        if (!EditTextUtils.checkPhone(phoneInput) || !EditTextUtils.checkSecurityCode(codeInput)
                || !EditTextUtils.checkPassword(pwdInput)) {
            return;
        }
        new PhoneRegisterRequest(mContext, EditTextUtils.getText(phoneInput), EditTextUtils.getText(codeInput),
                EditTextUtils.getText(pwdInput), new PhoneRegisterRequestCallback()).execute();
    }

    @Override
    public void onBackPressed() {
        // The cancel is reported before super.onBackPressed closes the dialog.
        if (callback != null) {
            callback.onLoginCancel();
        }
        super.onBackPressed();
    }

    /**
     * Inner class so it can reach callback and mContext of the dialog that sent the request.
     */
    private class PhoneRegisterRequestCallback extends HttpCallback {
        @Override
        public void onStart() {
            // onStart and onFinish bracket the request, letting the caller show and hide its own
            // progress.
            super.onStart();
            if (callback != null) {
                callback.onRegisterStart();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (callback != null) {
                callback.onRegisterEnd();
            }
        }

        @Override
        public void onSuccess(Object result) {
            super.onSuccess(result);
            ToastUtils.showToast(mContext, mContext.getString(R.string.lion_toast_register_success));
            if (callback != null) {
                // The result is taken to be a ResultPair whose second element is the registered
                // SdkUser.
                callback.onLoginSuccess((SdkUser) ((ResultPair) result).second);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            super.onFailure(code, msg);
            // The server's message is both shown and passed on; the form keeps its input so the
            // user can retry.
            ToastUtils.showToast(mContext, msg);
            if (callback != null) {
                callback.onLoginFail(msg);
            }
        }
    }

    public interface Callback {
        void onRegisterStart();

        void onRegisterEnd();

        void onLoginCancel();

        void onLoginSuccess(SdkUser user);

        void onLoginFail(String error);
    }
}
