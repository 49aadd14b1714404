/*
 * Creates a CC coin recharge order for the given account and amount. The data that DataApiRequest
 * parses is cast to JSONObject and wrapped in an EntityOrderInfoBean for the callback.
 */
package com.garnorio.ccpay.request.api.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.DataApiRequest;

import org.json.JSONObject;

/**
 * 为一个账号创建CC币充值订单，结果为EntityOrderInfoBean
 */
public class RechargeOrderRequest extends DataApiRequest {

    public RechargeOrderRequest(Context context, String account, String money, HttpCallback callback) {
        super(context, "v3.wallet.createRechargeOrder", callback);
        addParam("account", account);
        // The amount stays a String and is passed through as the caller formats it, so no number
        // conversion or rounding happens here.
        addParam("money", money);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        return new EntityOrderInfoBean((JSONObject) super.parseResult(reply));
    }
}
