package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.DataApiRequest;

/**
 * 更换手机号第一步: checks the code v3.user.sendSmsToCurrentPhone sent to the bound phone
 */
public class CheckPhoneCodeRequest extends DataApiRequest {

    public CheckPhoneCodeRequest(Context context, String code, HttpCallback callback) {
        super(context, "v3.user.checkCurrentPhoneSms", callback);
        addParam("code", code);
    }
}
