/*
 * Asks v3.pay.getOrderInfo for an order's offers and pay channels, sending its money and
 * partnerTransactionNo; on code 200 the listener gets the data object, or an empty one.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.request.RequestListener;

/**
 * 获取订单的优惠方式和支付渠道列表
 */
public class OrderInfoRequest extends DataApiRequest {

    public OrderInfoRequest(Context context, EntityOrderInfoBean orderInfo, RequestListener listener) {
        super(context, "v3.pay.getOrderInfo", listener);
        addParam("money", orderInfo.money);
        addParam("partnerTransactionNo", orderInfo.partnerTransactionNo);
    }
}
