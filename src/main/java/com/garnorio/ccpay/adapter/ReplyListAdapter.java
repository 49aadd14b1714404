/*
 * Renders each reply under a comment as one styled line set on a PostContentView. The line holds
 * the sender's name, an optional reply marker and target name, the reply text and a small gray
 * timestamp, all built in a SpannableStringBuilder. The name spans carry the reply callback, and a
 * click on the whole row goes through ReplyClickListener to the same callback. The callback sits
 * in a package-visible field so that listener can read it, and release drops it.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.TimeUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.reply.ReplyCallback;
import com.garnorio.ccpay.utils.reply.ReplyTimeSpan;
import com.garnorio.ccpay.utils.reply.ReplyUserSpan;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

public class ReplyListAdapter extends BaseListAdapter<CommunityComment> {

	/** 评论回复时间的字号 */
	private float timeTextSize;
	/** 用户昵称文本的颜色 */
	private int highlightColor;
	/** 用户昵称文本的字号 */
	private float replyTextSize;
	/**
	 * Passed unchanged to every ReplyUserSpan; it is set to Integer.MIN_VALUE in the constructor
	 * and never changed here.
	 */
	private int replyMaxWidth;
	/** 评论回复时间的颜色 */
	private int timeTextColor;

	public ReplyListAdapter(Context context, List<CommunityComment> list,
			ReplyCallback replyListener) {
		super(context, list);
		this.replyListener = replyListener;
		// Text sizes are converted from dp to pixels once per adapter, and the spans receive these
		// pixel values.
		timeTextSize = DisplayUtils.dp2px(context, 12.0f);
		highlightColor = 0xFF0090FF;
		replyTextSize = DisplayUtils.dp2px(context, 15.0f);
		replyMaxWidth = Integer.MIN_VALUE;
		timeTextColor = 0xFF646464;
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		return ViewUtils.inflate(mContext,
				R.layout.lion_activity_community_subject_floor_item_2);
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		CommunityComment reply = mList.get(position);

		PostContentView contentView = (PostContentView) convertView
				.findViewById(R.id.lion_activity_community_subject_floor_item_2_content);

		SpannableStringBuilder contentString = new SpannableStringBuilder();
		ReplyUserSpan replyFromUserSpan = new ReplyUserSpan(replyListener,
				reply.commentId, reply.userId, reply.userName, highlightColor,
				replyTextSize, replyMaxWidth);
		String replyUserNameStr = reply.userName;
		// With no reply target, the colon goes straight after the sender's name. %-3s pads
		// colon-space to three characters, so a user named A becomes A followed by a colon and two
		// spaces.
		if (TextUtils.isEmpty(reply.replyToUserId)) {
			replyUserNameStr = reply.userName + String.format("%-3s", ": ");
		}
		SpannableString fromNameString = new SpannableString(replyUserNameStr);
		// The span covers the whole name string, padding included, so the colon and spaces share
		// the sender's color, size and span handling.
		fromNameString.setSpan(replyFromUserSpan, 0, fromNameString.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		contentString.append(fromNameString);

		// When replying to someone, the reply marker text goes between the two names and the colon
		// moves after the target name. The result reads A, marker, B, a colon and two spaces, then
		// the content.
		if (!TextUtils.isEmpty(reply.replyToUserId)) {
			contentString.append(mContext
					.getString(R.string.lion_text_community_reply_str));
			ReplyUserSpan replyToUserSpan = new ReplyUserSpan(replyListener,
					reply.commentId, reply.replyToUserId, reply.replyToUserName,
					highlightColor, replyTextSize, replyMaxWidth);
			String replyToUserNameStr = reply.replyToUserName
					+ String.format("%-3s", ": ");
			SpannableString replyToNameString = new SpannableString(
					replyToUserNameStr);
			replyToNameString.setSpan(replyToUserSpan, 0,
					replyToNameString.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			contentString.append(replyToNameString);
		}

		contentString.append(reply.content);

		// 评论回复时间
		String timeFlagStr = String.format("%-3s%s", " ",
				TimeUtils.formatTime(reply.createTime));
		SpannableString timeSpannableString = new SpannableString(timeFlagStr);
		// EXCLUSIVE_INCLUSIVE lets text appended after the timestamp take on its color and size,
		// while text inserted before it does not.
		timeSpannableString.setSpan(new ReplyTimeSpan(timeTextColor, timeTextSize),
				0, timeSpannableString.length(),
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		contentString.append(timeSpannableString);

		contentView.setContent(contentString);
		convertView
				.findViewById(R.id.lion_activity_community_subject_floor_item_2_line)
				.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
		// A new listener is attached on every bind, so a recycled row always reports the reply it
		// currently shows.
		contentView.setOnClickListener(new ReplyClickListener(this, reply));
	}

	@Override
	public void release() {
		super.release();
		replyListener = null;
	}
	
	ReplyCallback replyListener;

}
