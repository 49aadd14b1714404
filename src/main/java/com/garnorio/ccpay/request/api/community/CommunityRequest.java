/*
 * Base for community calls: DataApiRequest handles the reply code, and on code 200 this class
 * parses data with Gson into the Type the subclass gives; start just posts the request.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.request.RequestListener;
import com.garnorio.ccpay.request.api.DataApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 社区接口的公共部分: 回复为 {apiName: {code, msg, data}}, code 200 时 data 按 dataType 解析
 */
public abstract class CommunityRequest extends DataApiRequest {

    /** data 的类型, 为空时不解析 data */
    private Type dataType;

    public CommunityRequest(Context context, String apiName, Type dataType, RequestListener listener) {
        super(context, apiName, listener);
        this.dataType = dataType;
    }

    public void start() {
        post();
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        Object raw = reply.opt("data");
        if (dataType == null || raw == null) {
            return null;
        }
        // A null dataType or a missing data field gives null; a String data value is re-quoted
        // into a JSON string literal so Gson reads it as a string, while objects, arrays and
        // numbers go through their JSON text.
        return new Gson().fromJson(raw instanceof String ? JSONObject.quote((String) raw) : raw.toString(), dataType);
    }
}
