/*
 * Reads the channelId setting once per process and keeps it, as "" when absent, in a lazily
 * created singleton.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;

/**
 * The distribution channel of this build (setting channelId), sent with every request.
 */
public final class ChannelUtil {

    private static ChannelUtil instance;

    private final String channel;

    private ChannelUtil(Context context) {
        String value = ConfigUtils.get(context, "channelId");
        // ConfigUtils.get returns null both when the key is missing and when the settings file
        // cannot be read; either way the channel becomes "".
        channel = value == null ? "" : value;
    }

    public static synchronized ChannelUtil getInstance(Context context) {
        if (instance == null) {
            // Only the first call's context is used; later calls get the cached value, whatever
            // context they pass.
            instance = new ChannelUtil(context.getApplicationContext());
        }
        return instance;
    }

    public String getChannel() {
        return channel;
    }
}
