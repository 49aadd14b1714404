/*
 * Handles a next-page fetch of usable coupons: it appends the items to the fragment's list,
 * refreshes it and stops paging once a page comes back short.
 */
package com.garnorio.ccpay.download;

import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import java.util.List;

/**
 * 可用优惠券下一页REQUEST回调
 */
class CouponPageCallback extends HttpCallback {

    final CouponFragment fragment;

    CouponPageCallback(CouponFragment f) {
        fragment = f;
    }

    @Override
    public void onFinish() {
        // Runs on success and failure alike, so the loading footer never stays on.
        fragment.setFooterVisible(false);
    }

    @Override
    public void onSuccess(Object object) {
        List<CouponBean> beenList = (List<CouponBean>) ((ResultPair) object).second;
        fragment.addItems(beenList);
        fragment.notifyDataSetChanged();
        // 不足一页时没有更多了
        if (10 != beenList.size()) {
            fragment.unregisterScroll();
        }
    }
}
