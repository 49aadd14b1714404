/*
 * Lists expired coupons in pages of 10, reusing CouponAdapter from the usable-coupon list. The
 * first page comes from loadData with OverdueCouponCallback. Later pages come from onScrollIdle
 * with OverdueCouponPageCallback, reached through onLoadMore only while the footer is hidden.
 */
package com.garnorio.ccpay.download;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.CouponAdapter;
import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.download.fragment.FooterListFragment;
import com.garnorio.ccpay.request.api.user.coupon.OverdueCouponRequest;
import com.garnorio.pay.sdk.user.R;
import com.garnorio.ccpay.utils.DisplayUtils;

/**
 * 过期红包优惠券
 */
public class OverdueCouponFragment extends FooterListFragment<CouponBean> {

    @Override
    protected BaseListAdapter<CouponBean> createAdapter() {
        return new CouponAdapter(activity, getItems());
    }

    @Override
    protected void loadData(Context context) {
        new OverdueCouponRequest(context, getNextPage(), 10, new OverdueCouponCallback(this)).send();
    }

    @Override
    protected void onListViewReady(ListView listView) {
        super.onListViewReady(listView);
        // A zero-size header view gives the list a leading row. With header dividers on by
        // default, a divider is then drawn above the first coupon too.
        View view = new View(activity);
        view.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        listView.addHeaderView(view);
        // The divider drawable comes from a color resource, and its height is 7.5 dp converted to
        // pixels.
        listView.setDivider(getResources().getDrawable(R.color.lion_common_basic_bg));
        listView.setDividerHeight(DisplayUtils.dip2px(activity, 7.5f));
    }

    @Override
    protected void releaseFooter() {
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Guarding on isFooterShown stops repeated load-more events from sending duplicate page
        // requests while the footer is up.
        if (!isFooterShown()) {
            setFooterVisible(true);
            onScrollIdle();
        }
    }

    @Override
    protected void onScrollIdle() {
        super.onScrollIdle();
        new OverdueCouponRequest(activity, getNextPage(), 10, new OverdueCouponPageCallback(this)).send();
    }
}
