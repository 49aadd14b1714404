/*
 * Reads one coupon from its JSON object. Every field stays a string, so amount is not parsed. A
 * missing key becomes an empty string, which means an empty endTime marks a coupon with no expiry
 * rather than a null.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 一张优惠券
 */
public class CouponBean {

    // 优惠券编码
    public String code;
    // 面额（元）
    public String amount;
    // 过期时间，没有时为空
    public String endTime;
    // 可使用的游戏
    public String packageTitle;
    // 折扣说明
    public String discountRate;

    public CouponBean(JSONObject json) {
        code = json.optString("code");
        amount = json.optString("amount");
        endTime = json.optString("endTime");
        packageTitle = json.optString("packageTitle");
        discountRate = json.optString("discountRate");
    }
}
