package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONObject;

/**
 * 一键注册: asks whether the server has received the registration SMS. Until it has, the
 * reply is a failure and the dialog asks again; code 10105 ends the wait with its message.
 */
public class FastRegisterRequest extends DataApiRequest {

    private static final int CODE_PHONE_SMS_REGISTERED = 10105;

    public FastRegisterRequest(Context context, String phone, String smsContent, String sendType, HttpCallback callback) {
        super(context, "v3.user.fastRegister", callback);
        addParam("phone", phone);
        addParam("smsContent", smsContent);
        addParam("sendType", sendType);
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject result = data.optJSONObject(apiName);
        if (result != null && result.optInt("code") == CODE_PHONE_SMS_REGISTERED) {
            return new ResultPair<Integer, String>(CODE_PHONE_SMS_REGISTERED, CODE_PHONE_SMS_REGISTERED + "==" + result.optString("msg"));
        }
        return super.parseData(data);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        return new RegisterUserBean(reply.optJSONObject("data"));
    }
}
