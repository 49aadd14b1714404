/*
 * Two info-level loggers: Info passes the message unchanged, while Data prefixes "[data] " so
 * lines carrying data can be told apart in the log.
 */
package com.valrovan.sdk.util;

import android.util.Log;

/**
 * Info：流程日志；Data：带数据（token、id 等）的日志
 */
public class LogUtil {

    public static class Info {
        public static void i(String tag, String msg) {
            Log.i(tag, msg);
        }
    }

    public static class Data {
        public static void i(String tag, String msg) {
            Log.i(tag, "[data] " + msg);
        }
    }
}
