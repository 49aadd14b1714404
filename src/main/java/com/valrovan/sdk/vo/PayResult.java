/*
 * Plain mutable holder of a payment outcome: amount is a long that defaults to 0, and payIdentify
 * stays null until it is set.
 */
package com.valrovan.sdk.vo;

/**
 * 支付结果：amount 为游戏下单的金额（cp_amount），payIdentify 为支付的平台
 */
public class PayResult {
    private long amount;
    private String payIdentify;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getPayIdentify() {
        return payIdentify;
    }

    public void setPayIdentify(String payIdentify) {
        this.payIdentify = payIdentify;
    }
}
