/*
 * Auto-login dialog. login stores the callback and starts LoginRequest with an inner
 * LoginCallback, which forwards the answer to whatever callback is set when it arrives. Switching
 * account, pressing back and dismissing all go through cancelLogin, which flags the request as
 * cancelled and drops the callback, so a late answer reaches no caller. The switch and back
 * handlers copy the callback first so they can still notify it once.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.request.api.LoginRequest;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkUser;

/**
 * 自动登录Dialog: shows "logging in {account}" while the saved account logs in, with a button to
 * switch to another account.
 */
public class LoginDialog extends BaseDialog implements View.OnClickListener {

    private String message;
    Callback callback;
    private LoginRequest request;

    public LoginDialog(Context context, String message) {
        super(context);
        this.message = message;
        setCanceledOnTouchOutside(false);
    }

    /**
     * 发送登录请求，结果交给callback
     */
    public void login(String key, String pwd, Callback callback) {
        this.callback = callback;
        // Each call replaces request, so cancelLogin flags only the latest request.
        request = new LoginRequest(mContext, key, pwd, new LoginCallback());
        request.execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login;
    }

    @Override
    protected void initView(View view) {
        TextView content = view.findViewById(R.id.lion_dlg_login_content);
        content.setText(message);
        view.findViewById(R.id.lion_dlg_login_switch).setOnClickListener(this);
    }

    /**
     * 切换账号
     */
    @Override
    public void onClick(View v) {
        Callback cb = callback;
        cancelLogin();
        if (cb != null) {
            cb.onSwitchAccount();
        }
    }

    @Override
    public void onBackPressed() {
        Callback cb = callback;
        cancelLogin();
        if (cb != null) {
            cb.onLoginCancel();
        }
        // The callback is notified first. The default back handling then runs, which for a
        // cancelable dialog ends in dismiss and a second cancelLogin with nothing left to clear.
        super.onBackPressed();
    }

    /**
     * The answer of a login the user left is dropped.
     */
    private void cancelLogin() {
        if (request != null) {
            request.mCancel = true;
        }
        callback = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Any dismiss, even after a successful login, clears the callback, so reusing the dialog
        // needs a new login call.
        cancelLogin();
    }

    private class LoginCallback extends HttpCallback {
        @Override
        public void onSuccess(Object result) {
            super.onSuccess(result);
            if (callback != null) {
                // The user is taken from the second slot of the ResultPair.
                callback.onLoginSuccess((SdkUser) ((ResultPair) result).second);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            super.onFailure(code, msg);
            // The toast still shows after a cancel, because only the callback is guarded by the
            // null check.
            ToastUtils.showToast(mContext, msg);
            if (callback != null) {
                callback.onLoginFail(msg);
            }
        }
    }

    public interface Callback {
        void onLoginCancel();

        void onLoginSuccess(SdkUser user);

        void onSwitchAccount();

        void onLoginFail(String error);
    }
}
