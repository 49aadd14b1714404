/*
 * Lets the reply input area take system window insets, such as the soft keyboard, as padding. It
 * also tells a listener when a touch reaches the layout itself instead of a child that handles it.
 * disableFit stops the inset padding, and refreshLayout asks for a new measure and draw.
 */
package com.garnorio.ccpay.widget.reply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 回复输入区域: 让出系统窗口(软键盘)占用的空间, 并通知输入框以外的触摸
 */
public class FitInputLayout extends LinearLayout {

    public interface OnFitInputLayoutTouchAction {
        void onFitInputLayoutTouch();
    }

    private OnFitInputLayoutTouchAction touchAction;

    public FitInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
    }

    public void setOnFitInputLayoutTouchAction(OnFitInputLayoutTouchAction action) {
        this.touchAction = action;
    }

    /** 不再为软键盘调整 */
    public void disableFit() {
        setFitsSystemWindows(false);
        setPadding(0, 0, 0, 0);
    }

    public void refreshLayout() {
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 子控件(输入框、按钮)没有处理的触摸才会到这里
        if (event.getAction() == MotionEvent.ACTION_DOWN && touchAction != null) {
            touchAction.onFitInputLayoutTouch();
        }
        return super.onTouchEvent(event);
    }
}
