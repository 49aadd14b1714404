/*
 * Logs in with account and password at v3.user.login; on code 200 it returns a RegisterUserBean
 * built from data, with the typed account and password written onto it.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.request.HttpCallback;

import org.json.JSONObject;

/**
 * 账号或手机号登录
 */
public class LoginRequest extends DataApiRequest {

    /**
     * Kept here because the sent parameters are private to DataApiRequest, and parseResult needs
     * them to fill the user bean.
     */
    private String account;
    private String password;

    public LoginRequest(Context context, String account, String password, HttpCallback callback) {
        super(context, "v3.user.login", callback);
        this.account = account;
        this.password = password;
        addParam("account", account);
        addParam("password", password);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        RegisterUserBean user = new RegisterUserBean(reply.optJSONObject("data"));
        // 记住的是输入的账号和密码
        user.account = account;
        user.pwd = password;
        return user;
    }
}
