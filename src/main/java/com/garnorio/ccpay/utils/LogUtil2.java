/*
 * Writes debug lines to Logcat under one fixed tag.
 */
package com.garnorio.ccpay.utils;

import android.util.Log;

public final class LogUtil2 {

    private static final String TAG = "ccpay";

    private LogUtil2() {
    }

    public static void d(String msg) {
        // A null message is logged as "null".
        Log.d(TAG, String.valueOf(msg));
    }
}
