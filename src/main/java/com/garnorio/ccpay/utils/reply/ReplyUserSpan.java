/*
 * A clickable text span for a user mentioned in a reply. It draws with a fixed color and size, and
 * adds a background color while it is marked pressed. On click it reports the reply id, user id
 * and user name to a ReplyCallback. ReplyLinkMovementMethod sets the pressed flag and calls
 * onClick.
 */
package com.garnorio.ccpay.utils.reply;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 回复中的@人链接
 */
public class ReplyUserSpan extends ClickableSpan {
    private String userName;
    private String mUserId;
    private int mTextColor;
    private float textSize;
    private int bgColor;
    /**
     * This is null when the span is built with the second constructor. Clicks then do nothing but
     * redraw.
     */
    private ReplyCallback handler;
    /**
     * Only ReplyLinkMovementMethod sets this flag; updateDrawState reads it.
     */
    private boolean pressed;
    private String replyId;

    public ReplyUserSpan(ReplyCallback handler,String replyId, String userId, String userName, int textColor, float textSize, int bgColor) {
	this.handler = handler;
	this.replyId = replyId;
	mUserId = userId;
	this.userName = userName;
	mTextColor = textColor;
	this.textSize = textSize;
	this.bgColor = bgColor;
    }
    
    /**
     * This constructor sets no handler and leaves bgColor at 0.
     */
    public ReplyUserSpan(String replyId, String userId, String userName, int textColor, float textSize) {
	this.replyId = replyId;
	mUserId = userId;
	this.userName = userName;
	mTextColor = textColor;
	this.textSize = textSize;
    }

    public void setReplyId(String replyId){
	this.replyId = replyId;
    }

    public void setUserId(String userId){
	mUserId = userId;
    }

    public String getUserId(){
	return mUserId;
    }

    public String getUserName(){
	return userName;
    }

    @Override
    public void onClick(View widget){
	// The view is redrawn before the callback so the highlight change shows.
	widget.invalidate();
	if (null != handler) {
	    // The three values come from the fields at click time, so any setter calls made after
	    // construction are reflected.
	    handler.onReply(replyId, mUserId, userName);
	}
    }

    public void setPressed(boolean pressed){
	this.pressed = pressed;
    }

    public void setUserName(String userName){
	this.userName = userName;
    }

    @Override
    public void updateDrawState(TextPaint ds){
	if (pressed) {
	    // The background is applied only while pressed. Otherwise the paint's existing background
	    // is left as it is.
	    ds.bgColor = bgColor;
	}
	// The color and size set here replace the paint's defaults, which the superclass's underline
	// styling would use.
	ds.setColor(mTextColor); // 设置链接的颜色
	ds.setTextSize(textSize); // 设置链接文字的大小
    }

    public String getReplyId(){
	return replyId;
    }
}
