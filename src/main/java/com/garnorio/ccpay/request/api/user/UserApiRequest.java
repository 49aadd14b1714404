package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONObject;

/**
 * A user-centre call. The reply under apiName is {code, msg, data}: code 200 gives
 * ResultPair(200, parseResult(reply)), any other code gives ResultPair(code, msg).
 */
abstract class UserApiRequest extends ApiRequest {

    UserApiRequest(Context context, String apiName, HttpCallback callback) {
        super(context, callback);
        this.apiName = apiName;
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject reply = data.optJSONObject(apiName);
        if (reply == null) {
            return null;
        }
        int code = reply.optInt("code");
        if (code != 200) {
            return new ResultPair<Integer, String>(code, reply.optString("msg"));
        }
        return new ResultPair<Integer, Object>(200, parseResult(reply));
    }

    /**
     * 成功时交给onSuccess的结果, the server's message unless a request reads its data.
     */
    Object parseResult(JSONObject reply) {
        return reply.optString("msg");
    }
}
