/*
 * Lists community subjects in three row layouts, chosen per item by the bean's viewType: 1 adds an
 * image strip, 2 a video thumbnail, and any other value uses the plain layout. bindView first
 * fills the shared parts through bindSubject: author info, title with an optional essence icon,
 * content preview, plate, praise and reply counts. It then adds images or video by type. The time
 * and plate display flags are read at bind time. Clicks on the row, the content and, when enabled,
 * the plate open detail screens through small listener classes.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.bean.ImageBean;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.TimeUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.praise.CommunitySubjectPraiseView;
import com.garnorio.ccpay.widget.community.CommunitySubjectUserInfoLayout;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

public class SubjectListAdapter extends BaseListAdapter<CommunitySubject> {
	/** 是否在标题处显示更新时间 */
	private boolean showUpdateTime;
	/** 是否隐藏版块名称 */
	private boolean hidePlate;
	/** 版块名称是否可点击 * */
	private boolean plateClickable;

	public SubjectListAdapter(Context context, List<CommunitySubject> list) {
		super(context, list);
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		View view = null;
		// The layout chosen must match getItemViewType for the same position, because the list
		// hands a recycled row back only for items of the same type.
		switch (getItemViewType(position)) {
		case 1:
			view = ViewUtils.inflate(mContext,
					R.layout.lion_layout_subject_item_2);
			break;
		case 2:
			view = ViewUtils.inflate(mContext,
					R.layout.lion_layout_subject_item_3);
			break;
		default:
			view = ViewUtils.inflate(mContext,
					R.layout.lion_layout_subject_item_1);
			break;
		}
		return view;
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		int subjectType = getItemViewType(position);
		CommunitySubject subject = mList.get(position);
		// Shared fields are bound for every type before the type-specific parts are added.
		bindSubject(context, subject, convertView);

		// 多图文帖
		if (1 == subjectType) {
			bindImages(mContext, subject, convertView);
		} else if (2 == subjectType) {
			bindVideo(context, subject, convertView);
		}

		// Set on every bind, so a recycled row opens the subject it now shows.
		convertView.setOnClickListener(new SubjectItemClickListener(this,
				subject));
	}

	@Override
	public int getItemViewType(int position) {
		CommunitySubject bean = mList.get(position);
		return bean.viewType;
	}

	@Override
	public int getViewTypeCount() {
		// One count each for the plain, multi-image and video layouts.
		return 3;
	}

	public void bindSubject(Context context, CommunitySubject subject,
			View convertView) {
		// 用户信息
		CommunitySubjectUserInfoLayout customer = (CommunitySubjectUserInfoLayout) convertView
				.findViewById(R.id.lion_layout_subject_item_customer);
		// 标题
		TextView title = (TextView) convertView
				.findViewById(R.id.lion_layout_subject_item_title);
		// 内容
		PostContentView content = (PostContentView) convertView
				.findViewById(R.id.lion_layout_subject_item_content);
		// 版块
		TextView plate = (TextView) convertView
				.findViewById(R.id.lion_layout_subject_item_info_plate_name);
		// 赞
		CommunitySubjectPraiseView praiseView = (CommunitySubjectPraiseView) convertView
				.findViewById(R.id.lion_layout_subject_item_info_like_num);
		// 回复
		TextView communityTextView = (TextView) convertView
				.findViewById(R.id.lion_layout_subject_item_info_community_num);
		// showUpdateTime picks both the label and the timestamp on the author line: the
		// last-update time, or the original post time.
		String timeStr;
		if (showUpdateTime) {
			timeStr = mContext.getString(
					R.string.lion_text_community_update_time,
					TimeUtils.formatTime(subject.lastTime));
		} else {
			timeStr = mContext.getString(
					R.string.lion_text_community_post_time,
					TimeUtils.formatTime(subject.postTime));
		}
		customer.setCommunitySubjectUserInfo(subject.userId, subject.user.userLevel,
				subject.user.avatarUrl, subject.user.displayName,
				subject.user.userGrade, subject.user.isVip, timeStr);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// Essence subjects get a three-space prefix whose first character is drawn as the icon
		// through an ImageSpan; the two remaining spaces separate the icon from the title.
		if (subject.isEssence) {
			SpannableString ss = new SpannableString("   ");
			Drawable d = mContext.getResources().getDrawable(
					R.drawable.lion_icon_jing);
			// Bounds are set to the drawable's intrinsic size, since a drawable has empty bounds
			// until given some and the span would draw it at that size.
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			ssb.append(ss);
		}
		ssb.append(subject.title);
		title.setText(ssb);
		content.setContent(subject.content, false, 5);
		content.setOnClickListener(new SubjectContentClickListener(this,
				subject));
		// 版块
		plate.setText(subject.plate.plateName);
		// INVISIBLE rather than GONE keeps the plate's space in the row, so the other info items
		// stay in place.
		plate.setVisibility(hidePlate ? View.INVISIBLE : View.VISIBLE);
		if (plateClickable) {
			plate.setOnClickListener(new PlateClickListener(this, subject));
		}
		praiseView.setPraiseData(subject.praiseCount, subject.subjectId,
				subject.isPraised, subject);
		communityTextView.setText(TimeUtils.formatCount(subject.replyCount,
				999));
	}

	/**
	 * Walks every slot in the row's image container, each of which must be an ImageView; slots
	 * past the image count are hidden but keep their space. With 2 images and 3 slots, slots 0 and
	 * 1 load images and slot 2 is INVISIBLE.
	 */
	public void bindImages(Context context, CommunitySubject subject,
			View convertView) {
		List<ImageBean> images = subject.images;
		int size = images.size();
		ViewGroup parent = (ViewGroup) convertView
				.findViewById(R.id.lion_layout_subject_item_imgs);
		for (int i = 0; i < parent.getChildCount(); i++) {
			ImageView item = (ImageView) parent.getChildAt(i);
			if (i >= size) {
				item.setVisibility(View.INVISIBLE);
			} else {
				// Slots are made visible again because a recycled row may have hidden them while
				// it showed a subject with fewer images.
				item.setVisibility(View.VISIBLE);
				ImageLoaderUtils.displayImage(images.get(i).imageUrl, item,
						ImageLoaderUtils.getDisplayOptions());
			}
		}
	}

	/**
	 * Takes effect on rows bound after the call; rows already on screen change only when bound
	 * again.
	 */
	public void setHidePlate(boolean hide) {
		this.hidePlate = hide;
	}

	/**
	 * Loads the subject's videoUrl into the row's video ImageView through the shared image loader
	 * with the common display options.
	 */
	public void bindVideo(Context context, CommunitySubject subject,
			View convertView) {
		ImageView image = (ImageView) convertView
				.findViewById(R.id.lion_layout_subject_item_video);
		ImageLoaderUtils.displayImage(subject.videoUrl, image ,
				ImageLoaderUtils.getDisplayOptions());
	}

	/**
	 * Like setHidePlate, this affects only rows bound after the call.
	 */
	public void setShowUpdateTime(boolean b) {
		showUpdateTime = b;
	}
}
