package com.garnorio.ccpay.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 用户信息, as v3.user.getUserInfo returns it. Serializable: it travels as an intent extra.
 */
public class UserBean implements Serializable {
    /** 账号 */
    public String accountName;
    /** 昵称 */
    public String nickname;
    /** 绑定的手机号, "" when none is bound */
    public String phone;
    /** 是否已实名认证 */
    public boolean isAuth;

    public UserBean(JSONObject json) {
        accountName = json.optString("accountName");
        nickname = json.optString("nickname");
        phone = json.optString("phone");
        isAuth = json.optBoolean("isAuth");
    }
}
