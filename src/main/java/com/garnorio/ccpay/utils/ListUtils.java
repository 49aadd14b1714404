package com.garnorio.ccpay.utils;

import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    /** The number of the next page to load, counting from 1: 0 to 9 items give 1, 10 give 2. */
    public static int getPage(List<?> list, int pageSize) {
        return (list == null ? 0 : list.size()) / pageSize + 1;
    }

    /** A file name without its folder and extension. */
    public static String formatName(String rawName) {
        if (rawName == null) {
            return "";
        }
        String name = rawName.substring(rawName.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A file size as B, KB or MB. */
    public static String formatDesc(long fileSize) {
        if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1024 * 1024) {
            return String.format("%.1fKB", fileSize / 1024f);
        }
        return String.format("%.1fMB", fileSize / (1024f * 1024f));
    }
}
