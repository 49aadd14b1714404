/*
 * Reports whether the device lacks a connected network, using the connectivity service's active
 * network.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** True when no network is connected. */
    public static boolean isNoNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();
        // A missing service or no active network counts as no network.
        return info == null || !info.isConnected();
    }
}
