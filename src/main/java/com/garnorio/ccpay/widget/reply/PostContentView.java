/*
 * Shows post and reply text with emoji markers drawn as images. The String overload sets the line
 * limit and ellipsis before the text. The CharSequence overload keeps spans already in the text,
 * such as reply user spans, and makes them clickable, leaving the line limits as they were last
 * set.
 */
package com.garnorio.ccpay.widget.reply;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.ccpay.utils.reply.ReplyLinkMovementMethod;
import com.garnorio.ccpay.widget.reply.emoji.EmojiHelper;

/**
 * 帖子和回复的内容: 显示表情, 回复中的@用户可以点击
 */
public class PostContentView extends TextView {

    public PostContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param full     是否显示全部内容
     * @param maxLines 不显示全部时最多显示的行数
     */
    public void setContent(String content, boolean full, int maxLines) {
        // full lifts the line cap and ellipsis, since an earlier truncated call may have set them;
        // otherwise text past maxLines ends in an ellipsis.
        if (full) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(maxLines);
            setEllipsize(TextUtils.TruncateAt.END);
        }
        setText(EmojiHelper.getInstance().setEmojiSpans(getContext(),
                new SpannableStringBuilder(content == null ? "" : content), (int) getTextSize()));
    }

    /** 带有 ReplyUserSpan 的内容 */
    public void setContent(CharSequence content) {
        setText(EmojiHelper.getInstance().setEmojiSpans(getContext(),
                new SpannableStringBuilder(content), (int) getTextSize()));
        setMovementMethod(ReplyLinkMovementMethod.getInstance());
    }
}
