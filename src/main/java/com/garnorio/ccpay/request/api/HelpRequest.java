/*
 * Loads the help center list from v3.help.getHelpList and, on code 200, turns each element of the
 * data array into a HelpBean, keeping their order.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.HelpBean;
import com.garnorio.ccpay.request.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取帮助中心列表
 */
public class HelpRequest extends DataApiRequest {

    public HelpRequest(Context context, HttpCallback callback) {
        super(context, "v3.help.getHelpList", callback);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        List<HelpBean> list = new ArrayList<HelpBean>();
        // A missing data array gives an empty list; an element that is not an object reaches
        // HelpBean as null.
        JSONArray array = dataArray(reply);
        for (int i = 0; i < array.length(); i++) {
            list.add(new HelpBean(array.optJSONObject(i)));
        }
        return list;
    }
}
