/*
 * Unpacks the floor batch result for CommunitySubjectFloorDetailActivity. On failure it shows the
 * message and closes that screen.
 */
package com.garnorio.ccpay.app.community;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

import java.util.List;

/**
 * 楼层和第一页回复的结果, 失败时提示并关闭界面
 */
class FloorDetailCallback extends HttpCallback {
    final CommunitySubjectFloorDetailActivity owner;

    FloorDetailCallback(CommunitySubjectFloorDetailActivity owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object bean) {
        // The second value of the ResultPair is an array in request order: index 0 holds the floor
        // and index 1 the reply list.
        Object[] result = (Object[]) ((ResultPair) bean).second;
        owner.onFloorLoaded((CommentBean) result[0], (List<CommunityComment>) result[1]);
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(owner, message);
        owner.finish();
    }
}
