/*
 * Handles a page of floor replies for SubjectCommentFragment. onFinish hides the loading footer
 * when the request ends. onSuccess appends the list taken from the second slot of the ResultPair
 * and refreshes the list. Only a page of exactly 10 items keeps scroll loading on; 7 or 0 items
 * end it.
 */
package com.garnorio.ccpay.community.view;

import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import java.util.List;

/**
 * 加载更多回复回调接口
 */
class CommentListCallback extends HttpCallback {
    final SubjectCommentFragment owner;

    CommentListCallback(SubjectCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.setFooterVisible(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object bean) {
        List<CommunityComment> returnData = (List<CommunityComment>) ((ResultPair) bean).second;
        owner.addItems(returnData);
        owner.notifyDataSetChanged();
        // 不足一页说明没有更多了, 停止滚动加载
        if (10 != returnData.size()) {
            owner.unregisterScroll();
        }
    }
}
