/*
 * Handles a further page of floors for SubjectDetailFragment. onFinish hides the loading footer
 * when the request ends. onSuccess appends the list taken from the second slot of the ResultPair
 * and refreshes the list. Only a page of exactly 10 items keeps scroll loading on; any other size,
 * such as 9, stops it.
 */
package com.garnorio.ccpay.community.view;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import java.util.List;

/**
 * 加载更多楼层回调接口
 */
class SubjectDetailMoreCallback extends HttpCallback {
    final SubjectDetailFragment owner;

    SubjectDetailMoreCallback(SubjectDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.setFooterVisible(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object bean) {
        List<CommentBean> returnData = (List<CommentBean>) ((ResultPair) bean).second;
        owner.addItems(returnData);
        owner.notifyDataSetChanged();
        // 不足一页说明没有更多了, 停止滚动加载
        if (10 != returnData.size()) {
            owner.unregisterScroll();
        }
    }
}
