/*
 * Game-facing facade holding the SDK's process-wide state: the chosen platform, the list of assist
 * platforms and the last role set by the game. init must run first, because it registers the
 * game's listener, picks the platform and fills the assist list that every other method reads.
 * Calls reach the platform first and then each assist platform in list order; exit reverses that
 * order.
 */
package com.valrovan.sdk.open;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.ThirdAssistPlatform;
import com.valrovan.sdk.common.ThridPartyPlatform;
import com.valrovan.sdk.dto.InitResult;
import com.valrovan.sdk.oknet.NetClient;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.platform.PlatformCreater;
import com.valrovan.sdk.platform.assist.XingeAssistPlatform;
import com.valrovan.sdk.util.StringUtils;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融合 SDK 入口，游戏只调用这里。
 * init 读取 assets/fusion.properties，向融合服务器初始化，配置了 channel 时用渠道平台（鲸旗），
 * 否则用官方平台；push=true 时加上信鸽推送。之后的调用转给平台与各辅助平台，结果由 CallbackHandler 回给游戏。
 */
public class ValroVanSdk {
    private static final String TAG = "ValroVanSdk";

    /**
     * Assigned in init before the network call. Every other method uses it, so they all need init
     * to have run.
     */
    private static ThridPartyPlatform platform;
    /**
     * Cleared and refilled on each init, so calling init twice does not register the push platform
     * twice.
     */
    private static final List<ThirdAssistPlatform> assistPlatforms = new ArrayList<>();
    /**
     * Null until setRoleData is called; pay passes whatever is stored here to the platform.
     */
    private static GameRoleBean gameRole;

    public static void init(final Activity activity, CallbackHandler.SdkListener listener) {
        // Registered first so that even the config-read failure below can reach the game.
        CallbackHandler.setSdkListener(listener);
        final Properties info = new Properties();
        try (InputStream in = activity.getAssets().open(FusionSdkContext.CONFIG_FILE)) {
            info.load(in);
        } catch (IOException e) {
            // Returning here leaves platform and the assist list as they were and sends no network
            // request.
            CallbackHandler.onInitFailure(-201, "读取融合配置失败");
            return;
        }
        FusionSdkContext.init(activity, info);
        // When StringUtils.isEmpty reports the channel property empty, the default platform is
        // chosen; otherwise createPlatform builds it.
        platform = StringUtils.isEmpty(info.getProperty("channel")) ? PlatformCreater.createDefaultPlatform() : PlatformCreater.createPlatform();
        assistPlatforms.clear();
        // Only the exact lowercase string "true" enables push; values such as "TRUE" or "1" leave
        // the list empty.
        if ("true".equals(info.getProperty("push"))) {
            assistPlatforms.add(new XingeAssistPlatform());
        }
        NetClient.post(NetMsgHandler.createInitRequest(activity), new NetClient.NetCallback() {
            @Override
            public void onSuccess(JsonObject result) {
                // Saved before platform init because doFusionSdkLogin later reads the access token
                // from it.
                FusionSdkContext.initResult = new Gson().fromJson(result, InitResult.class);
                // The game's onInitSuccess fires only when the platform calls this listener. The
                // official platform does so synchronously inside init.
                platform.init(activity, info, new CallbackHandler.OnInitListener() {
                    @Override
                    public void onSuccess() {
                        CallbackHandler.onInitSuccess();
                    }
                });
                // Assist platforms start as soon as platform.init returns, without waiting for its
                // success callback.
                for (ThirdAssistPlatform assist : assistPlatforms) {
                    assist.init(activity, info);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure, neither the platform nor any assist platform is initialized.
                CallbackHandler.onInitFailure(code, msg);
            }
        });
    }

    public static void login(Activity activity) {
        platform.login(activity);
    }

    public static void logout(Activity activity) {
        platform.logout(activity);
        for (ThirdAssistPlatform assist : assistPlatforms) {
            // onLogout receives an empty varargs array here.
            assist.onLogout(activity);
        }
    }

    /**
     * @param roleJson 角色：type、roleid、rolename、level、server_id、server_name、partyname
     */
    public static void setRoleData(Activity activity, String roleJson) {
        // The parsed role is kept for pay as well as passed to the platform.
        gameRole = new Gson().fromJson(roleJson, GameRoleBean.class);
        platform.setRoleData(activity, gameRole);
        for (ThirdAssistPlatform assist : assistPlatforms) {
            try {
                // Each assist platform gets a freshly parsed JSONObject, so changes one platform
                // makes are not seen by the next. A parse failure is only logged.
                assist.onCollectData(activity, new JSONObject(roleJson));
            } catch (JSONException e) {
                Log.e(TAG, "角色数据不是 JSON " + roleJson);
            }
        }
    }

    /**
     * 支付，须先 setRoleData
     * @param orderJson 订单：amount、order_id、order_name、ext、pay_callback
     */
    public static void pay(Activity activity, String orderJson) {
        JSONObject order;
        try {
            order = new JSONObject(orderJson);
        } catch (JSONException e) {
            // Invalid order JSON ends the call with -203 before the platform or any assist
            // platform is involved.
            CallbackHandler.onPayFailure(-203, "订单数据错误");
            return;
        }
        // optString gives "" for any missing key. For example, {"amount":"6"} places an order with
        // an empty order_id, order_name, ext and pay_callback.
        platform.pay(activity, gameRole, order.optString("amount"), order.optString("order_id"), order.optString("order_name"),
                order.optString("ext"), order.optString("pay_callback"), new CallbackHandler.OnChargeListener() {
                    @Override
                    public void onSuccess(PayResult result) {
                        CallbackHandler.onPaySuccess(result);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        CallbackHandler.onPayFailure(code, msg);
                    }
                });
        // Assist platforms hear about the order right away, before the fusion order result arrives
        // and whatever that result is.
        for (ThirdAssistPlatform assist : assistPlatforms) {
            assist.onPay(activity, order);
        }
    }

    public static void exit(Activity activity) {
        // Assist platforms are told first. The game's onExit fires only once the platform reports
        // onChannelExit.
        for (ThirdAssistPlatform assist : assistPlatforms) {
            assist.onExit(activity);
        }
        platform.exit(activity, new CallbackHandler.OnExitListener() {
            @Override
            public void onChannelExit() {
                CallbackHandler.onExit();
            }
        });
    }

    /**
     * 调用方法名以 "tag." 开头的辅助平台的方法，如 "xinge.getToken"
     */
    public static void invokeMethod(Activity activity, String methodName, String params) {
        for (ThirdAssistPlatform assist : assistPlatforms) {
            // Every assist platform whose tag matches is called. When none matches, the call does
            // nothing and no callback follows.
            if (methodName.startsWith(assist.getTag() + ".")) {
                assist.invokeMethod(activity, methodName, params);
            }
        }
    }

    /**
     * Each lifecycle method below forwards to the platform and then to every assist platform, in
     * list order.
     */
    public static void onCreate(Activity activity) {
        platform.onCreate(activity);
        for (ThirdAssistPlatform assist : assistPlatforms) {
            assist.onCreate(activity);
        }
    }

    public static void onStart(Activity activity) {
        platform.onStart(activity);
        for (ThirdAssistPlatform assist : assistPlatforms) {
            assist.onStart(activity);
        }
    }

    public static void onResume(Activity activity) {
        platform.onResume(activity);
        for (ThirdAssistPlatform assist : assistPlatforms) {
            assist.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        platform.onPause(activity);
        for (ThirdAssistPlatform assist : assistPlatforms) {
            assist.onPause(activity);
        }
    }

    public static void onStop(Activity activity) {
        platform.onStop(activity);
        for (ThirdAssistPlatform assist : assistPlatforms) {
            assist.onStop(activity);
        }
    }

    public static void onRestart(Activity activity) {
        platform.onRestart(activity);
        for (ThirdAssistPlatform assist : assistPlatforms) {
            assist.onRestart(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        platform.onDestroy(activity);
        for (ThirdAssistPlatform assist : assistPlatforms) {
            assist.onDestroy(activity);
        }
    }

    public static void onNewIntent(Intent intent) {
        platform.onNewIntent(intent);
        for (ThirdAssistPlatform assist : assistPlatforms) {
            assist.onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        platform.onActivityResult(requestCode, resultCode, data);
        for (ThirdAssistPlatform assist : assistPlatforms) {
            assist.onActivityResult(requestCode, resultCode, data);
        }
    }
}
