package com.garnorio.ccpay.utils;

import android.os.Environment;

public final class StorageUtils {

    private StorageUtils() {
    }

    /** True when external storage is mounted and writable. */
    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
