/*
 * Sends a game order's product id, amount, transaction number, title and ext to
 * v3.pay.submitOrder; on code 200 the listener gets the reply's data object, or an empty one when
 * data is missing.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.RequestListener;
import com.garnorio.ccsdk.SdkOrderInfo;

/**
 * 提交游戏订单，结果为支付订单（tn）
 */
public class OrderSubmitRequest extends DataApiRequest {

    public OrderSubmitRequest(Context context, SdkOrderInfo orderInfo, RequestListener listener) {
        super(context, "v3.pay.submitOrder", listener);
        addParam("productId", orderInfo.productId);
        addParam("orderAmount", orderInfo.orderAmount);
        addParam("transactionNo", orderInfo.transactionNo);
        addParam("productTitle", orderInfo.productTitle);
        addParam("ext", orderInfo.ext);
    }
}
