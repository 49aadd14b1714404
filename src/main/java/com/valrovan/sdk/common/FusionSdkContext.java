/*
 * Static store for the fusion SDK. init copies the app id, key, host, and the version and
 * build-time fields from the given Properties, and samples the battery state once. init does not
 * touch initResult. The fields stay null until init runs.
 */
package com.valrovan.sdk.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.valrovan.sdk.dto.InitResult;

import java.util.Properties;

/**
 * 融合 SDK 的运行环境：assets 配置文件中的应用信息与各层版本、融合服务器地址、初始化结果
 */
public class FusionSdkContext {

    /**
     * 融合配置文件（src/main/assets）
     */
    public static final String CONFIG_FILE = "fusion.properties";

    public static String fusionAppId;
    public static String fusionAppKey;
    public static String fusionHost;
    public static String fusionVer;
    public static String fusionAdVer;

    public static String lnVerGame;
    public static String lnVerFusion;
    public static String lnVerOfficial;
    public static String lnVerChannel;
    public static String lnVerPush;
    public static String lnVerPackageTime;
    public static String lnVerPatchTime;

    /**
     * 融合初始化的返回，之后的请求都带它的 access_token
     */
    public static InitResult initResult;

    public static boolean isCharge;
    public static int batteryPercent;

    /**
     * 读取配置到各字段，并记下当前的充电状态与电量
     */
    public static void init(Context context, Properties info) {
        // getProperty returns null for a missing key, so an absent entry leaves that field null.
        fusionAppId = info.getProperty("fusion_app_id");
        fusionAppKey = info.getProperty("fusion_app_key");
        fusionHost = info.getProperty("fusion_host");
        fusionVer = info.getProperty("fusion_ver");
        fusionAdVer = info.getProperty("fusion_ad_ver");
        lnVerGame = info.getProperty("ln_ver_game");
        lnVerFusion = info.getProperty("ln_ver_fusion");
        lnVerOfficial = info.getProperty("ln_ver_official");
        lnVerChannel = info.getProperty("ln_ver_channel");
        lnVerPush = info.getProperty("ln_ver_push");
        lnVerPackageTime = info.getProperty("ln_ver_package_time");
        lnVerPatchTime = info.getProperty("ln_ver_patch_time");

        // Passing a null receiver with the sticky battery intent returns its last value without
        // registering anything.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Only the charging or full status counts as charging; a missing status gives -1 and
            // so false.
            isCharge = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // The level is scaled to a percent with integer math, e.g. level 3 of scale 4 gives
            // 75. A zero or negative scale gives 0, and a missing scale is taken as 100.
            batteryPercent = scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
        }
    }
}
