/*
 * Shows a short toast through the application context, and skips calls that have no context or an
 * empty message. The other three methods forward to showToast.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * One short toast; callers use four names for it.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            // Using the application context lets a toast outlive a closing activity or dialog.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showNotice(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showNoticeToast(Context context, String msg) {
        showToast(context, msg);
    }
}
