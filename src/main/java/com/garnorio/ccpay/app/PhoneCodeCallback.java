package com.garnorio.ccpay.app;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 原手机号验证码返回: a right code leads to the second step, which sends it again with the new phone.
 */
class PhoneCodeCallback extends HttpCallback {
    final UserCenterActivity owner;
    final String code;

    PhoneCodeCallback(UserCenterActivity owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onSuccess(Object result) {
        owner.showPhoneStepTwo(code);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(owner, msg);
    }
}
