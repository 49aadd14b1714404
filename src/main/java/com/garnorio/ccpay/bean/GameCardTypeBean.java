/*
 * Reads one recharge card type and its name from JSON; a missing key becomes an empty string.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 一种充值卡
 */
public class GameCardTypeBean {

    // 充值卡类型
    public String type;
    // 充值卡名称
    public String name;

    public GameCardTypeBean(JSONObject json) {
        type = json.optString("type");
        name = json.optString("name");
    }
}
