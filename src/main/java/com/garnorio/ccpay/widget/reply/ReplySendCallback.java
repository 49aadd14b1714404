/*
 * Forwards the reply request result to the owning send button. On success it passes the
 * ResultPair's second value, cast to ReplyResultBean; on failure it passes only the message and
 * drops the code.
 */
package com.garnorio.ccpay.widget.reply;

import com.garnorio.ccpay.bean.ReplyResultBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

/**
 * 发送回复的结果
 */
class ReplySendCallback extends HttpCallback {
    final ReplySendView owner;

    ReplySendCallback(ReplySendView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object bean) {
        owner.onReplySent((ReplyResultBean) ((ResultPair) bean).second);
    }

    @Override
    public void onFailure(int code, String message) {
        owner.onReplyFailed(message);
    }
}
