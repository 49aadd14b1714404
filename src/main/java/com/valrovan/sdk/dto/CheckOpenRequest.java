package com.valrovan.sdk.dto;

/**
 * 登录、支付开关查询请求
 */
public class CheckOpenRequest extends BaseRequest {
}
