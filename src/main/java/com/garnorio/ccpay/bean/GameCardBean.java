/*
 * Reads one game card's code and name from JSON; a missing key becomes an empty string.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 一种游戏点卡
 */
public class GameCardBean {

    // 点卡编码
    public String code;
    // 点卡名称
    public String name;

    public GameCardBean(JSONObject json) {
        code = json.optString("code");
        name = json.optString("name");
    }
}
