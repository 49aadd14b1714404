/*
 * Lists usable coupons in pages of 10. loadData sends the first CouponRequest with CouponCallback.
 * Later pages are requested in onScrollIdle with CouponPageCallback. onLoadMore reaches
 * onScrollIdle only while the footer is hidden, and shows the footer first.
 */
package com.garnorio.ccpay.download;

import android.content.Context;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.CouponAdapter;
import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.download.fragment.FooterListFragment;
import com.garnorio.ccpay.request.api.user.coupon.CouponRequest;
import com.garnorio.ccpay.utils.DisplayUtils;

/**
 * 可用红包优惠券
 */
public class CouponFragment extends FooterListFragment<CouponBean> {

    @Override
    protected BaseListAdapter<CouponBean> createAdapter() {
        return new CouponAdapter(activity, getItems());
    }

    @Override
    protected void loadData(Context context) {
        new CouponRequest(context, getNextPage(), 10, new CouponCallback(this)).send();
    }

    @Override
    protected void onListViewReady(ListView listView) {
        super.onListViewReady(listView);
        // Sets the divider spacing to 7.5 dp, converted to pixels for this screen.
        listView.setDividerHeight(DisplayUtils.dip2px(activity, 7.5f));
    }

    /**
     * Final and empty, so subclasses cannot add footer cleanup.
     */
    @Override
    protected final void releaseFooter() {

    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // While the footer is shown, repeated load-more events send no extra page request.
        if (!isFooterShown()) {
            setFooterVisible(true);
            onScrollIdle();
        }
    }

    @Override
    protected void onScrollIdle() {
        super.onScrollIdle();
        new CouponRequest(activity, getNextPage(), 10, new CouponPageCallback(this)).send();
    }
}
