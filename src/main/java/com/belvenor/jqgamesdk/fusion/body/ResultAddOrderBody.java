/*
 * Add-order reply body; Gson sets orderId, which has no setter.
 */
package com.belvenor.jqgamesdk.fusion.body;

/**
 * 创建订单返回的订单号
 */
public class ResultAddOrderBody {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
