/*
 * Reply input box: setEmoJiText inserts an emoji marker at the cursor and turns markers in the
 * edited text into images in place; onCommentSent empties the box and hides the keyboard.
 */
package com.garnorio.ccpay.widget.reply;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.ccpay.widget.reply.emoji.EmojiHelper;

/**
 * 回复输入框: 在光标处插入表情, 发送成功后清空
 */
public class ReplyContentEditText extends EditText {

    public ReplyContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 在光标处插入表情标记 [*$key*$] 并显示为图片 */
    public void setEmoJiText(String emoji) {
        Editable text = getText();
        // With no selection getSelectionStart returns -1, so in that case the marker goes at
        // position 0.
        int start = Math.max(getSelectionStart(), 0);
        text.insert(start, emoji);
        EmojiHelper.getInstance().setEmojiSpans(getContext(), text, (int) getTextSize());
    }

    /** 回复发送成功 */
    public void onCommentSent(String commentId, String commentCount, String goldCount) {
        setText("");
        KeyboardUtils.hideSoftInput(getContext(), this);
    }
}
