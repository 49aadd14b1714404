package com.garnorio.ccpay.wallet.changelog;

import android.content.Context;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.WalletChangeLogAdapter;
import com.garnorio.ccpay.bean.EntityUserWalletChangeLogBean;
import com.garnorio.ccpay.download.fragment.FooterListFragment;
import com.garnorio.ccpay.request.api.user.wallet.ChangeLogRequest;

/**
 * Pages through one user's wallet change log. The user id, type and time filters are sent with
 * every page request, so set them before the first load.
 */
public class WalletChangeLogFragment extends FooterListFragment<EntityUserWalletChangeLogBean> {

    private String userId;
    private String logType;
    private String timeRange;
    /** Counts filter changes: a page requested under an earlier filter is dropped when it arrives. */
    int filterCount;

    @Override
    protected BaseListAdapter<EntityUserWalletChangeLogBean> createAdapter() {
        return new WalletChangeLogAdapter(activity, getItems());
    }

    @Override
    protected void onInit(Context context) {
        super.onInit(context);
        loadFirstPage();
    }

    private void loadFirstPage() {
        // The callbacks treat a page of exactly 10 items as full. Keep that literal in step with
        // this 10.
        new ChangeLogRequest(activity, userId, logType, timeRange, getNextPage(), 10, new FirstPageCallback(this)).post();
    }

    @Override
    protected void releaseFooter() {

    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // While the footer is visible a next-page request is already out, so a repeated load-more
        // posts nothing.
        if (!isFooterShown()) {
            setFooterVisible(true);
            onScrollIdle();
        }
    }

    @Override
    protected void onScrollIdle() {
        super.onScrollIdle();
        new ChangeLogRequest(activity, userId, logType, timeRange, getNextPage(), 10, new NextPageCallback(this)).post();
    }

    public void setParams(String userId, String logType, String timeRange) {
        this.userId = userId;
        this.logType = logType;
        this.timeRange = timeRange;
    }

    /**
     * Clearing the list and stopping scroll paging before the reload keeps a pending next-page
     * trigger from adding rows to the newly filtered list; a page already requested is dropped by
     * its callback.
     */
    public void applyFilter(String logType, String timeRange) {
        filterCount++;
        this.logType = logType;
        this.timeRange = timeRange;
        getItems().clear();
        notifyDataSetChanged();
        unregisterScroll();
        resetLoading();
        loadFirstPage();
    }
}
