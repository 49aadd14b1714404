package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * @see 手机号+验证码注册
 */
public class PhoneRegisterRequest extends ApiRequest {

    private String phone;
    private String verifyCode;
    private String password;

    public PhoneRegisterRequest(Context context, String phone, String verifyCode, String password, HttpCallback callback) {
        super(context, callback);
        apiName = "v3.user.phoneRegister";
        this.phone = phone;
        this.verifyCode = verifyCode;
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
        user.pwd = password;
        return new ResultPair<Integer, RegisterUserBean>(200, user);
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("phone", phone);
        params.put("code", verifyCode);
        params.put("password", password);
    }
}
