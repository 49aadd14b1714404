/*
 * Registers with a phone, its SMS code and a password at v3.user.phoneRegister; on code 200 the
 * result is a RegisterUserBean built from data.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.request.HttpCallback;

import org.json.JSONObject;

/**
 * 手机号+验证码注册
 */
public class PhoneRegisterRequest extends DataApiRequest {

    private String password;

    public PhoneRegisterRequest(Context context, String phone, String verifyCode, String password, HttpCallback callback) {
        super(context, "v3.user.phoneRegister", callback);
        // Kept because the sent parameters are private to DataApiRequest; parseResult writes this
        // password onto the bean, over any pwd the bean set from data.
        this.password = password;
        addParam("phone", phone);
        addParam("code", verifyCode);
        addParam("password", password);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        RegisterUserBean user = new RegisterUserBean(reply.optJSONObject("data"));
        user.pwd = password;
        return user;
    }
}
