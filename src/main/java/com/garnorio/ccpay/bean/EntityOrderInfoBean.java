/*
 * Holds an order's amount and merchant order number together with the discounts the server allows.
 * The JSON constructor reads the first two itself and passes the same object to setPrivilege for
 * the rest. setPrivilege can also be called alone to refresh only the discount fields on a bean
 * that already exists.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 订单信息：金额、可用的优惠方式和商户订单号
 */
public class EntityOrderInfoBean implements Serializable {

    // 订单金额（元）
    public String money;
    // 商户订单号
    public String partnerTransactionNo;
    // 是否支持优惠券
    public boolean supportCoupon;
    // 是否支持折扣
    public boolean supportDiscount;
    // 折扣可优惠的金额（元）
    public double discountAmount;
    // 折扣率，85为8.5折
    public int discountRate;

    public EntityOrderInfoBean() {
    }

    public EntityOrderInfoBean(JSONObject json) {
        money = json.optString("money");
        partnerTransactionNo = json.optString("partnerTransactionNo");
        setPrivilege(json);
    }

    /**
     * 读取服务端给出的优惠方式
     */
    public void setPrivilege(JSONObject json) {
        // Missing flags read false and missing numbers read 0, so a reply without these keys
        // offers neither a coupon nor a discount.
        supportCoupon = json.optBoolean("supportCoupon");
        supportDiscount = json.optBoolean("supportDiscount");
        discountAmount = json.optDouble("discountAmount", 0);
        discountRate = json.optInt("discountRate");
    }
}
