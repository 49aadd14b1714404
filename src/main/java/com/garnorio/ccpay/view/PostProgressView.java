/*
 * Draws a horizontal bar. The track colour fills the whole view, then the accent colour covers the
 * left part in proportion to progress.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.ccpay.sdk.R;

/**
 * 发帖上传进度条 (0-100)
 */
public class PostProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public PostProgressView(Context context) {
        this(context, null);
    }

    public PostProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(context.getResources().getColor(R.color.lion_login_progress_track));
        progressPaint.setColor(context.getResources().getColor(R.color.lion_login_accent));
    }

    public void setProgress(int progress) {
        // Clamping keeps the filled width inside the view: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        // At width 300 and progress 40, the filled part ends at 120 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
    }
}
