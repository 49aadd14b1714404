/*
 * Shows the comments under one floor of a subject, with the floor's own comment in a header above
 * the list. The caller passes in the floor and its first comments through setComments.
 * onAttachLazy then binds the floor to the header layout and fills the list from that copy, and
 * onCommentAdded appends new comments later. Replies started from the list arrive through onReply
 * and those from the header through ReplyForwarder, and both reach replyListener. Further pages
 * come from CommentListRequest in groups of 10 once scrolling is registered.
 */
package com.garnorio.ccpay.community.view;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.ReplyListAdapter;
import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.download.fragment.FooterListFragment;
import com.garnorio.ccpay.request.api.community.CommentListRequest;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.reply.CommentAddListener;
import com.garnorio.ccpay.utils.reply.ReplyCallback;
import com.garnorio.ccpay.widget.community.CommunityCommentLayout;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 * 
 */
public class SubjectCommentFragment extends FooterListFragment<CommunityComment>
		implements CommentAddListener, ReplyCallback {

	private CommunityCommentLayout commentLayout;
	private CommentBean entity; // 用来回复楼
	private View headerLine, noCommentView;
	private List<CommunityComment> initialComments;
	ReplyCallback replyListener;
	private View footerLine;
	private String subjectId;

	/**
	 * Switches between the no-comment view and the separator lines depending on whether the list
	 * is empty. With items present, a count of exactly 10 registers scrolling: 9 comments plus one
	 * added comment makes 10 and turns paging on, while 11 does not.
	 */
	private void refreshEmptyState() {
		showContent();
		if (isEmpty()) {
			footerLine.setVisibility(View.GONE);
			headerLine.setVisibility(View.GONE);
			noCommentView.setVisibility(View.VISIBLE);
		} else {
			footerLine.setVisibility(View.VISIBLE);
			headerLine.setVisibility(View.VISIBLE);
			noCommentView.setVisibility(View.GONE);

			// 一开始进来10条的时候可能有下一页，所以注册滚动
			if (getItemCount() == 10) {
				registerScroll();
			}

		}
	}

	public SubjectCommentFragment() {
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	@Override
	protected BaseListAdapter<CommunityComment> createAdapter() {
		return new ReplyListAdapter(activity, getItems(), this);
	}

	@Override
	protected void onAttachLazy(Context activity) {
		super.onAttachLazy(activity);
		// Needs commentLayout from onListViewReady and needs entity and initialComments from
		// setComments.
		commentLayout.setEntityCommentBean(entity, new ReplyForwarder(this));
		addItems(initialComments);
		notifyDataSetChanged();
		refreshEmptyState();
	}

	@Override
	protected void onListViewReady(ListView listView) {
		footerLine = new View(activity);
		footerLine.setBackgroundResource(R.color.lion_common_line);
		footerLine.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(
						activity, 0.5f)));
		// These footers are added before the base call, so any footer the base call adds comes
		// after the 0.5dp line and the 50dp blank spacer.
		listView.addFooterView(footerLine);

		View emptyFooterLine = new View(activity);
		emptyFooterLine.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(
						activity, 50)));
		listView.addFooterView(emptyFooterLine);

		super.onListViewReady(listView);

		View headerView = ViewUtils
				.inflate(activity,
						R.layout.lion_activity_community_subject_floor_item_1);
		commentLayout = (CommunityCommentLayout) headerView
				.findViewById(R.id.lion_layout_comment_item_content_layout);

		listView.addHeaderView(headerView);

		headerLine = headerView
				.findViewById(R.id.lion_activity_community_subject_floor_item_1_line);
		noCommentView = headerView
				.findViewById(R.id.lion_activity_community_subject_floor_item_no_comment);

		// Rows get no divider; the line views in the header and footer draw the separators
		// instead.
		listView.setDividerHeight(0);
	}

	@Override
	public void onCommentAdded(CommentBean entity, CommunityComment comment) {
		if (null != comment) { // 回复主楼
			appendItem(comment);
			showContent();
			notifyDataSetChanged();

			refreshEmptyState();
		}
	}

	public void setComments(CommentBean entity, List<CommunityComment> comments) {
		this.entity = entity;
		// The private copy keeps later changes to the caller's list out of the items added in
		// onAttachLazy.
		this.initialComments = new ArrayList<CommunityComment>();
		this.initialComments.addAll(comments);
	}

	public void setReplyListener(ReplyCallback replyListener) {
		this.replyListener = replyListener;
	}

	@Override
	public void onReply(String commentId, String userId, String userName) {
		if (null != replyListener) {
			replyListener.onReply(commentId, userId, userName);
		}
	}

	@Override
	protected void releaseFooter() {
		// Drops the listener and the copied comments and empties the header layout, so the
		// fragment no longer holds any of them.
		replyListener = null;
		if (null != initialComments) {
			initialComments.clear();
			initialComments = null;
		}

		if (null != commentLayout) {
			commentLayout.removeAllViews();
			commentLayout = null;
		}
		subjectId = null;
		entity = null;
	}

	@Override
	protected void onLoadMore() {
		super.onLoadMore();
		// The shown footer acts as the in-progress marker: while it is visible, further load-more
		// events request nothing.
		if (!isFooterShown()) {
			setFooterVisible(true);
			onScrollIdle();
		}
	}

	@Override
	protected void onScrollIdle() {
		super.onScrollIdle();
		CommentListRequest request = new CommentListRequest(activity, subjectId, getNextPage(), 10,
				new CommentListCallback(this));
		request.execute();
	}
}
