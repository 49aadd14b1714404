/*
 * Gson fills code and msg when a reply is parsed into a subclass such as InitResult.
 */
package com.valrovan.sdk.dto;

/**
 * 融合服务器返回的公共字段
 */
public class BaseResponse {
    public int code;
    public String msg;
}
