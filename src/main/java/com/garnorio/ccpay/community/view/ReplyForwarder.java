package com.garnorio.ccpay.community.view;

import com.garnorio.ccpay.utils.reply.ReplyCallback;

class ReplyForwarder implements ReplyCallback {
	final SubjectCommentFragment owner;

	ReplyForwarder(SubjectCommentFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReply(String entityId, String entityType, String content) {
		if (null != owner.replyListener) {
			owner.replyListener.onReply(entityId, "", content);
		}
	}
}
