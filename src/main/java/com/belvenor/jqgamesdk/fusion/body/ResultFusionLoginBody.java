/*
 * Fusion-login reply body; Gson fills uid, userName and token through the private fields, which
 * have no setters.
 */
package com.belvenor.jqgamesdk.fusion.body;

/**
 * 融合登录返回的用户
 */
public class ResultFusionLoginBody {

    private String uid;
    private String userName;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
