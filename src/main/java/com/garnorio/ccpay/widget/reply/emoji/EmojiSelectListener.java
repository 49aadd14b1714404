/*
 * Callback that receives the EmojiBean the user picked.
 */
package com.garnorio.ccpay.widget.reply.emoji;

import com.garnorio.ccpay.bean.EmojiBean;

/**
 * 选择表情
 */
public interface EmojiSelectListener {
    void onEmojiSelected(EmojiBean bean);
}
