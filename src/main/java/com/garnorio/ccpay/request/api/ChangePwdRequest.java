package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;

import org.json.JSONObject;

/**
 * 找回密码: sets a new password for the account of the phone, with the code sent to it
 */
public class ChangePwdRequest extends DataApiRequest {

    public ChangePwdRequest(Context context, String account, String verifyCode, String newPwd, HttpCallback callback) {
        super(context, "v3.user.resetPassword", callback);
        addParam("phone", account);
        addParam("code", verifyCode);
        addParam("password", newPwd);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        return reply.optString("msg");
    }
}
