/*
 * Wraps one private SharedPreferences file chosen by name. Reads return the default when the key
 * is absent, and writes go through apply(), which updates memory at once and saves to disk in the
 * background.
 */
package com.valrovan.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {
    private final SharedPreferences preferences;

    public PreferencesHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
