/*
 * Handles the praise response for one view and clears its in-flight flag on success or failure.
 */
package com.garnorio.ccpay.view.praise;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 赞的结果: 更新帖子的赞数和状态, 列表重新绑定时保持一致
 */
class PraiseCallback extends HttpCallback {
    final CommunitySubjectPraiseView owner;

    PraiseCallback(CommunitySubjectPraiseView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object bean) {
        owner.requesting = false;
        // The response is a ResultPair whose second value is the updated subject.
        CommunitySubject result = (CommunitySubject) ((ResultPair) bean).second;
        CommunitySubject subject = owner.subject;
        // Writes into the subject the view was bound with, then rebinds the view from it, so the
        // view and the data show the same count and state.
        subject.praiseCount = result.praiseCount;
        subject.isPraised = result.isPraised;
        owner.setPraiseData(subject.praiseCount, subject.subjectId, subject.isPraised, subject);
    }

    @Override
    public void onFailure(int code, String message) {
        owner.requesting = false;
        ToastUtils.showToast(owner.getContext(), message);
    }
}
