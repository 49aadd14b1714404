/*
 * Loads assets/ccpay.properties as UTF-8 on first use and caches the Properties for the process.
 * get looks up single keys and returns null when either the file or the key is missing. Loading is
 * synchronized, and a failed load leaves the cache empty, so the next call tries again.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The SDK settings shipped in assets/ccpay.properties (keys, server addresses, app id, channel),
 * read once.
 */
public final class ConfigUtils {

    public static final String CONFIG_FILE = "ccpay.properties";

    private static Properties config;

    private ConfigUtils() {
    }

    /** The settings, or null when the file cannot be read. */
    public static synchronized Properties getConfig(Context context) {
        // A failed load leaves config null, so each later call retries the file.
        if (config == null) {
            try {
                InputStream in = context.getAssets().open(CONFIG_FILE);
                Properties properties = new Properties();
                // Read through a UTF-8 reader, because Properties.load on a raw stream would
                // decode it as ISO-8859-1 and garble non-ASCII values.
                properties.load(new InputStreamReader(in, "UTF-8"));
                in.close();
                config = properties;
            } catch (Exception e) {
                LogUtil2.d("cannot read " + CONFIG_FILE + ": " + e);
            }
        }
        return config;
    }

    public static String get(Context context, String key) {
        Properties properties = getConfig(context);
        // The result is null both when the file cannot be read and when the key is absent.
        return properties == null ? null : properties.getProperty(key);
    }

    public static boolean isConfigLoaded(Context context) {
        // Triggers a load attempt if none has succeeded yet.
        return getConfig(context) != null;
    }
}
