package com.garnorio.ccpay.utils;

import android.os.Handler;

/**
 * Handler calls that accept a null handler (dialogs and fragments null theirs when they close).
 */
public final class HandlerUtils {

    private HandlerUtils() {
    }

    public static void postDelayed(Handler handler, Runnable r, long delayMillis) {
        if (handler != null) {
            handler.postDelayed(r, delayMillis);
        }
    }

    public static void sendEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    /** Drops every pending message and runnable. */
    public static void removeAll(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static void release(Handler handler) {
        removeAll(handler);
    }
}
