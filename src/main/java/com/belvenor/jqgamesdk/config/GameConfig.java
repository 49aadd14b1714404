/*
 * Holds the game's access identifiers, read once from SdkConfig when this class is first loaded,
 * alongside mutable static login state that SdkManager writes after login succeeds or fails.
 */
package com.belvenor.jqgamesdk.config;

import com.belvenor.jqgamesdk.utils.SdkConfig;

public class GameConfig {

    //游戏接入信息
    public static final String appId = SdkConfig.getInstance().getAppId();
    public static final String appKey = SdkConfig.getInstance().getAppKey();
    public static final String channelId = SdkConfig.getInstance().getChannelId();

    public static final String platformId = SdkConfig.getInstance().getPlatformId();
    public static final String sdkVersion = SdkConfig.getInstance().getSdkVersion();
    /**
     * Joins the two parts with an underscore: a prefix "ab" and a suffix "cd" give "ab_cd".
     */
    public static final String buildKey = SdkConfig.getInstance().getBuildKeyPrefix()+"_"+SdkConfig.getInstance().getBuildKeySuffix();

    //当前sdk和服务器的交互信息
    public static boolean isLoggedIn;
    public static String userId;
    public static String userName = "";
    public static String token;

    public static String loginName;
    public static String loginMessage;
    public static String sessionKey;

}
