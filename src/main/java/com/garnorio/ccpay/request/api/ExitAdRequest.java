/*
 * Calls v3.ad.getExitAd with no parameters; on code 200 the reply's data becomes an ExitAdBean,
 * which gets null when data is absent or not an object.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.ExitAdBean;
import com.garnorio.ccpay.request.HttpCallback;

import org.json.JSONObject;

/**
 * 获取退出游戏时展示的广告
 */
public class ExitAdRequest extends DataApiRequest {

    public ExitAdRequest(Context context, HttpCallback callback) {
        super(context, "v3.ad.getExitAd", callback);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        return new ExitAdBean(reply.optJSONObject("data"));
    }
}
