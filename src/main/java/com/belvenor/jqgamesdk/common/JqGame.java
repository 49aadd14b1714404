/*
 * Static facade between the game and the channel SDK: each action records the current Activity and
 * the game's callback in SdkState or a static field, then hands the work to the SdkManager
 * singleton. Login and pay pass their callback only through SdkState, never as an argument, so it
 * is stored before the manager call. A second login or pay made before the first finishes replaces
 * the stored callback. The lifecycle, new-intent and activity-result methods only forward to
 * SdkManager and change no state.
 */
package com.belvenor.jqgamesdk.common;

import android.app.Activity;
import android.content.Intent;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.manager.SdkManager;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.result.OnExitListener;
import com.belvenor.jqgamesdk.result.SwitchAccountForFloatBallListener;
import com.belvenor.jqgamesdk.result.SwitchAccountListener;

/**
 * 游戏调用的渠道 SDK 入口
 */
public class JqGame {

    /**
     * Set by setSwitchAccountListener and stays null until the game registers one.
     */
    public static SwitchAccountListener sSwitchAccountListener;
    public static SwitchAccountForFloatBallListener sSwitchAccountForFloatBallListener;
    public static OnExitListener sOnExitListener;

    /**
     * CCPaySdk 的初始化没有回调，初始化后直接回调成功
     */
    public static void init(Activity activity, IResult<String> result) {
        SdkState.sActivity = activity;
        SdkManager.getInstance().initSdk(activity);
        // Reported synchronously once initSdk returns, with a fixed message; if initSdk throws,
        // the game hears nothing.
        result.onSuccess("初始化成功");
    }

    public static void setSwitchAccountListener(SwitchAccountListener listener) {
        sSwitchAccountListener = listener;
    }

    public static void setSwitchAccountForFloatBallListener(SwitchAccountForFloatBallListener listener) {
        sSwitchAccountForFloatBallListener = listener;
    }

    public static void login(Activity activity, IResult<LoginInfo> result) {
        SdkState.sActivity = activity;
        // Stored rather than passed to login, so it is in place before the manager starts the
        // login.
        SdkState.sLoginCallBack = result;
        SdkManager.getInstance().login(activity);
    }

    /**
     * Leaves SdkState untouched, including any stored login callback.
     */
    public static void logout() {
        SdkManager.getInstance().logout();
    }

    public static void pay(Activity activity, PaymentInfo paymentInfo, IResult<String> result) {
        SdkState.sActivity = activity;
        SdkState.sPayCallBack = result;
        // createOrder receives only the payment info; the Activity and callback are left in
        // SdkState.
        SdkManager.getInstance().createOrder(paymentInfo);
    }

    public static void exit(Activity activity, OnExitListener listener) {
        SdkState.sActivity = activity;
        // Kept static, like the switch listeners, so it outlives this call.
        sOnExitListener = listener;
        SdkManager.getInstance().exitApp();
    }

    public static void commitRoleInfo(RoleInfo roleInfo) {
        // Unlike the other actions, this records no Activity and takes no callback.
        SdkManager.getInstance().submitRoleInfo(roleInfo);
    }

    public static void onCreate(Activity activity) {
        SdkManager.getInstance().onActivityCreate(activity);
    }

    public static void onStart(Activity activity) {
        SdkManager.getInstance().onActivityStart(activity);
    }

    public static void onResume(Activity activity) {
        SdkManager.getInstance().onActivityResume(activity);
    }

    public static void onPause(Activity activity) {
        SdkManager.getInstance().onActivityPause(activity);
    }

    public static void onStop(Activity activity) {
        SdkManager.getInstance().onActivityStop(activity);
    }

    public static void onRestart(Activity activity) {
        SdkManager.getInstance().onActivityRestart(activity);
    }

    public static void onDestroy(Activity activity) {
        SdkManager.getInstance().onActivityDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        SdkManager.getInstance().handleNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SdkManager.getInstance().handleActivityResult(activity, requestCode, resultCode, data);
    }
}
