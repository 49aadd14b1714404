package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * @see 获取一键注册的短信配置
 */
public class RegisterInfoRequest extends ApiRequest {

    public RegisterInfoRequest(Context context, HttpCallback callback) {
        super(context, callback);
        apiName = "v3.user.getRegisterInfo";
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject result = data.optJSONObject(apiName);
        int code = result.optInt("code");
        if (code != 200) {
            return new ResultPair<Integer, String>(code, result.optString("msg"));
        }
        return new ResultPair<Integer, RegisterInfoBean>(200, new RegisterInfoBean(result.optJSONObject("data")));
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
    }
}
