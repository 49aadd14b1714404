/*
 * Fetches the one-tap registration SMS settings from v3.user.getRegisterInfo with no parameters;
 * on code 200 data becomes a RegisterInfoBean, which gets null when data is absent.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.request.HttpCallback;

import org.json.JSONObject;

/**
 * 获取一键注册的短信配置
 */
public class RegisterInfoRequest extends DataApiRequest {

    public RegisterInfoRequest(Context context, HttpCallback callback) {
        super(context, "v3.user.getRegisterInfo", callback);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        return new RegisterInfoBean(reply.optJSONObject("data"));
    }
}
