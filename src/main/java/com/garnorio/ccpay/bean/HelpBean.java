/*
 * Reads one help question and its answer from JSON; a missing key becomes an empty string.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 帮助中心的一条问答
 */
public class HelpBean {

    // 问题
    public String title;
    // 解答
    public String content;

    public HelpBean(JSONObject json) {
        title = json.optString("title");
        content = json.optString("content");
    }
}
