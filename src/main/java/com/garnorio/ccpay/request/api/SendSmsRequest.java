package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;

import org.json.JSONObject;

/**
 * 发送短信验证码; the api name says what the code is for (找回密码、绑定手机、验证当前手机、注册)
 */
public class SendSmsRequest extends DataApiRequest {

    public SendSmsRequest(Context context, String smsMethod, String phone, HttpCallback callback) {
        super(context, smsMethod, callback);
        addParam("phone", phone);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        return reply.optString("msg");
    }
}
