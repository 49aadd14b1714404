package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * @see 提交意见反馈
 */
public class FeedbackRequest extends ApiRequest {

    // 服务器返回的提示信息
    public String msg;
    private String content;
    // 联系方式类型：phone、qq或空
    private String method;
    private String contact;

    public FeedbackRequest(Context context, String content, String method, String contact, HttpCallback callback) {
        super(context, callback);
        apiName = "v3.help.feedback";
        this.content = content;
        this.method = method;
        this.contact = contact;
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject result = data.optJSONObject(apiName);
        int code = result.optInt("code");
        msg = result.optString("msg");
        if (code != 200) {
            return new ResultPair<Integer, String>(code, msg);
        }
        return new ResultPair<Integer, String>(200, msg);
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("content", content);
        params.put("method", method);
        params.put("contact", contact);
    }
}
