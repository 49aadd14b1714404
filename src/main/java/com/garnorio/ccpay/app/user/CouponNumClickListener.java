/*
 * Reopens the coupon list for this order on every click, passing the current couponCode and the
 * same last argument, 1, as the coupon row does.
 */
package com.garnorio.ccpay.app.user;

import android.view.View;

import com.garnorio.ccpay.utils.navigation.UserNavigator;

/**
 * 优惠券金额点击：重新选择优惠券
 */
class CouponNumClickListener implements View.OnClickListener {

    final MyOrderCCSdkActivity activity;

    CouponNumClickListener(MyOrderCCSdkActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        UserNavigator.openGameCoupon(activity, activity.mOrderInfo.partnerTransactionNo,
                activity.mOrderInfo.money, activity.couponCode, 1);
    }
}
