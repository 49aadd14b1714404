package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;

import java.util.TreeMap;

/**
 * 绑定手机号: the code is the one v3.user.sendUpdatePhoneSms sent to that phone
 */
public class BindPhoneRequest extends UserApiRequest {
    private String phone;
    private String code;

    public BindPhoneRequest(Context context, String phone, String code, HttpCallback callback) {
        super(context, "v3.user.bindPhone", callback);
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("phone", phone);
        params.put("code", code);
    }
}
