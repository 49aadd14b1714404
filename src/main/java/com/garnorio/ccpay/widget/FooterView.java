package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The "loading more" row at the end of a list; its content shows only while a next page loads.
 */
public class FooterView extends LinearLayout {

    private boolean showing = true;

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(showing ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isShowing() {
        return showing;
    }
}
