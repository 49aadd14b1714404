package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * @see 发送短信验证码; the api name says what the code is for (找回密码、绑定手机、验证当前手机、注册)
 */
public class SendSmsRequest extends ApiRequest {

    private String phone;

    public SendSmsRequest(Context context, String smsMethod, String phone, HttpCallback callback) {
        super(context, callback);
        apiName = smsMethod;
        this.phone = phone;
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject result = data.optJSONObject(apiName);
        return new ResultPair<Integer, String>(result.optInt("code"), result.optString("msg"));
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("phone", phone);
    }
}
