/*
 * Draws a centred row of dots sized from the view's height. setCount and setSelection store their
 * value and redraw.
 */
package com.garnorio.ccpay.view.CircleFlowIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面位置指示器: 每页一个圆点, 当前页的圆点高亮
 */
public class CircleFlowIndicator extends View {
    private int count;
    private int selection;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is a quarter of the height, so each dot spans half of it, and dot centres sit
        // four radii apart.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        // Centres the row. For example, width 200, height 20 and 3 dots give radius 5 and step 20,
        // so the first centre is at (200-40)/2 = 80.
        float left = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? 0xFF0090FF : 0xFFCCCCCC);
            canvas.drawCircle(left + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
