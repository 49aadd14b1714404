/*
 * Parsed from the init reply. getAccessToken reads data.access_token, which doFusionSdkLogin sends
 * back as access_token.
 */
package com.valrovan.sdk.dto;

/**
 * 融合初始化的返回
 */
public class InitResult extends BaseResponse {
    public Data data;

    public class Data {
        private String access_token;
    }

    public String getAccessToken() {
        return data.access_token;
    }
}
