/*
 * Renders the top of a subject's detail page: author info, title, body, plate name, praise
 * control, and either an embedded video or a row of images. setSubject must be called before the
 * lazy attach, which calls bindSubject. initTabs adds a SubjectVideoFragment into the video
 * container, and bindSubject later feeds it. For full-screen playback, setVideoFullScreenLayout
 * and setHeaderChildrenVisibility strip padding and margins and hide everything except the video.
 * isFullScreen, isPlaying, setFullScreen and onBackPressed reach the video fragment.
 * setNoCommentVisible keeps a request made before the view exists and applies it in initView.
 */
package com.garnorio.ccpay.community.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.bean.ImageBean;
import com.garnorio.ccpay.download.fragment.TabFragment;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.TimeUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.praise.CommunitySubjectPraiseView;
import com.garnorio.ccpay.widget.community.CommunitySubjectUserInfoLayout;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 帖子详情头部内容
 * 
 */
public class SubjectDetailHeader extends TabFragment {
	private PostContentView contentView;
	private TextView noCommentView;
	private TextView plateNameView;
	private CommunitySubjectPraiseView praiseView;
	private TextView titleView;
	private CommunitySubjectUserInfoLayout userInfoLayout;
	private ViewGroup headerContainer;
	private ViewGroup imagesContainer;
	private ViewGroup videoContainer;
	/**
	 * Holds the last setNoCommentVisible value received while noCommentView was still null.
	 */
	private boolean pendingNoComment;
	/**
	 * Header padding, video height and video margins are captured when entering full screen and
	 * restored when leaving it; all are 0 until the first entry.
	 */
	private int savedPaddingTop, savedPaddingLeft, savedPaddingRight,
			savedPaddingBottom;
	private int savedHeight;
	private int savedTopMargin, savedBottomMargin;

	private CommunitySubject subject;

	private SubjectVideoFragment videoFragment;

	public SubjectDetailHeader() {
	}

	@Override
	protected void onAttachLazy(Context activity) {
		super.onAttachLazy(activity);
		bindSubject();
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		headerContainer = (ViewGroup) rootView
				.findViewById(R.id.lion_activity_community_subject_detail_header);
		userInfoLayout = (CommunitySubjectUserInfoLayout) rootView
				.findViewById(R.id.lion_layout_subject_item_customer);
		titleView = (TextView) rootView
				.findViewById(R.id.lion_layout_subject_item_title);
		contentView = (PostContentView) rootView
				.findViewById(R.id.lion_layout_subject_item_content);

		plateNameView = (TextView) rootView
				.findViewById(R.id.lion_activity_community_subject_detail_header_plate_name);

		praiseView = (CommunitySubjectPraiseView) rootView
				.findViewById(R.id.lion_activity_community_subject_detail_header_praise);
		imagesContainer = (ViewGroup) rootView
				.findViewById(R.id.lion_layout_comment_content_imgs_layout);
		videoContainer = (ViewGroup) rootView
				.findViewById(R.id.lion_activity_community_subject_detail_video);

		// The video area starts hidden, and only bindSubject shows it, when a video path is
		// present.
		videoContainer.setVisibility(View.GONE);

		noCommentView = (TextView) rootView
				.findViewById(R.id.lion_activity_community_subject_detail_header_nocomment);
		setNoCommentVisible(pendingNoComment);
	}

	public void setSubject(CommunitySubject subject) {
		this.subject = subject;
	}

	@Override
	public boolean onBackPressed() {
		// A back press goes to the video fragment first; the base handling runs only if the
		// fragment declines it.
		boolean handle = videoFragment != null && videoFragment.onBackPressed();
		if (handle) {
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	protected void releaseTabs() {
		// Drops the subject, the view references and the video fragment reference, and empties the
		// user info, image and video containers.
		subject = null;
		noCommentView = null;
		if (null != userInfoLayout) {
			userInfoLayout.removeAllViews();
			userInfoLayout = null;
		}
		titleView = null;
		contentView = null;
		plateNameView = null;
		praiseView = null;
		if (null != imagesContainer) {
			imagesContainer.removeAllViews();
			imagesContainer = null;
		}
		if (null != videoFragment) {
			videoFragment = null;
		}
		if (null != videoContainer) {
			videoContainer.removeAllViews();
			videoContainer = null;
		}
	}

	/** 绑定数据到视图 */
	public void bindSubject() {
		// Expects the subject, its user, its plate and its image list all to be non-null.
		userInfoLayout.setCommunitySubjectUserInfo(subject.userId,
				subject.user.userLevel, subject.user.avatarUrl,
				subject.user.displayName, subject.user.userGrade,
				subject.user.isVip,
				getString(R.string.lion_text_community_post_time, TimeUtils.formatTime(subject.postTime)));

		SpannableStringBuilder builder = new SpannableStringBuilder();
		if (subject.isEssence) {
			// The three spaces give the icon one character to draw over, at index 0, and leave two
			// as a gap before the title.
			SpannableString spanString = new SpannableString("   ");
			Drawable d = getResources().getDrawable(R.drawable.lion_icon_jing);
			// ImageSpan draws the drawable within its bounds, so the bounds are set to its
			// intrinsic size; unset bounds are empty and the icon would not show.
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.append(spanString);
		}

		builder.append(subject.title);
		titleView.setText(builder);

		contentView.setContent(subject.content, true, 0);

		plateNameView.setText(subject.plate.plateName);

		praiseView.setPraiseData(subject.praiseCount, subject.subjectId,
				subject.isPraised, subject);
		List<ImageBean> images = subject.images;
		// viewType 2 takes the video path from the first image entry; every other type lists all
		// the images.
		if (2 == subject.viewType) {
			if (!images.isEmpty()) {

				ImageBean image = images.get(0);
				// Without a non-empty path, the video container stays hidden and nothing is sent
				// to the video fragment.
				if (null != image && !TextUtils.isEmpty(image.videoPath)) {
					videoContainer.setVisibility(View.VISIBLE);
					videoFragment.setVideoPath(image.videoPath);
					videoFragment.setVideoTitle(this.subject.title);
				}
			}
		} else {
			// Old thumbnails are removed first, so binding again does not duplicate them.
			imagesContainer.removeAllViews();
			boolean isImgsEmpty = images.isEmpty();
			imagesContainer.setVisibility(isImgsEmpty ? View.GONE
					: View.VISIBLE);
			if (!isImgsEmpty) {
				for (int i = 0, size = images.size(); i < size; i++) {
					ImageBean image = images.get(i);
					// One ImageView is inflated per image and loaded from its URL with the default
					// options, in list order.
					ImageView imageView = (ImageView) ViewUtils.inflate(
							activity, R.layout.lion_layout_comment_item_img);
					ImageLoaderUtils.displayImage(image.imageUrl, imageView,
							ImageLoaderUtils.getDefaultOptions());
					imagesContainer.addView(imageView);
				}
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_activity_community_subject_detail_header;
	}

	@Override
	protected void setSelection(int position, boolean fromSelf) {

	}

	@Override
	public void initTabs() {
		videoFragment = new SubjectVideoFragment();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// The video fragment is placed into the header's own video container; bindSubject later
		// passes it the path and title.
		ft.add(R.id.lion_activity_community_subject_detail_video, videoFragment);
		ft.commit();
	}

	public boolean isFullScreen() {
		// Both this check and isPlaying report false when no video fragment exists.
		if (null != videoFragment && videoFragment.isFullScreen()) {
			return true;
		}
		return false;
	}

	/** 设置全屏不显示头部其它数据 */
	public void setHeaderChildrenVisibility(int visibility) {
		if (null != headerContainer) {
			// Every child except the video container gets the visibility, so full screen can hide
			// the rest of the header while the video stays.
			for (int i = 0; i < headerContainer.getChildCount(); i++) {
				View child = headerContainer.getChildAt(i);
				if (child.getId() != videoContainer.getId()) {
					child.setVisibility(visibility);
				}
			}
		}
	}

	protected void setNoCommentVisible(boolean visible) {
		if (null != noCommentView) {
			noCommentView.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else {
			pendingNoComment = visible;
		}
	}

	/** 设置视频全屏的布局 */
	public void setVideoFullScreenLayout(boolean isFullScreen) {
		if (headerContainer != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoContainer
					.getLayoutParams();
			int paddingTop, paddingBottom, paddingLeft, paddingRight;

			if (isFullScreen) {
				// The current height is saved before being replaced by the screen height, so
				// leaving full screen returns to it. Calling with false before any call with true
				// restores zero height, margins and padding.
				savedHeight = videoContainer.getHeight();

				savedPaddingLeft = headerContainer.getPaddingLeft();
				savedPaddingTop = headerContainer.getPaddingTop();
				savedPaddingRight = headerContainer.getPaddingRight();
				savedPaddingBottom = headerContainer.getPaddingBottom();

				savedTopMargin = params.topMargin;
				savedBottomMargin = params.bottomMargin;
				params.topMargin = 0;
				params.bottomMargin = 0;

				// heightPixels is the display height in pixels, so the video fills the screen
				// vertically.
				params.height = getResources().getDisplayMetrics().heightPixels;

				paddingLeft = 0;
				paddingRight = 0;
				paddingTop = 0;
				paddingBottom = 0;
			} else {
				params.height = savedHeight;
				params.topMargin = savedTopMargin;
				params.bottomMargin = savedBottomMargin;

				paddingTop = savedPaddingTop;
				paddingBottom = savedPaddingBottom;
				paddingLeft = savedPaddingLeft;
				paddingRight = savedPaddingRight;
			}

			// Padding is applied to the header in both branches: zero in full screen, and the
			// saved values otherwise.
			headerContainer.setPadding(paddingLeft, paddingTop, paddingRight,
					paddingBottom);
		}
	}

	public boolean isPlaying() {
		if (null != videoFragment && videoFragment.isPlaying()) {
			return true;
		}
		return false;
	}

	public void setFullScreen(boolean isFullScreen) {
		if (null != videoFragment) {
			videoFragment.setFullScreen(isFullScreen);
		}
	}
}
