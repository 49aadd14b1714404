/*
 * Handles a first-page or reload result for SubjectDetailFragment. Failure shows the failed state.
 * Success appends the comments, updates the header's no-comment notice and shows content.
 */
package com.garnorio.ccpay.community.view;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import java.util.List;

/**
 * 首次加载回调接口
 */

class SubjectDetailPageCallback extends HttpCallback {
    final SubjectDetailFragment owner;

    SubjectDetailPageCallback(SubjectDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        owner.showLoadFailed();
    }

    @Override
    public void onSuccess(Object bean) {
        super.onSuccess(bean);
        List<CommentBean> returnData = (List<CommentBean>) ((ResultPair) bean).second;
        owner.addItems(returnData);
        owner.setShowEmpty(owner.isEmpty());
        owner.notifyDataSetChanged();
        // Only a full page of 10, the size requested, turns on scroll loading.
        if (10 == returnData.size()) {
            owner.registerScroll();
        }
        owner.showContent();
    }
}
