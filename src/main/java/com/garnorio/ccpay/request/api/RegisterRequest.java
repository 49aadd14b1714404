package com.garnorio.ccpay.request.api;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * @see 账号注册，账号为空时由服务端分配游客账号
 */
public class RegisterRequest extends ApiRequest {

    private String account;
    private String password;

    public RegisterRequest(Context context, String account, String password, HttpCallback callback) {
        super(context, callback);
        apiName = "v3.user.register";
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
        // 游客账号的密码由服务端给出
        if (!TextUtils.isEmpty(password)) {
            user.pwd = password;
        }
        return new ResultPair<Integer, RegisterUserBean>(200, user);
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("account", account);
        params.put("password", password);
    }
}
