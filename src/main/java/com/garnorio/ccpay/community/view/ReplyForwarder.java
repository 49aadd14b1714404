/*
 * Relays replies from the header comment layout to the owning fragment's listener, keeping the
 * comment id and user name but sending an empty user id.
 */
package com.garnorio.ccpay.community.view;

import com.garnorio.ccpay.utils.reply.ReplyCallback;

class ReplyForwarder implements ReplyCallback {
	final SubjectCommentFragment owner;

	ReplyForwarder(SubjectCommentFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReply(String commentId, String userId, String userName) {
		if (null != owner.replyListener) {
			owner.replyListener.onReply(commentId, "", userName);
		}
	}
}
