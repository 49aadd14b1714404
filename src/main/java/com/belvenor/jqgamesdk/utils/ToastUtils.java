/*
 * Shows a short toast using the Context given to ResourceUtils.init.
 */
package com.belvenor.jqgamesdk.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(ResourceUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
