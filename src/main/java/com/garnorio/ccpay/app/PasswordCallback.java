package com.garnorio.ccpay.app;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 修改密码返回: a wrong old password comes back as a failure and the dialog stays open.
 */
class PasswordCallback extends HttpCallback {
    final UserCenterActivity owner;

    PasswordCallback(UserCenterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.passwordDialog.dismiss();
        ToastUtils.showToast(owner, owner.getString(R.string.lion_toast_change_pwd_success));
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(owner, msg);
    }
}
