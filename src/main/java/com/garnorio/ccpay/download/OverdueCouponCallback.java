/*
 * Handles the expired-coupon list response for OverdueCouponFragment. Success appends the page,
 * refreshes the list, and shows either the no-expired-coupon message or the content. Failure shows
 * only the load-failed state, with no toast.
 */
package com.garnorio.ccpay.download;

import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 过期优惠券页面REQUEST回调
 */
class OverdueCouponCallback extends HttpCallback {

    final OverdueCouponFragment fragment;

    OverdueCouponCallback(OverdueCouponFragment f) {
        fragment = f;
    }

    @Override
    public void onFailure(int code, String msg) {
        fragment.showLoadFailed();
    }

    @Override
    public void onSuccess(Object object) {
        // The result must be a ResultPair holding a List of CouponBean as its second element, or
        // the cast throws.
        ResultPair pair = (ResultPair) object;
        // 数据
        List<CouponBean> beenList = (List<CouponBean>) pair.second;
        fragment.addItems(beenList);
        fragment.notifyDataSetChanged();
        // 10 matches the page size OverdueCouponFragment requests, so only a full page registers
        // scrolling for further pages.
        if (10 == beenList.size()) {
            fragment.registerScroll();
        }
        if (fragment.isEmpty()) {
            fragment.showMessage(fragment.getString(R.string.lion_text_temporarily_no_overdue_coupon));
        } else {
            fragment.showContent();
        }
    }
}
