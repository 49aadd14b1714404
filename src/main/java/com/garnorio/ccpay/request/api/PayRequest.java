/*
 * Pays order tn through the chosen channel at v3.pay.payOrder, with an optional coupon; on code
 * 200 the result is the data object.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.RequestListener;

/**
 * 用选中的渠道支付订单，结果为该渠道的支付参数
 */
public class PayRequest extends DataApiRequest {

    public PayRequest(Context context, String tn, String channel, String couponCode, boolean discount,
            RequestListener listener) {
        super(context, "v3.pay.payOrder", listener);
        addParam("tn", tn);
        addParam("channel", channel);
        addParam("coupon_code", couponCode);
        // The server gets discount as 1 or 0, not as a boolean.
        addParam("discount", discount ? 1 : 0);
    }
}
