package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.SystemMsgBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @see 分页获取系统消息
 */
public class SystemMsgRequest extends ApiRequest {

    private int page;
    private int pageSize;

    public SystemMsgRequest(Context context, int page, int pageSize, HttpCallback callback) {
        super(context, callback);
        apiName = "v3.msg.getSystemMsgList";
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public Object parseData(JSONObject data) {
        JSONObject result = data.optJSONObject(apiName);
        int code = result.optInt("code");
        if (code != 200) {
            return new ResultPair<Integer, String>(code, result.optString("msg"));
        }
        List<SystemMsgBean> list = new ArrayList<SystemMsgBean>();
        JSONArray array = result.optJSONArray("data");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new SystemMsgBean(array.optJSONObject(i)));
        }
        return new ResultPair<Integer, List<SystemMsgBean>>(200, list);
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("page", page);
        params.put("pageSize", pageSize);
    }
}
