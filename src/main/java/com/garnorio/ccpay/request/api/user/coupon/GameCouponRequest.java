/*
 * Lists the coupons usable for one order, given by tn and order_price, and reuses CouponRequest's
 * list parsing.
 */
package com.garnorio.ccpay.request.api.user.coupon;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;

/**
 * 本订单可用的优惠券
 */
public class GameCouponRequest extends CouponRequest {

    public GameCouponRequest(Context context, String tn, String orderPrice, HttpCallback callback) {
        // Always asks for page 1 with a page size of 100, so a single request is made per order.
        super(context, "v3.coupon.getOrderCouponList", 1, 100, callback);
        addParam("tn", tn);
        addParam("order_price", orderPrice);
    }
}
