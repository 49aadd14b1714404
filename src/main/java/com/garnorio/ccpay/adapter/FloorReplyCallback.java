/*
 * Reply callback bound to one comment floor: when a user is chosen inside the floor, it opens a
 * floor reply on the owning adapter with the floor label, the post id and the chosen user.
 */
package com.garnorio.ccpay.adapter;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.utils.reply.ReplyCallback;
import com.garnorio.pay.sdk.community.R;

class FloorReplyCallback implements ReplyCallback {
	final CommentAdapter owner;
	final CommentBean comment;

	FloorReplyCallback(CommentAdapter owner, CommentBean comment) {
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public void onReply(String commentId, String userId, String userName) {
		final String replyFloor = owner.mContext.getString(
				R.string.lion_text_community_comment_floor, comment.floorNum);
		// The fifth argument is true only when the chosen user is the floor's author; userId must
		// be non-null because equals is called on it.
		owner.openFloorReply(replyFloor, comment.postId, userId, userName,
				userId.equals(comment.user.userId), comment.isTop);
	}
}
