package com.garnorio.ccpay.utils.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the colour and the text size (px) of a run of text.
 */
public class TextSpan extends MetricAffectingSpan {

    private final int color;

    private final int textSize;

    public TextSpan(int color, int textSize) {
        this.color = color;
        this.textSize = textSize;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTextSize(textSize);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTextSize(textSize);
        paint.setColor(color);
    }
}
