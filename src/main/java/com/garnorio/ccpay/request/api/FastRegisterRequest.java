package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * @see 一键注册: asks whether the server has received the registration SMS. Until it has, the
 * reply is a failure and the dialog asks again; code 10105 ends the wait with its message.
 */
public class FastRegisterRequest extends ApiRequest {

    private static final int CODE_PHONE_SMS_REGISTERED = 10105;

    private String phone;
    private String smsContent;
    private String sendType;

    public FastRegisterRequest(Context context, String phone, String smsContent, String sendType, HttpCallback callback) {
        super(context, callback);
        apiName = "v3.user.fastRegister";
        this.phone = phone;
        this.smsContent = smsContent;
        this.sendType = sendType;
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject result = data.optJSONObject(apiName);
        int code = result.optInt("code");
        if (code == CODE_PHONE_SMS_REGISTERED) {
            return new ResultPair<Integer, String>(code, CODE_PHONE_SMS_REGISTERED + "==" + result.optString("msg"));
        }
        if (code != 200) {
            return new ResultPair<Integer, String>(code, result.optString("msg"));
        }
        return new ResultPair<Integer, RegisterUserBean>(200, new RegisterUserBean(result.optJSONObject("data")));
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("phone", phone);
        params.put("smsContent", smsContent);
        params.put("sendType", sendType);
    }
}
