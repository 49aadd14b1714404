package com.valrovan.sdk;

/**
 * 构建信息（Android 构建生成的 BuildConfig 的对应；XingeAssistPlatform 以反射读取 DEBUG）
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
