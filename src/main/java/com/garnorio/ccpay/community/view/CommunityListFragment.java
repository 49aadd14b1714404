/*
 * Shows a paged list of community subjects for one category and channel. setParams stores the
 * query, and loadData and refresh start a first-page LoadCommunityListTask handled by
 * CommunityPageCallback. Scrolling or load-more starts further pages handled by
 * CommunityMoreCallback, and every request asks for 10 items. The two parameters are shared state:
 * they must be set before any load, and releaseCustom nulls them.
 */
package com.garnorio.ccpay.community.view;

import android.content.Context;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.SubjectListAdapter;
import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.download.fragment.CustomListFragment;
import com.garnorio.ccpay.request.api.community.LoadCommunityListTask;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.pay.sdk.community.R;

public class CommunityListFragment extends CustomListFragment<CommunitySubject> {

    // 频道标识
    String channelType;
    private String categoryId;
    protected boolean headerAdded;


    @Override
    protected BaseListAdapter<CommunitySubject> createAdapter() {
        SubjectListAdapter subjectListAdapter = new SubjectListAdapter(activity, getItems());
        subjectListAdapter.setHidePlate(true);
        // Update times are shown only when headerAdded is true, which PlateDetailFragment sets
        // when it adds its notice header.
        subjectListAdapter.setShowUpdateTime(headerAdded);
        return subjectListAdapter;
    }

    @Override
    protected void loadData(Context context) {
        requestPage(context);
    }

    @Override
    protected void onListViewReady(ListView listView) {
        super.onListViewReady(listView);
        listView.setDivider(getResources().getDrawable(R.color.lion_common_basic_bg));
        listView.setDividerHeight(DisplayUtils.dip2px(activity, 7.5f));
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The request starts only when the footer is not yet shown, so a second load-more event
        // while the footer is visible starts nothing.
        if (!isFooterShown()) {
            setFooterVisible(true);
            onScrollIdle();
        }
    }

    @Override
    protected void onScrollIdle() {
        new LoadCommunityListTask(activity, categoryId, channelType,
                getNextPage(), 10, new CommunityMoreCallback(this)).start();
    }

    @Override
    protected void releaseCustom() {
        this.channelType = null;
        this.categoryId = null;
    }

    public void refresh(Context context) {
        clearItems();
        unregisterScroll();
        notifyDataSetChanged();
        // Scroll loading is switched off and the loading state is reset before requestPage reads
        // getNextPage.
        resetLoading();
        requestPage(context);
    }

    public void requestPage(Context context) {
        new LoadCommunityListTask(context, categoryId, channelType,
                getNextPage(), 10, new CommunityPageCallback(this)).start();
    }

    public void setParams(String categoryId, String type) {
        this.categoryId = categoryId;
        this.channelType = type;
    }

}
