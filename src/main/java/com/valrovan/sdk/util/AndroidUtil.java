/*
 * Reads device, network, screen and package facts through static methods that each take a Context.
 * The IMEI, IMSI and MAC readers catch every exception and also map a null value to "". Two
 * identifiers are built here: a random UUID stored once in a private preferences file, and a
 * name-based UUID derived from ANDROID_ID. The package MD5 is cached in a static field shared by
 * the whole process.
 */
package com.valrovan.sdk.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 设备信息。需要权限而没有权限的项返回 ""。
 */
public class AndroidUtil {

    /**
     * Process-wide cache for getSourceMd5. It is null until the first call, then holds the last
     * computed hex string, which may be "".
     */
    private static String sourceMd5;

    public static String getIMEI(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMSI(Context context) {
        try {
            String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Any exception here, such as a null WifiManager or null connection info, is caught
            // below and yields "".
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceName(Context context) {
        return Build.MODEL;
    }

    /**
     * @return "wifi"、"mobile" 或 "none"
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Every connected type other than TYPE_WIFI, ethernet included, reports "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getSerial(Context context) {
        return Build.SERIAL;
    }

    public static String getAndroidApiLevel(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 首次调用时生成并保存，之后不变
     */
    public static String getUniqueID(Context context) {
        // Preferences file "deviceId", key "ln_uuid". An empty stored value counts as none, so a
        // new random UUID is made and written.
        PreferencesHelper helper = new PreferencesHelper(context, "deviceId");
        String uuid = helper.getString("ln_uuid", "");
        if (uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            helper.putString("ln_uuid", uuid);
        }
        return uuid;
    }

    /**
     * 由 ANDROID_ID 得出，重装应用不变
     */
    public static String getOverSeaUniqueID(Context context) {
        // Builds a name-based (version 3, MD5) UUID from the ANDROID_ID text in the platform
        // charset, so the same ANDROID_ID always gives the same UUID. A null ANDROID_ID becomes
        // the text "null" through String.valueOf and still yields a fixed value.
        return UUID.nameUUIDFromBytes(String.valueOf(getAndroid_ID(context)).getBytes()).toString();
    }

    public static String getAndroidVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroid_ID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getScreenPixWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenPixHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 没有光线传感器视为模拟器
     */
    public static Boolean notHasLightSensorManager(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm == null || sm.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
    }

    public static boolean isHaveSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts, so an absent SIM, a locked one or an unknown state all give
        // false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 安装包的 MD5（十六进制）；读不到安装包时为 ""
     * @param useCache true 时用本进程已算出的值
     */
    public static String getSourceMd5(Context context, boolean useCache) {
        // With useCache false, or before any value exists, the package is read again and the cache
        // is overwritten. An earlier "" is non-null, so it is returned as cached.
        if (useCache && sourceMd5 != null) {
            return sourceMd5;
        }
        StringBuilder hex = new StringBuilder();
        // Streams the installed package from sourceDir in 8 KB blocks, so the file never sits
        // whole in memory. try-with-resources closes it on every path.
        try (InputStream in = new FileInputStream(context.getApplicationInfo().sourceDir)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            for (byte b : digest.digest()) {
                // Writes two uppercase hex digits per byte (byte 0x0A gives "0A"), so the 16-byte
                // MD5 becomes 32 characters.
                hex.append(String.format("%02X", b));
            }
        } catch (Exception e) {
            // Clears anything appended before the failure, so a read or digest error yields
            // exactly "".
            hex.setLength(0);
        }
        sourceMd5 = hex.toString();
        return sourceMd5;
    }
}
