/*
 * Bridges the XGPush library into the assist-platform lifecycle. init turns on debug logging from
 * the build flag and registers the device under the ValroVanPush id. onResume and onPause forward
 * activity start and stop to XGPushManager, and invokeMethod handles commands prefixed with the
 * "xinge." tag. The remaining hooks do nothing.
 */
package com.valrovan.sdk.platform.assist;

import android.app.Activity;
import android.content.Intent;

import com.valrovan.push.ValroVanPush;
import com.valrovan.sdk.common.ThirdAssistPlatform;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.util.LogUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.lang.reflect.Field;
import java.util.Properties;

import org.json.JSONObject;

public class XingeAssistPlatform extends ThirdAssistPlatform {

    @Override
    public String getTag() {
        // This tag serves as the log tag, as the callback source and as the prefix that
        // invokeMethod matches.
        return "xinge";
    }

    @Override
    public void init(Activity activity, Properties info) {

        // Defaults to false; if the BuildConfig class or its DEBUG field is missing or unreadable,
        // the exception is printed and debug stays off.
        boolean isDebug = false;
        try {
            Class<?> cls = Class.forName("com.valrovan.sdk.BuildConfig");
            Field field = cls.getField("DEBUG");
            // field.get(null) works because DEBUG is read as a static field.
            isDebug = (Boolean) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        XGPushConfig.enableDebug(activity, isDebug);
        // Registers with the application context and the ValroVanPush id. The id is logged on both
        // success and failure.
        final String pushId = ValroVanPush.getPushId(activity.getApplicationContext());
        XGPushManager.registerPush(activity.getApplicationContext(), pushId, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                LogUtil.Info.i(getTag(), "register pushId success");
                LogUtil.Data.i(getTag(), "Device token: " + data + ", pushId: " + pushId);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogUtil.Info.i(getTag(), "register pushId fail");
                LogUtil.Info.i(getTag(), "errCode=" + errCode + ", errMsg=" + msg + ", pushId=" + pushId);
            }
        });
    }

    @Override
    public void onLogin(Activity activity, String... loginResult) {

    }

    @Override
    public void onLogout(Activity activity, String... params) {

    }

    @Override
    public void onCollectData(Activity activity, JSONObject gameRole) {

    }

    @Override
    public void onExit(Activity activity) {

    }

    @Override
    public void onPay(Activity activity, JSONObject jsonObj) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Resume and pause map to XGPushManager's activity started and stopped hooks, not onStart
        // and onStop.
        XGPushManager.onActivityStarted(activity);
    }

    @Override
    public void onPause(Activity activity) {
        XGPushManager.onActivityStoped(activity);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void invokeMethod(Activity activity, String methodName, String params) {
        // Names without the "xinge." prefix do nothing, and neither do prefixed names other than
        // getToken and stop.
        if (methodName.startsWith(this.getTag() + ".")) {
            JSONObject jsonObj = new JSONObject();
            if ("xinge.getToken".equals(methodName)) {
                String token = XGPushConfig.getToken(activity);
                // A token of "0" or an empty token counts as no token; putting null into the
                // JSONObject removes the key, so the callback then gets an empty object.
                if ("0".equals(token) || "".equals(token)) {
                    token = null;
                }
                try {
                    jsonObj.put("token", token);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The result returns through CallbackHandler.compatCallback under source "xinge",
                // class name "XGPushConfig" and method "getToken".
                CallbackHandler.compatCallback(this.getTag(), "XGPushConfig", "getToken", jsonObj);
            } else if ("xinge.stop".equals(methodName)) {
                // Unregisters this device from push.
                XGPushManager.unregisterPush(activity);
            } else if ("xinge.notifylocal".equals(methodName)) {
            }
        }
    }
}
