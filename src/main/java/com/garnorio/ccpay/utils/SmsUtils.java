package com.garnorio.ccpay.utils;

import android.content.Context;

import java.util.Random;

/**
 * Texts of the one-key registration SMS: the app's prefix (setting smsPrefix) and a fallback body.
 */
public final class SmsUtils {

    private SmsUtils() {
    }

    public static String getSmsPrefix(Context context) {
        String prefix = ConfigUtils.get(context, "smsPrefix");
        return prefix == null ? "" : prefix;
    }

    /** A registration code of its own for each send, so the server can tell the sender. */
    public static String getSmsBody() {
        return "ZC" + (10000000 + new Random().nextInt(90000000));
    }
}
