/*
 * Defines what an assist platform must handle, next to the main login and payment platform.
 * ValroVanSdk keeps a list of these and forwards init, logout, role data, pay, exit and every
 * Activity lifecycle call to each one in list order. In every case the main platform handles the
 * call first and the assist platforms follow. Exit is the one exception: there the assist
 * platforms go first.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Intent;

import java.util.Properties;

import org.json.JSONObject;

/**
 * 辅助平台（推送等）：随主平台收到初始化、登录、登出、角色、支付、退出与生命周期事件，
 * 并处理以 getTag() + "." 开头的 invokeMethod
 */
public abstract class ThirdAssistPlatform {

    /**
     * Routing key for ValroVanSdk.invokeMethod, which matches on the tag plus a dot. A tag "ab"
     * therefore does not match "abc.run".
     */
    public abstract String getTag();

    public abstract void init(Activity activity, Properties info);

    public abstract void onLogin(Activity activity, String... loginResult);

    public abstract void onLogout(Activity activity, String... params);

    public abstract void onCollectData(Activity activity, JSONObject gameRole);

    public abstract void onExit(Activity activity);

    public abstract void onPay(Activity activity, JSONObject jsonObj);

    public abstract void onCreate(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void invokeMethod(Activity activity, String methodName, String params);
}
