/*
 * Sends feedback text with a contact type and contact to v3.help.feedback; on code 200 the
 * server's msg is the result.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;

import org.json.JSONObject;

/**
 * 提交意见反馈
 */
public class FeedbackRequest extends DataApiRequest {

    // 服务器返回的提示信息
    public String msg;

    /**
     * @param method 联系方式类型：phone、qq或空
     */
    public FeedbackRequest(Context context, String content, String method, String contact, HttpCallback callback) {
        super(context, "v3.help.feedback", callback);
        addParam("content", content);
        addParam("method", method);
        addParam("contact", contact);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        // msg is also kept on the request, so after a reply with any other code it stays null,
        // because parseResult only runs for code 200.
        msg = reply.optString("msg");
        return msg;
    }
}
