package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * @see 找回密码: sets a new password for the account of the phone, with the code sent to it
 */
public class ChangePwdRequest extends ApiRequest {

    private String account;
    private String verifyCode;
    private String newPwd;

    public ChangePwdRequest(Context context, String account, String verifyCode, String newPwd, HttpCallback callback) {
        super(context, callback);
        apiName = "v3.user.resetPassword";
        this.account = account;
        this.verifyCode = verifyCode;
        this.newPwd = newPwd;
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject result = data.optJSONObject(apiName);
        return new ResultPair<Integer, String>(result.optInt("code"), result.optString("msg"));
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("phone", account);
        params.put("code", verifyCode);
        params.put("password", newPwd);
    }
}
