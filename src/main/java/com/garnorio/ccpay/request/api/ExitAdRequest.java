package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.ExitAdBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * @see 获取退出游戏时展示的广告
 */
public class ExitAdRequest extends ApiRequest {

    public ExitAdRequest(Context context, HttpCallback callback) {
        super(context, callback);
        apiName = "v3.ad.getExitAd";
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject result = data.optJSONObject(apiName);
        int code = result.optInt("code");
        if (code != 200) {
            return new ResultPair<Integer, String>(code, result.optString("msg"));
        }
        return new ResultPair<Integer, ExitAdBean>(200, new ExitAdBean(result.optJSONObject("data")));
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
    }
}
