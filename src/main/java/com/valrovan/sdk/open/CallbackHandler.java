/*
 * Static relay between the SDK and the game. setSdkListener stores the game's listener, and each
 * static method forwards one result to it on the calling thread. The three small listener
 * interfaces are what platforms call back into; ValroVanSdk turns those calls into the matching
 * static calls here.
 */
package com.valrovan.sdk.open;

import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.vo.PayResult;

import org.json.JSONObject;

/**
 * 融合 SDK 到游戏的回调：游戏通过 ValroVanSdk.init 交给一个 SdkListener，
 * 初始化、登录、登出、支付、退出与辅助平台的结果都经这里回给它
 */
public class CallbackHandler {
    /**
     * Every forwarding method uses this directly, so it must be set before any result is reported.
     * ValroVanSdk.init sets it first thing.
     */
    private static SdkListener sdkListener;

    public interface OnInitListener {
        void onSuccess();
    }

    public interface OnExitListener {
        void onChannelExit();
    }

    public interface OnChargeListener {
        void onSuccess(PayResult result);

        void onFailure(int code, String msg);
    }

    /**
     * 游戏接收结果的监听
     */
    public interface SdkListener {
        void onInitSuccess();

        /**
         * -201 when the config file cannot be read; otherwise the code comes from NetClient.
         */
        void onInitFailure(int code, String msg);

        void onLoginSuccess(LoginResponse.Data data);

        /**
         * Codes seen here: -202 from the login steps, -1 from NetClient, or the fusion server's
         * own code.
         */
        void onLoginFailure(int code, String msg);

        void onLogoutSuccess();

        void onPaySuccess(PayResult result);

        /**
         * -203 for bad order JSON or a failed official payment, -1 for network errors, otherwise
         * the server's code.
         */
        void onPayFailure(int code, String msg);

        void onExit();

        /**
         * 辅助平台 invokeMethod 的结果
         */
        void onCompatCallback(String platformTag, String className, String methodName, JSONObject data);
    }

    public static void setSdkListener(SdkListener listener) {
        sdkListener = listener;
    }

    public static void onInitSuccess() {
        sdkListener.onInitSuccess();
    }

    public static void onInitFailure(int code, String msg) {
        sdkListener.onInitFailure(code, msg);
    }

    public static void onLoginSuccess(LoginResponse.Data data) {
        sdkListener.onLoginSuccess(data);
    }

    public static void onLoginFailure(int code, String msg) {
        sdkListener.onLoginFailure(code, msg);
    }

    public static void onLogoutSuccess() {
        sdkListener.onLogoutSuccess();
    }

    public static void onPaySuccess(PayResult result) {
        sdkListener.onPaySuccess(result);
    }

    public static void onPayFailure(int code, String msg) {
        sdkListener.onPayFailure(code, msg);
    }

    public static void onExit() {
        sdkListener.onExit();
    }

    public static void compatCallback(String platformTag, String className, String methodName, JSONObject data) {
        sdkListener.onCompatCallback(platformTag, className, methodName, data);
    }
}
