package com.garnorio.ccpay.bean;

import com.garnorio.ccsdk.SdkUser;

import org.json.JSONObject;

/**
 * 登录/注册结果: the SdkUser (uid, token) with the account and password it was made with.
 */
public class RegisterUserBean extends SdkUser {

    public String account;

    public String pwd;

    /**
     * Reads the data object of a login or register reply: uid, token, account, pwd.
     */
    public RegisterUserBean(JSONObject data) {
        uid = data.optString("uid");
        token = data.optString("token");
        account = data.optString("account");
        pwd = data.optString("pwd");
    }
}
