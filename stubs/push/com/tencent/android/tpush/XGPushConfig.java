/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served by any
 * public registry. It is not the real push service: it keeps one device token in memory and holds
 * only the members XingeAssistPlatform calls.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    static boolean debug;

    /** "0" until registerPush has given a token, as the real SDK reports no token. */
    static String token = "0";

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }

    public static String getToken(Context context) {
        return token;
    }
}
