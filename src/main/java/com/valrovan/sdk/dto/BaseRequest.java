/*
 * Fields that every fusion request carries. NetClient sends them as form keys under their exact
 * Java names, so renaming a field changes the key the server receives.
 */
package com.valrovan.sdk.dto;

/**
 * 融合服务器请求的公共字段。apiUrl 是请求路径，不作为字段发送。
 */
public class BaseRequest {
    private transient String apiUrl;
    /**
     * Gson leaves null fields out. A request that never calls setAppsecret therefore sends no
     * appsecret key at all.
     */
    private String appsecret;
    private String time;
    private String access_token;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
