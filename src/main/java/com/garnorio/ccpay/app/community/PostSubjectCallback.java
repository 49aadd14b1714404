/*
 * Passes the outcome of the post request to CommunityPostNormalActivity: onPosted on success,
 * ignoring the response body, or onPostFailed with the server message.
 */
package com.garnorio.ccpay.app.community;

import com.garnorio.ccpay.request.HttpCallback;

/**
 * 发表帖子的结果
 */
class PostSubjectCallback extends HttpCallback {
    final CommunityPostNormalActivity owner;

    PostSubjectCallback(CommunityPostNormalActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object bean) {
        owner.onPosted();
    }

    @Override
    public void onFailure(int code, String message) {
        owner.onPostFailed(message);
    }
}
