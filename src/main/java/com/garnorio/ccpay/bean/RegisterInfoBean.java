package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 一键注册配置: where and what the registration SMS is sent, and how often its result is polled.
 */
public class RegisterInfoBean {

    /** "normal" 时才发送短信注册 */
    public String type;

    public int retryTimes;

    public String smsNumber;

    public String smsBody;

    public String sendType;

    private boolean sendSms;

    public RegisterInfoBean(JSONObject data) {
        type = data.optString("type");
        retryTimes = data.optInt("retryTimes", 30);
        smsNumber = data.optString("smsNumber");
        smsBody = data.optString("smsBody");
        sendType = data.optString("sendType", "send_sms");
        sendSms = data.optBoolean("sendSms", true);
    }

    public boolean isSendSms() {
        return sendSms;
    }
}
