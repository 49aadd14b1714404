/*
 * Touch handling for TextViews that hold ReplyUserSpan links. It maps each touch to a character
 * offset, finds the span there and keeps it in pressedSpan. The span is marked pressed while the
 * finger is down or moving, then clicked on release. Other events, and touches that never met a
 * span, go to the stock LinkMovementMethod. One instance is shared, so pressedSpan is shared by
 * every TextView that uses it.
 */
package com.garnorio.ccpay.utils.reply;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView的待@人回复的点击效果
 */
public class ReplyLinkMovementMethod extends LinkMovementMethod {
    /**
     * The span currently shown as pressed, or null. It is set on DOWN or MOVE and cleared on UP,
     * CANCEL or when the finger leaves the span.
     */
    private ReplyUserSpan pressedSpan;
    private static ReplyLinkMovementMethod instance;

    /**
     * The instance is created on the first call and reused on every later call.
     */
    public static ReplyLinkMovementMethod getInstance(){
	if (null == instance) {
	    instance = new ReplyLinkMovementMethod();
	}
	return instance;
    }

    /**
     * Only DOWN, MOVE, UP and CANCEL are handled here. Any other action skips straight to the
     * superclass.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,MotionEvent event){
	// 获取事件的类型
	int action = event.getAction();
	// 判断事件类型是否为按下、移动、抬起或取消
	if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
		|| action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
		// 获取事件发生的位置

	    int x = (int) event.getX();
	    // The raw touch point is in view coordinates. Padding is subtracted and scroll added to
	    // reach layout coordinates. For example, x = 50 with left padding 10 and scrollX 0 gives
	    // 40.
	    int y = (int) event.getY();

	    // 减去文本距离左边的距离
	    x -= widget.getTotalPaddingLeft();
	    // 减去文本距离上边的距离
	    y -= widget.getTotalPaddingTop();

	    // 加上文本和父控件滚动的距离
	    x += widget.getScrollX();
	    y += widget.getScrollY();

	    // The layout turns the adjusted y into a line, then the adjusted x into a character offset
	    // on that line.
	    Layout layout = widget.getLayout();
	    // 获取文本所在的行
	    int line = layout.getLineForVertical(y);
	    // 获取行里面的偏移量
	    int off = layout.getOffsetForHorizontal(line, x);

	    // 获取文本的span类型
	    ReplyUserSpan[] spans = buffer.getSpans(off, off, ReplyUserSpan.class);
	    // If several spans cover the offset, only the first one returned is used.
	    if (spans.length != 0) {
		ReplyUserSpan clickedSpan = spans[0];
		// When the finger slides from one span onto another, the old span is released so that only
		// one stays highlighted.
		if (!clickedSpan.equals(pressedSpan) && null != pressedSpan) {
		    pressedSpan.setPressed(false);
		}
		pressedSpan = clickedSpan;
		// The pressed state is true only for DOWN and MOVE. UP and CANCEL turn the highlight off.
		pressedSpan.setPressed(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
		// The view's tag is set to a Boolean that mirrors the pressed state. Code reading the tag
		// sees whether a span is being touched.
		widget.setTag((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE));
		if (action == MotionEvent.ACTION_UP) {
		    // The click fires only on UP over a span. A CANCEL releases it without a click.
		    pressedSpan.onClick(widget);
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
		    pressedSpan = null;
		}
		// The redraw makes updateDrawState run again with the new pressed flag.
		widget.invalidate();
		return true;
	    } else if (null != pressedSpan) {
		// The finger has left every span, so the last pressed one is released and redrawn.
		pressedSpan.setPressed(false);
		pressedSpan = null;
		widget.invalidate();
		return true;
	    }
	}
	// Events off any span with nothing pressed, and non-touch actions, get the stock link
	// behaviour.
	return super.onTouchEvent(widget, buffer, event);
    }
}
