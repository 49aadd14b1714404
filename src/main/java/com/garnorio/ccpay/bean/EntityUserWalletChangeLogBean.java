/*
 * Reads one wallet history row from JSON. Every field, including amount and balance, is kept as
 * the server's string with no parsing. A missing key yields an empty string, and an expense amount
 * keeps its minus sign exactly as sent.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 钱包明细的一条记录
 */
public class EntityUserWalletChangeLogBean implements Serializable {

    // 流水号
    public String logId;
    // 类型：recharge 充值，expense 消费
    public String type;
    // 说明
    public String title;
    // 变动金额，消费为负
    public String amount;
    // 变动后余额
    public String balance;
    // 时间
    public String time;
    // 订单号
    public String orderNo;

    public EntityUserWalletChangeLogBean(JSONObject json) {
        logId = json.optString("logId");
        type = json.optString("type");
        title = json.optString("title");
        amount = json.optString("amount");
        balance = json.optString("balance");
        time = json.optString("time");
        orderNo = json.optString("orderNo");
    }
}
