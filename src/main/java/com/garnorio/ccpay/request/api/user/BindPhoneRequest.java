package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.DataApiRequest;

/**
 * 绑定手机号: the code is the one v3.user.sendUpdatePhoneSms sent to that phone
 */
public class BindPhoneRequest extends DataApiRequest {

    public BindPhoneRequest(Context context, String phone, String code, HttpCallback callback) {
        super(context, "v3.user.bindPhone", callback);
        addParam("phone", phone);
        addParam("code", code);
    }
}
