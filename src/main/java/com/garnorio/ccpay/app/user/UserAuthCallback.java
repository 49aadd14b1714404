/*
 * Handles the UserAuthRequest reply for the activity that sent it. Success shows a toast, sets
 * RESULT_OK and finishes the form. Failure only shows the server's message and leaves the form
 * open for another try.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.user.R;

/**
 * 实名认证返回: success closes the form with RESULT_OK; a failure shows the server's message.
 */
class UserAuthCallback extends HttpCallback {
    final UserAuthActivity owner;

    UserAuthCallback(UserAuthActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showToast(owner, owner.getString(R.string.lion_toast_user_auth_success));
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(owner, msg);
    }
}
