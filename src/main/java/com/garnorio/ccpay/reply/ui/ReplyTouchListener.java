/*
 * Hides the fragment's emoji and photo panels on every touch event that reaches the input box.
 */
package com.garnorio.ccpay.reply.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸输入框时收起表情和照片面板, 返回false让输入框继续获取焦点
 */
class ReplyTouchListener implements View.OnTouchListener {
    final ReplyFragment owner;

    ReplyTouchListener(ReplyFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.hidePanels();
        // The event is not consumed, so the input box still gets it.
        return false;
    }
}
