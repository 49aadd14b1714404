/*
 * Uses the device id from AndroidUtil.getUniqueID as this device's push account id.
 */
package com.valrovan.push;

import android.content.Context;

import com.valrovan.sdk.util.AndroidUtil;

/**
 * 推送账号
 */
public class ValroVanPush {

    /**
     * @return 本机固定的推送账号（设备唯一 id）
     */
    public static String getPushId(Context context) {
        return AndroidUtil.getUniqueID(context);
    }
}
