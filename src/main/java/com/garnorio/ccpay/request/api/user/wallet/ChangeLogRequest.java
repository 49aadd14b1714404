/*
 * Fetches one page of wallet change records for a user, filtered by log type and time range. The
 * records come back as a list of EntityUserWalletChangeLogBean in reply order.
 */
package com.garnorio.ccpay.request.api.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityUserWalletChangeLogBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.DataApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包明细（按类型和时间筛选，分页）
 */
public class ChangeLogRequest extends DataApiRequest {

    public ChangeLogRequest(Context context, String userId, String logType, String timeRange, int page,
            int pageSize, HttpCallback callback) {
        super(context, "v3.wallet.getChangeLog", callback);
        addParam("userId", userId);
        addParam("logType", logType);
        // logType and timeRange are sent as the caller's strings; this class neither checks nor
        // maps them.
        addParam("timeRange", timeRange);
        addParam("page", page);
        addParam("pageSize", pageSize);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        List<EntityUserWalletChangeLogBean> list = new ArrayList<EntityUserWalletChangeLogBean>();
        JSONArray array = dataArray(reply);
        // Each element of the data array becomes one bean; an element that is not an object
        // reaches the bean constructor as null from optJSONObject.
        for (int i = 0; i < array.length(); i++) {
            list.add(new EntityUserWalletChangeLogBean(array.optJSONObject(i)));
        }
        return list;
    }
}
