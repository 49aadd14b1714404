/*
 * Reports the loaded hot-fix patch version, which is always "0", meaning no patch.
 */
package com.valrovan.fix;

/**
 * 热更新补丁信息
 */
public class LnPatchContext {

    /**
     * 未加载补丁时的版本
     */
    private static final String NO_PATCH = "0";

    /**
     * @return 已加载补丁的版本；本包不带补丁
     */
    public static String getVersion() {
        return NO_PATCH;
    }
}
