package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.RequestListener;
import com.garnorio.ccpay.request.ResultPair;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 社区接口的公共部分: 回复为 {apiName: {code, msg, data}}, code 200 时 data 按 dataType 解析
 */
public abstract class CommunityRequest extends ApiRequest {

    /** data 的类型, 为空时不解析 data */
    private Type dataType;

    public CommunityRequest(Context context, String apiName, Type dataType, RequestListener listener) {
        super(context, listener);
        this.apiName = apiName;
        this.dataType = dataType;
    }

    public void start() {
        post();
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject result = data.optJSONObject(apiName);
        if (result == null) {
            return null;
        }
        int code = result.optInt("code");
        if (code != 200) {
            return new ResultPair<Integer, Object>(code, result.optString("msg"));
        }
        Object payload = null;
        Object raw = result.opt("data");
        if (dataType != null && raw != null) {
            payload = new Gson().fromJson(raw instanceof String ? JSONObject.quote((String) raw) : raw.toString(), dataType);
        }
        return new ResultPair<Integer, Object>(200, payload);
    }
}
