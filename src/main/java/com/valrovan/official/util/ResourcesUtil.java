/*
 * Looks up resources of the host app through ValroVanContext's application context, so
 * ValroVanContext.init must run first.
 */
package com.valrovan.official.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.valrovan.official.common.ValroVanContext;

import java.util.Locale;

/**
 * 按名称查找 SDK 资源（资源随宿主应用打包）
 */
public class ResourcesUtil {

    private static final ResourcesUtil instance = new ResourcesUtil();

    public static ResourcesUtil get() {
        return instance;
    }

    public Resources getResources() {
        return ValroVanContext.context.getResources();
    }

    /**
     * 资源使用用户的语言环境
     */
    public void setupLocale() {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(Locale.getDefault());
        // Changes the shared Resources object in place, so later lookups use the device's default
        // locale.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * @return 名为 name 的字符串资源 id
     */
    public int getStringId(String name) {
        // Searches the host app's package by name; getIdentifier returns 0 when no string has that
        // name.
        return getResources().getIdentifier(name, "string", ValroVanContext.context.getPackageName());
    }
}
