/*
 * Click handler for one reply row that forwards the reply's comment id, user id and user name to
 * the owning adapter's reply callback, if one is set.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.CommunityComment;

class ReplyClickListener implements View.OnClickListener {
	final ReplyListAdapter owner;
	final CommunityComment reply;

	ReplyClickListener(ReplyListAdapter owner, CommunityComment reply) {
		this.owner = owner;
		this.reply = reply;
	}

	@Override
	public void onClick(View v) {
		// A tag left on the clicked view consumes exactly this one click: the tag is cleared and
		// the callback is skipped, so the next click goes through.
		if (v.getTag() != null) {
			v.setTag(null);
			return;
		}

		if (owner.replyListener != null) {
			owner.replyListener.onReply(reply.commentId, reply.userId,
					reply.userName);
		}
	}
}
