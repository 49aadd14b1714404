/*
 * Registers an account and password at v3.user.register; on code 200 the result is a
 * RegisterUserBean built from data.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.request.HttpCallback;

import org.json.JSONObject;

/**
 * 账号注册，账号为空时由服务端分配游客账号
 */
public class RegisterRequest extends DataApiRequest {

    private String password;

    public RegisterRequest(Context context, String account, String password, HttpCallback callback) {
        super(context, "v3.user.register", callback);
        this.password = password;
        addParam("account", account);
        addParam("password", password);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        RegisterUserBean user = new RegisterUserBean(reply.optJSONObject("data"));
        // 游客账号的密码由服务端给出
        if (!TextUtils.isEmpty(password)) {
            user.pwd = password;
        }
        return user;
    }
}
