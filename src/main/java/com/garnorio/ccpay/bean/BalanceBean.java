/*
 * Reads the balance-payment info from JSON; a missing balance or price reads as 0, and a missing
 * orderName reads as an empty string.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * CC币余额支付渠道的余额信息
 */
public class BalanceBean {

    // 账号余额
    public double balance;
    // 订单名称
    public String orderName;
    // 订单金额
    public double price;

    public BalanceBean(JSONObject json) {
        balance = json.optDouble("balance", 0);
        orderName = json.optString("orderName");
        price = json.optDouble("price", 0);
    }
}
