/*
 * Holds the fusion-server steps shared by every login and payment platform, and leaves the
 * provider-specific parts to subclasses through getLoginParam and parseOrderAndPay. Both server
 * calls go through NetClient, so their callbacks run on the main thread. doFusionSdkLogin reads
 * the access token saved by a successful ValroVanSdk.init, so it can only run after that init has
 * succeeded. pay needs the role saved by ValroVanSdk.setRoleData.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrovan.sdk.dto.LoginRequest;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.dto.OrderRequest;
import com.valrovan.sdk.oknet.NetClient;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录、支付所走的平台（渠道或官方）。子类登录渠道后调 doFusionSdkLogin 完成融合登录；
 * pay 先在融合服务器下单，再把订单交给子类的 parseOrderAndPay 去渠道支付。
 */
public abstract class ThridPartyPlatform {
    private final static String TAG = "ThridPartyPlatform";

    /**
     * true 时下官方订单（is_lnpay "1"），否则下渠道订单
     */
    protected boolean lnPay = false;

    public abstract void init(Activity activity, Properties info, CallbackHandler.OnInitListener initListener);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void exit(Activity activity, CallbackHandler.OnExitListener onExitListener);

    public abstract void setRoleData(Context context, GameRoleBean gameRole);

    /**
     * Lifecycle hooks do nothing by default. ValroVanSdk forwards each Activity callback here
     * before the assist platforms, so a subclass overrides only the ones its provider needs.
     */
    public void onCreate(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * @param params 渠道登录的结果
     * @return 融合登录请求里渠道部分的参数
     */
    protected abstract JSONObject getLoginParam(String... params) throws JSONException;

    /**
     * @param jsonObj 融合订单：order_id、gold、cp_goodName、ext、cp_amount
     */
    protected abstract void parseOrderAndPay(Context context, JsonObject jsonObj, CallbackHandler.OnChargeListener onChargeListener);

    /**
     * 渠道登录成功后，以渠道的登录结果登录融合服务器，结果回给游戏
     */
    protected void doFusionSdkLogin(Activity activity, String... loginResult) {
        LoginRequest request = new LoginRequest();
        request.setApiUrl("/sdk/user/login");
        request.setAppsecret(FusionSdkContext.fusionAppKey);
        // Needs FusionSdkContext.initResult, which ValroVanSdk.init fills in only after the fusion
        // init request succeeds.
        request.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        // Sent as the decimal count of milliseconds, not seconds.
        request.setTime(String.valueOf(System.currentTimeMillis()));
        try {
            request.setLogin_param(getLoginParam(loginResult).toString());
        } catch (JSONException e) {
            // A JSONException from the subclass ends the login here with -202, before any network
            // call is made.
            CallbackHandler.onLoginFailure(-202, "登录失败");
            return;
        }
        NetClient.post(request, new NetClient.NetCallback() {
            @Override
            public void onSuccess(JsonObject result) {
                // Only the data part of the parsed response reaches the game. NetClient has
                // already checked code and calls onSuccess only when code is 0.
                LoginResponse response = new Gson().fromJson(result, LoginResponse.class);
                CallbackHandler.onLoginSuccess(response.data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Server codes pass through unchanged; NetClient uses -1 for network or parse
                // errors.
                CallbackHandler.onLoginFailure(code, msg);
            }
        });
    }

    /**
     * 在融合服务器下单，成功后由 parseOrderAndPay 支付
     */
    public void pay(final Activity activity, GameRoleBean role, String amount, String orderId, String orderName, String ext, String payCallbackUrl, final CallbackHandler.OnChargeListener onChargeListener) {
        // lnPay picks the order builder: the official one when true, otherwise the channel one,
        // which also sends FusionSdkContext.fusionAdVer. role must not be null, since four of its
        // fields are read here.
        OrderRequest request = lnPay
                ? NetMsgHandler.createValroVanOrderRequest(amount, ext, role.getLevel(), orderId, orderName, role.getRoleid(), role.getRolename(), role.getServer_name(), payCallbackUrl)
                : NetMsgHandler.createOrderRequest(amount, ext, role.getLevel(), orderId, orderName, role.getRoleid(), role.getRolename(), role.getServer_name(), FusionSdkContext.fusionAdVer, payCallbackUrl);
        NetClient.post(request, new NetClient.NetCallback() {
            @Override
            public void onSuccess(JsonObject result) {
                // Only the "data" object of the response is passed on. The subclass charges the
                // user and reports to onChargeListener itself.
                parseOrderAndPay(activity, result.getAsJsonObject("data"), onChargeListener);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(TAG, "下单失败 " + code + " " + msg);
                // Order failures go straight to the listener, so parseOrderAndPay is not reached.
                onChargeListener.onFailure(code, msg);
            }
        });
    }
}
