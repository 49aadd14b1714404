/*
 * Gathers device facts for the server: getEventInfo builds a JSON string with the OS, its version,
 * the API level, the model and the host app's package name and version name. getCarrier maps the
 * SIM operator code to a short carrier name, and the static getPhoneNumber reads the SIM's number.
 * A single instance holds the application context.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

/**
 * The device and app as the server sees them (header X-Client-Event), and the SIM's number and
 * carrier for the one-key registration.
 */
public class ClientInfo {

    /**
     * Created once by getInstance and then shared by every caller.
     */
    private static ClientInfo instance;

    /**
     * The application context, so the singleton holds no activity.
     */
    private final Context context;

    /**
     * Public and mutable; getEventInfo reports whatever it holds, by default the device's API
     * level.
     */
    public int sdkVersion = Build.VERSION.SDK_INT;

    private ClientInfo(Context context) {
        this.context = context;
    }

    public static synchronized ClientInfo getInstance(Context context) {
        if (instance == null) {
            instance = new ClientInfo(context.getApplicationContext());
        }
        return instance;
    }

    /** The SIM's number, or "" when it cannot be read. */
    public static String getPhoneNumber(Context context) {
        // Any exception, such as a missing phone-state permission, yields "", and so does a null
        // number.
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return number == null ? "" : number;
        } catch (Exception e) {
            return "";
        }
    }

    /** The SIM's carrier (cmcc, unicom, telecom), or "" without a SIM. */
    public String getCarrier() {
        // getSimOperator gives the operator code as one string, and each pattern must match all of
        // it. "46002" gives cmcc, "46006" gives unicom and "46011" gives telecom; "46004" matches
        // none and gives "".
        String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if (operator == null) {
            return "";
        } else if (operator.matches("4600[027]")) {
            return "cmcc";
        } else if (operator.matches("4600[16]")) {
            return "unicom";
        } else if (operator.matches("460(03|05|11)")) {
            return "telecom";
        }
        return "";
    }

    public String getEventInfo() {
        JSONObject info = new JSONObject();
        // getPackageInfo runs before any put, so if it throws the result is "{}". A later failure
        // keeps the keys already put.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("os", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("sdkVersion", sdkVersion);
            info.put("model", Build.MODEL);
            info.put("packageName", packageInfo.packageName);
            info.put("versionName", packageInfo.versionName);
        } catch (Exception e) {
            LogUtil2.d("event info: " + e);
        }
        return info.toString();
    }
}
