/*
 * Turns a layout resource into a detached view for the caller to add. Because no parent is given,
 * the root's own layout attributes are dropped.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Inflates a layout with no parent. */
    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
