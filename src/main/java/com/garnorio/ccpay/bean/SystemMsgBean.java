/*
 * Reads one system message from JSON. Its keys differ from the field names, for example id,
 * share_url and can_jump. Renaming a field therefore leaves parsing unchanged, but a change to a
 * key must be made here. A missing boolean reads false, a missing popup reads 0, meaning no popup,
 * and a missing string reads empty.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 一条系统消息
 */
public class SystemMsgBean {

    // 消息id
    public String msgId;
    // 标题
    public String msgTitle;
    // 内容
    public String content;
    // 发送时间
    public String time;
    // 分享地址
    public String shareUrl;
    // 是否为充值消息（确定后打开充值页面）
    public boolean recharge;
    // 登录后是否弹出：0 不弹出，1 系统消息弹窗，2 公告弹窗
    public int popup;
    // 是否可以跳转
    public boolean canJump;
    // 跳转类型
    public String jumpType;
    // 跳转内容
    public String jumpValue;

    public SystemMsgBean(JSONObject json) {
        msgId = json.optString("id");
        msgTitle = json.optString("title");
        content = json.optString("content");
        time = json.optString("time");
        shareUrl = json.optString("share_url");
        recharge = json.optBoolean("recharge");
        popup = json.optInt("popup");
        canJump = json.optBoolean("can_jump");
        jumpType = json.optString("jump_type");
        jumpValue = json.optString("jump_value");
    }
}
