/*
 * Runs the official platform from PlatformCreater.createDefaultPlatform end to end against the
 * stub server. It loads the app's config asset into FusionSdkContext and posts the init request
 * itself to fill initResult, then logs in, reports a role and pays. The steps depend on each
 * other: login gives the channel uid under which OfficialApi stores the role, and pay is expected
 * to fail with -203 because the order stays unpaid.
 */
package com.valrovan.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrovan.example.PrintingListener;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.ThridPartyPlatform;
import com.valrovan.sdk.dto.InitResult;
import com.valrovan.sdk.oknet.NetClient;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.Net;
import stub.OfficialApi;

/** With no channel set, the official platform: guest login, role collect and an unpaid sdk pay. */
@RunWith(RobolectricTestRunner.class)
public class ValroVanPlatformTest {

    @Test
    public void guestLoginRoleAndUnpaidPay() throws Exception {
        // Starts the stub server before any request is sent.
        Net.server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrintingListener game = new PrintingListener();
        CallbackHandler.setSdkListener(game);
        Properties info = new Properties();
        info.load(activity.getAssets().open(FusionSdkContext.CONFIG_FILE));
        FusionSdkContext.init(activity, info);
        // Cleared so the wait below ends only once this test's init response has been parsed, not
        // on a value left by another test.
        FusionSdkContext.initResult = null;
        // Failures are ignored here, so a failed init shows up only as the timeout in Net.until.
        NetClient.post(NetMsgHandler.createInitRequest(activity), new NetClient.NetCallback() {
            public void onSuccess(JsonObject result) {
                FusionSdkContext.initResult = new Gson().fromJson(result, InitResult.class);
            }

            public void onFailure(int code, String msg) {
            }
        });
        Net.until(() -> FusionSdkContext.initResult != null);

        ThridPartyPlatform platform = PlatformCreater.createDefaultPlatform();
        // Passes the listener's onInitSuccess as the init callback, so the listener records it.
        platform.init(activity, info, game::onInitSuccess);
        platform.login(activity);
        Net.until(() -> game.find("onLogin") != null);
        String login = game.find("onLogin");
        // Keeps the digits after channel_uid=, so "... channel_uid=123 ..." gives 123. If the
        // pattern does not match, the whole string is kept and the role lookup below finds
        // nothing.
        String uid = login.replaceAll(".*channel_uid=(\\d+).*", "$1");
        assertTrue(login, login.startsWith("onLoginSuccess union_uid="));

        GameRoleBean role = new Gson().fromJson("{\"type\":\"1\",\"roleid\":\"9\",\"rolename\":\"r\",\"level\":\"1\",\"server_id\":\"1\",\"server_name\":\"s\"}", GameRoleBean.class);
        platform.setRoleData(activity, role);
        // The role report is asynchronous, so this waits until the stub has stored it.
        Net.until(() -> OfficialApi.role(uid) != null);
        assertEquals("9", OfficialApi.role(uid).get("roleid"));

        // A one-element array lets the anonymous listener write the outcome; null means no answer
        // yet.
        final String[] result = new String[1];
        platform.pay(activity, role, "6", "cp1", "60元宝", "x", "", new CallbackHandler.OnChargeListener() {
            public void onSuccess(PayResult r) {
                result[0] = "paid " + r.getAmount();
            }

            public void onFailure(int code, String msg) {
                result[0] = code + " " + msg;
            }
        });
        Net.until(() -> result[0] != null);
        assertEquals("-203 支付失败", result[0]);
    }
}
