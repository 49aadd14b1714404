package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * @see 账号或手机号登录
 */
public class LoginRequest extends ApiRequest {

    private String account;
    private String password;

    public LoginRequest(Context context, String account, String password, HttpCallback callback) {
        super(context, callback);
        apiName = "v3.user.login";
        this.account = account;
        this.password = password;
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject result = data.optJSONObject(apiName);
        int code = result.optInt("code");
        if (code != 200) {
            return new ResultPair<Integer, String>(code, result.optString("msg"));
        }
        RegisterUserBean user = new RegisterUserBean(result.optJSONObject("data"));
        // 记住的是输入的账号和密码
        user.account = account;
        user.pwd = password;
        return new ResultPair<Integer, RegisterUserBean>(200, user);
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("account", account);
        params.put("password", password);
    }
}
