package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;

import java.util.TreeMap;

/**
 * 更换手机号第二步: the new phone with its code, and the code of the bound phone from the first step
 */
public class UpdatePhoneRequest extends UserApiRequest {
    private String phone;
    private String code;
    private String oldCode;

    public UpdatePhoneRequest(Context context, String phone, String code, String oldCode, HttpCallback callback) {
        super(context, "v3.user.updatePhone", callback);
        this.phone = phone;
        this.code = code;
        this.oldCode = oldCode;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("phone", phone);
        params.put("code", code);
        params.put("old_code", oldCode);
    }
}
