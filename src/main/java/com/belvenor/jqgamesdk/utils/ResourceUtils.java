/*
 * Holds one static Context for the SDK; init must run before the other methods, or they use a null
 * context.
 */
package com.belvenor.jqgamesdk.utils;

import android.content.Context;

/**
 * 按名称读取宿主应用中的资源；init 在 Application.onCreate 中调用
 */
public class ResourceUtils {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static int getId(String name, String defType) {
        // Looks the name up in the host package; Android returns 0 when no resource matches.
        return sContext.getResources().getIdentifier(name, defType, sContext.getPackageName());
    }

    public static String getString(int id) {
        return sContext.getString(id);
    }
}
