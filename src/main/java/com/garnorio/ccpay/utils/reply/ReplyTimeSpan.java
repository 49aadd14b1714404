/*
 * A text span whose size is in pixels and also changes how the line is measured.
 */
package com.garnorio.ccpay.utils.reply;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 回复时间的颜色和字号
 */
public class ReplyTimeSpan extends MetricAffectingSpan {
    private int color;
    private float textSize;

    public ReplyTimeSpan(int color, float textSize) {
        this.color = color;
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setTextSize(textSize);
    }

    /**
     * Measuring needs only the size, since colour does not change the text's width, so colour is
     * set only when drawing.
     */
    @Override
    public void updateMeasureState(TextPaint ds) {
        ds.setTextSize(textSize);
    }
}
