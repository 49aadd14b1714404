package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.DataApiRequest;

import org.json.JSONObject;

/**
 * 申请注销账号: only the common parameters (the server knows the user by the session); onSuccess
 * gets the server's message
 */
public class ApplyDeleteRequest extends DataApiRequest {

    public ApplyDeleteRequest(Context context, HttpCallback callback) {
        super(context, "v3.user.applyDelete", callback);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        return reply.optString("msg");
    }
}
