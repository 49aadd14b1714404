/*
 * Reduces a code 200 reply from v3.pay.getOrderStatus for order tn to a Boolean.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.RequestListener;

import org.json.JSONObject;

/**
 * 查询订单是否已支付，结果为Boolean
 */
public class OrderStatusRequest extends DataApiRequest {

    public OrderStatusRequest(Context context, String tn, RequestListener listener) {
        super(context, "v3.pay.getOrderStatus", listener);
        addParam("tn", tn);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        // The default parseResult never returns null, so the cast holds; a missing status reads as
        // "" and gives false, and only exactly "PAID" gives true.
        return "PAID".equals(((JSONObject) super.parseResult(reply)).optString("status"));
    }
}
