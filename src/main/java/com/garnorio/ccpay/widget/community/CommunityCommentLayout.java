/*
 * Rebuilds one floor's views on each call. It adds a header line with the author name as a reply
 * span, the floor label and the time, then the content, then one image view per image.
 */
package com.garnorio.ccpay.widget.community;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.ImageBean;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.TimeUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.reply.ReplyCallback;
import com.garnorio.ccpay.utils.reply.ReplyUserSpan;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.community.R;

/**
 * 一层楼的内容: 作者(可点击回复), 楼层, 时间, 内容和图片
 */
public class CommunityCommentLayout extends LinearLayout {

    public CommunityCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setEntityCommentBean(CommentBean floor, ReplyCallback callback) {
        // Clearing first lets a recycled layout be bound again without piling up old views.
        removeAllViews();
        Context context = getContext();
        PostContentView authorView = new PostContentView(context, null);
        SpannableString name = new SpannableString(floor.user.displayName);
        // The span covers the whole name and carries the callback, the floor's post id and the
        // author's id and name, so it can report them when a reply is started.
        name.setSpan(new ReplyUserSpan(callback, floor.postId, floor.user.userId, floor.user.displayName,
                        0xFF0090FF, authorView.getTextSize(), 0x80000000), 0, name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder author = new SpannableStringBuilder(name);
        author.append("  ").append(context.getString(R.string.lion_text_community_comment_floor, floor.floorNum))
                .append("  ").append(TimeUtils.formatTime(floor.createTime));
        authorView.setContent(author);
        addView(authorView);
        PostContentView contentView = new PostContentView(context, null);
        contentView.setContent(floor.content, true, 0);
        addView(contentView);
        // Each image gets its own inflated view and is loaded with the shared default options,
        // which cache in memory and on disk.
        for (ImageBean image : floor.images) {
            ImageView imageView = (ImageView) ViewUtils.inflate(context, R.layout.lion_layout_comment_item_img);
            ImageLoaderUtils.displayImage(image.imageUrl, imageView, ImageLoaderUtils.getDefaultOptions());
            addView(imageView);
        }
    }
}
