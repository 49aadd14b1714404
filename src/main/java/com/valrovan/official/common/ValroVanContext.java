package com.valrovan.official.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 官方 SDK 的运行环境：应用 Context 与接口区域 host（HostList.HOSTS 的 key）
 */
public class ValroVanContext {

    /**
     * 配置文件 assets/valrovan.properties 中的 host，未配置时 Constant.Api.getHosts 使用 "cn"
     */
    public static String host;

    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("valrovan.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // 没有配置文件时使用默认区域
        }
        host = properties.getProperty("host");
    }
}
