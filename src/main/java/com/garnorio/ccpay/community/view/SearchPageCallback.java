/*
 * Handles a further page of search results for SearchResultFragment. onFinish hides the loading
 * footer when the request ends. onSuccess appends the list taken from the second slot of the
 * ResultPair and refreshes the list. Only a page of exactly 10 items keeps scroll loading on; any
 * other size, such as 0, stops it.
 */
package com.garnorio.ccpay.community.view;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import java.util.List;

/**
 * 加载更多搜索结果回调接口
 */
class SearchPageCallback extends HttpCallback {
    final SearchResultFragment owner;

    SearchPageCallback(SearchResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.setFooterVisible(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object bean) {
        List<CommunitySubject> returnData = (List<CommunitySubject>) ((ResultPair) bean).second;
        owner.addItems(returnData);
        owner.notifyDataSetChanged();
        // 不足一页说明没有更多了, 停止滚动加载
        if (10 != returnData.size()) {
            owner.unregisterScroll();
        }
    }
}
