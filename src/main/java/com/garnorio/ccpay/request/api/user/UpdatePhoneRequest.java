package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.DataApiRequest;

/**
 * 更换手机号第二步: the new phone with its code, and the code of the bound phone from the first step
 */
public class UpdatePhoneRequest extends DataApiRequest {

    public UpdatePhoneRequest(Context context, String phone, String code, String oldCode, HttpCallback callback) {
        super(context, "v3.user.updatePhone", callback);
        addParam("phone", phone);
        addParam("code", code);
        addParam("old_code", oldCode);
    }
}
