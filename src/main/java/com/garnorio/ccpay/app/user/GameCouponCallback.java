/*
 * Delivers the coupon-list reply to GameCouponActivity. On failure it toasts the message and shows
 * an empty list. On success it shows the coupon list carried in the result pair's second element.
 * Both paths do nothing once the activity is finishing.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单可用优惠券请求回调
 */
class GameCouponCallback extends HttpCallback {

    final GameCouponActivity activity;

    GameCouponCallback(GameCouponActivity a) {
        activity = a;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (!activity.isFinishing()) {
            ToastUtils.showToast(activity, msg);
            activity.showCoupons(new ArrayList<CouponBean>());
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (!activity.isFinishing()) {
            activity.showCoupons(((ResultPair<Integer, List<CouponBean>>) object).second);
        }
    }
}
