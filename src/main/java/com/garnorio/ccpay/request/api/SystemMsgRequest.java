/*
 * Loads one page of system messages from v3.msg.getSystemMsgList, sending page and pageSize, and
 * turns each element of the code 200 data array into a SystemMsgBean.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.SystemMsgBean;
import com.garnorio.ccpay.request.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页获取系统消息
 */
public class SystemMsgRequest extends DataApiRequest {

    public SystemMsgRequest(Context context, int page, int pageSize, HttpCallback callback) {
        super(context, "v3.msg.getSystemMsgList", callback);
        addParam("page", page);
        addParam("pageSize", pageSize);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        List<SystemMsgBean> list = new ArrayList<SystemMsgBean>();
        // A reply without a data array gives an empty list rather than a failure, and an element
        // that is not an object reaches SystemMsgBean as null.
        JSONArray array = dataArray(reply);
        for (int i = 0; i < array.length(); i++) {
            list.add(new SystemMsgBean(array.optJSONObject(i)));
        }
        return list;
    }
}
