/*
 * Requests one page of expired coupons; only the api name differs from CouponRequest, so the reply
 * parses into the same CouponBean list.
 */
package com.garnorio.ccpay.request.api.user.coupon;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;

/**
 * 过期优惠券列表（分页）
 */
public class OverdueCouponRequest extends CouponRequest {

    public OverdueCouponRequest(Context context, int page, int pageSize, HttpCallback callback) {
        super(context, "v3.coupon.getOverdueCouponList", page, pageSize, callback);
    }
}
