package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.HelpBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @see 获取帮助中心列表
 */
public class HelpRequest extends ApiRequest {

    public HelpRequest(Context context, HttpCallback callback) {
        super(context, callback);
        apiName = "v3.help.getHelpList";
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject result = data.optJSONObject(apiName);
        int code = result.optInt("code");
        if (code != 200) {
            return new ResultPair<Integer, String>(code, result.optString("msg"));
        }
        List<HelpBean> list = new ArrayList<HelpBean>();
        JSONArray array = result.optJSONArray("data");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new HelpBean(array.optJSONObject(i)));
        }
        return new ResultPair<Integer, List<HelpBean>>(200, list);
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
    }
}
