/*
 * Drives the feedback screen through one FeedbackRequest. onStart shows the commit loading dialog
 * and onFinish dismisses it. A failure toasts the server message. A success toasts the request's
 * msg and clears both input fields.
 */
package com.garnorio.ccpay.download;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 意见反馈页面http请求回调接口
 */
class FeedbackCallback extends HttpCallback {

    final FeedbackFragment fragment;

    FeedbackCallback(FeedbackFragment f) {
        this.fragment = f;
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // UI work is skipped while the fragment is finishing, because releaseSubclass nulls the
        // edit fields it would touch.
        if (!fragment.isFinishing()) {
            ToastUtils.showToast(fragment.activity, msg);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.dismissCommitDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showCommitDialog();
    }

    @Override
    public void onSuccess(Object object) {
        super.onSuccess(object);
        if (!fragment.isFinishing()) {
            // The toast text comes from the request kept in fragment.feedbackRequest, not from the
            // callback argument.
            ToastUtils.showToast(fragment.activity, fragment.feedbackRequest.msg);
            fragment.contentEdit.getText().clear();
            fragment.contactEdit.getText().clear();
        }
    }
}
