package com.garnorio.ccpay.presenter;

import android.content.Context;

import com.garnorio.ccpay.request.api.user.UpdatePhoneRequest;

/**
 * 更换手机号第二步: like binding, but the request also carries the code that the first step
 * checked on the bound phone.
 */
public class ChangePhonePresenter extends BindPhonePresenter {

    /** 原手机号收到的验证码 */
    final String oldCode;

    public ChangePhonePresenter(Context context, PhoneView view, String oldCode) {
        super(context, view);
        this.oldCode = oldCode;
    }

    public void updatePhone(String phone, String code) {
        this.phone = phone;
        new UpdatePhoneRequest(context, phone, code, oldCode, this).execute();
    }
}
