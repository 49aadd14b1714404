/*
 * Image and click-through link of the exit ad; a missing key reads as an empty string.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 退出广告
 */
public class ExitAdBean {

    public String imageUrl;

    public String linkUrl;

    public ExitAdBean(JSONObject data) {
        imageUrl = data.optString("imageUrl");
        linkUrl = data.optString("linkUrl");
    }
}
