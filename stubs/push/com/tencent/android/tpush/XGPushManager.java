/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served by any
 * public registry. It is not the real push service: it keeps one device token in memory and holds
 * only the members XingeAssistPlatform calls.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {

    /** Registers the device, binds it to the account and answers with a token made from the account. */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (account == null || account.length() == 0) {
            callback.onFail(null, -1, "account is empty");
            return;
        }
        XGPushConfig.token = "xg-" + Integer.toHexString(account.hashCode());
        callback.onSuccess(XGPushConfig.token, 0);
    }

    public static void unregisterPush(Context context) {
        XGPushConfig.token = "0";
    }

    public static Object onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
