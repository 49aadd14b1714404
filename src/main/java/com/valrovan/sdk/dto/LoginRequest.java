/*
 * Fusion login body, built by ThridPartyPlatform.doFusionSdkLogin with the path /sdk/user/login.
 */
package com.valrovan.sdk.dto;

/**
 * 融合登录：login_param 是渠道登录结果（ThridPartyPlatform.getLoginParam）的 JSON
 */
public class LoginRequest extends BaseRequest {
    private String login_param;

    public void setLogin_param(String login_param) {
        this.login_param = login_param;
    }
}
