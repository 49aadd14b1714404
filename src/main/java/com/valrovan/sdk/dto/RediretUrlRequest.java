/*
 * Request that carries a single url field on top of the common ones.
 */
package com.valrovan.sdk.dto;

/**
 * 跳转地址请求
 */
public class RediretUrlRequest extends BaseRequest {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
