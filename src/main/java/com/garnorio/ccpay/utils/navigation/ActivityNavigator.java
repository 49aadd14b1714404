package com.garnorio.ccpay.utils.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 导航基类
 */
public class ActivityNavigator {

    /**
     * 启动界面。A context that is not an activity needs NEW_TASK to start one.
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
