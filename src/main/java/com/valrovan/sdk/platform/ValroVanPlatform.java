/*
 * Official platform: it logs in as a guest through UserManager, then completes the fusion login
 * with the uid and token it gets back. Setting lnPay in the constructor makes the inherited pay
 * place an official order. parseOrderAndPay then charges through UserManager.sdkPay, using the
 * role saved by setRoleData. init, logout and exit need no server call and answer at once.
 */
package com.valrovan.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.rx.IResponse;
import com.valrovan.sdk.common.ThridPartyPlatform;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 官方平台（未配置渠道时使用）：游客登录、角色上报与下单支付都走官方服务器
 */
public class ValroVanPlatform extends ThridPartyPlatform {
    private final static String TAG = "ValroVanPlatform";
    /**
     * Set on each successful PayResult to mark payments made through this platform.
     */
    private final static String PAY_IDENTIFY = "valrovan";

    /**
     * Set by setRoleData and read by parseOrderAndPay, so a role must be set before paying.
     */
    private GameRoleBean mGameRoleBean;

    public ValroVanPlatform() {
        // Makes ThridPartyPlatform.pay use createValroVanOrderRequest.
        lnPay = true;
    }

    @Override
    public void init(Activity activity, Properties info, CallbackHandler.OnInitListener initListener) {
        // Sets up the context first, then the message table. A null listener is allowed, and
        // success is reported synchronously, before init returns.
        ValroVanContext.init(activity);
        Constant.Message.init();
        if (initListener != null) {
            initListener.onSuccess();
        }
    }

    @Override
    public void login(final Activity activity) {
        UserManager.getInstance(activity).guestLogin(activity, new IResponse<JSONObject>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(JSONObject data) {
                // uid and token become params[0] and params[1] in getLoginParam. A missing key
                // arrives as "" because of optString.
                doFusionSdkLogin(activity, data.optString("uid"), data.optString("token"));
            }

            @Override
            public void onError(ValroVanException e) {
                // Guest login errors use -202, the same code as a failure to build login_param.
                CallbackHandler.onLoginFailure(-202, e.getMessage());
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // No server call is made; the game is told at once that logout succeeded.
        CallbackHandler.onLogoutSuccess();
    }

    @Override
    public void exit(Activity activity, CallbackHandler.OnExitListener onExitListener) {
        if (onExitListener != null) {
            // Answering at once lets ValroVanSdk.exit deliver the game's onExit right away.
            onExitListener.onChannelExit();
        }
    }

    @Override
    public void setRoleData(Context context, GameRoleBean gameRole) {
        this.mGameRoleBean = gameRole;
        // Seven role fields go to the official server. The outcome of the report is only logged
        // and never reaches the game.
        Map<String, String> role = new HashMap<>();
        role.put("type", gameRole.getType());
        role.put("roleid", gameRole.getRoleid());
        role.put("rolename", gameRole.getRolename());
        role.put("level", gameRole.getLevel());
        role.put("server_id", gameRole.getServer_id());
        role.put("server_name", gameRole.getServer_name());
        role.put("partyname", gameRole.getPartyname());
        UserManager.getInstance(context).collectRole(context, role, new IResponse<JSONObject>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(JSONObject res) {
                Log.i(TAG, "角色上报成功");
            }

            @Override
            public void onError(ValroVanException e) {
                Log.e(TAG, "角色上报失败 " + e.getMessage());
            }
        });
    }

    @Override
    protected JSONObject getLoginParam(String... params) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Needs at least two params, in the order uid then token, as login passes them.
        jsonObject.put("uid", params[0]);
        jsonObject.put("token", params[1]);
        return jsonObject;
    }

    @Override
    protected void parseOrderAndPay(Context context, final JsonObject jsonObj, final CallbackHandler.OnChargeListener onChargeListener) {
        Map<String, String> order = new HashMap<>();
        // order_id, gold, cp_goodName and ext must all be present in the order data. gold is sent
        // as amount and cp_goodName as subject.
        order.put("order_id", jsonObj.get("order_id").getAsString());
        order.put("amount", jsonObj.get("gold").getAsString());
        order.put("subject", jsonObj.get("cp_goodName").getAsString());
        order.put("ext", jsonObj.get("ext").getAsString());
        order.put("roleid", mGameRoleBean.getRoleid());
        order.put("server_id", mGameRoleBean.getServer_id());
        UserManager.getInstance(context).sdkPay(context, order, new IResponse<JSONObject>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(JSONObject data) {
                // Only the status "paid" counts as success; "pending" or a missing status reports
                // -203.
                if ("paid".equals(data.optString("status"))) {
                    PayResult rsl = new PayResult();
                    // The amount reported to the game comes from cp_amount, not gold: for example,
                    // cp_amount "600" gives 600.
                    rsl.setAmount(jsonObj.get("cp_amount").getAsLong());
                    rsl.setPayIdentify(PAY_IDENTIFY);
                    onChargeListener.onSuccess(rsl);
                } else {
                    onChargeListener.onFailure(-203, "支付失败");
                }
            }

            @Override
            public void onError(ValroVanException e) {
                // Errors reuse -203 with the exception's message.
                onChargeListener.onFailure(-203, e.getMessage());
            }
        });
    }
}
