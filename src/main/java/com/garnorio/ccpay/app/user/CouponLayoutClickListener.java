/*
 * Click handler for the coupon row of MyOrderCCSdkActivity. It reads the activity's couponCode and
 * mOrderInfo at click time, not when the listener is built.
 */
package com.garnorio.ccpay.app.user;

import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.utils.navigation.UserNavigator;

/**
 * 优惠券区域点击：没有选过优惠券时打开优惠券列表，否则切换到优惠券
 */
class CouponLayoutClickListener implements View.OnClickListener {

    final MyOrderCCSdkActivity activity;
    final boolean hasTwo;

    CouponLayoutClickListener(MyOrderCCSdkActivity a, boolean hasTwo) {
        activity = a;
        this.hasTwo = hasTwo;
    }

    @Override
    public void onClick(View v) {
        // Without a second privilege, or with no coupon code chosen yet, the coupon list opens
        // with the order number, the amount and the current code. Otherwise changePrivilege is
        // called with true and false.
        if (!hasTwo || TextUtils.isEmpty(activity.couponCode)) {
            UserNavigator.openGameCoupon(activity, activity.mOrderInfo.partnerTransactionNo,
                    activity.mOrderInfo.money, activity.couponCode, 1);
        } else {
            MyOrderCCSdkActivity.changePrivilege(activity, true, false);
        }
    }
}
