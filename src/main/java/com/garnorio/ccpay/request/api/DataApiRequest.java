package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.RequestListener;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.TreeMap;

/**
 * A ccpay call whose reply under apiName is {code, msg, data}. Its parameters are given to the
 * constructor (addParam); code 200 gives ResultPair(200, parseResult(reply)), any other code gives
 * ResultPair(code, msg), and a reply without apiName gives null (a parse error).
 */
public abstract class DataApiRequest extends ApiRequest {

    private final TreeMap<String, Object> requestParams = new TreeMap<String, Object>();

    protected DataApiRequest(Context context, String apiName, RequestListener listener) {
        super(context, listener);
        this.apiName = apiName;
    }

    protected final void addParam(String key, Object value) {
        requestParams.put(key, value);
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.putAll(requestParams);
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
     * 成功时交给onSuccess的结果：默认为data对象
     */
    protected Object parseResult(JSONObject reply) {
        JSONObject result = reply.optJSONObject("data");
        return result == null ? new JSONObject() : result;
    }

    /**
     * 列表结果的data数组，没有时为空数组
     */
    protected static JSONArray dataArray(JSONObject reply) {
        JSONArray array = reply.optJSONArray("data");
        return array == null ? new JSONArray() : array;
    }
}
