package com.garnorio.ccpay.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time and count texts of the community lists, and the checks of a new post's title and content.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** A timestamp (seconds or milliseconds) as "yyyy-MM-dd HH:mm". */
    public static String formatTime(long time) {
        long millis = time < 100000000000L ? time * 1000 : time;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** A numeric timestamp is formatted; any other text is shown as it is. */
    public static String formatTime(String time) {
        if (time != null && time.matches("\\d+")) {
            return formatTime(Long.parseLong(time));
        }
        return time == null ? "" : time;
    }

    /** A count, capped as "999+" above max. */
    public static String formatCount(int count, int max) {
        return count > max ? max + "+" : String.valueOf(count);
    }

    /** A title of 1 to 30 characters. */
    public static boolean checkTitle(EditText input) {
        String title = input.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(input.getContext(), "请输入标题");
            return false;
        }
        if (title.length() > 30) {
            ToastUtils.showToast(input.getContext(), "标题不能超过30个字");
            return false;
        }
        return true;
    }

    public static boolean checkContent(EditText input) {
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            ToastUtils.showToast(input.getContext(), "请输入内容");
            return false;
        }
        return true;
    }
}
