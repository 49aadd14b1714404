/*
 * Click handler for a comment floor that opens a floor reply aimed at that floor's own author. It
 * builds the floor label from the floor number, then passes it to the owning adapter's
 * openFloorReply along with the comment's post id, the author's id and name, true, and the
 * comment's top flag.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.pay.sdk.community.R;

class FloorClickListener implements View.OnClickListener {
	final CommentAdapter owner;
	final CommentBean comment;

	FloorClickListener(CommentAdapter owner, CommentBean comment) {
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// 回复楼层和作者默认为当前楼层的作者
		final String replyFloor = owner.mContext.getString(
				R.string.lion_text_community_comment_floor, comment.floorNum);
		final String replyUserId = comment.user.userId;
		final String replyUserName = comment.user.displayName;
		owner.openFloorReply(replyFloor, comment.postId, replyUserId,
				replyUserName, true, comment.isTop);
	}
}
