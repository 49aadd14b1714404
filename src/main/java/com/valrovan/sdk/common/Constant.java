package com.valrovan.sdk.common;

/**
 * 融合 SDK 常量
 */
public class Constant {

    /**
     * 融合 SDK 版本，随初始化与错误上报发送（sdkver）
     */
    public static final String SDK_VERSION = "1.0.0";
}
