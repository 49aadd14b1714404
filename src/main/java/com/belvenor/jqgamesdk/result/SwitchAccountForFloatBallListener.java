/*
 * Registered through JqGame.setSwitchAccountForFloatBallListener and kept in a static field.
 */
package com.belvenor.jqgamesdk.result;

/**
 * 悬浮球中切换账号（或 SDK 自行注销）时回调，游戏需回到登录界面
 */
public interface SwitchAccountForFloatBallListener {

    void onSwitchAccount();
}
