/*
 * Unpacks the post batch result for CommunitySubjectDetailActivity. On failure it shows the
 * message and closes the screen.
 */
package com.garnorio.ccpay.app.community;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

import java.util.List;

/**
 * 帖子和第一页楼层的结果, 失败时提示并关闭界面
 */
class SubjectDetailCallback extends HttpCallback {
    final CommunitySubjectDetailActivity owner;

    SubjectDetailCallback(CommunitySubjectDetailActivity owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object bean) {
        // Index 0 is the post and index 1 the floor list, the same order in which the requests
        // were given to the batch.
        Object[] result = (Object[]) ((ResultPair) bean).second;
        owner.onSubjectLoaded((CommunitySubject) result[0], (List<CommentBean>) result[1]);
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(owner, message);
        owner.finish();
    }
}
