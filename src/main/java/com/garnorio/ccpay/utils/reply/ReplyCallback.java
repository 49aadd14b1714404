/*
 * Receives the comment id and the user's id and name to address a reply.
 */
package com.garnorio.ccpay.utils.reply;

/**
 * 点击回复某人(楼层或回复中的用户)
 */
public interface ReplyCallback {
    void onReply(String commentId, String userId, String userName);
}
