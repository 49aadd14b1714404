/*
 * Plays a game through the ValroVanSdk facade, each test from a fresh GameActivity given by
 * Player.start, and checks the callbacks recorded on game.listener. These cover init and the push
 * token, login, a failed channel login as -202, role reports, an unpaid order as -203, a single
 * logout and exit killing the process. Requests go to the stub server, and the tests read back
 * what it stored through LoginApi.roles and FusionApi.orders.
 */
package com.valrovan.sdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.belvenor.jqgamesdk.common.SdkState;
import com.tencent.android.tpush.XGPushConfig;
import com.valrovan.example.GameActivity;
import com.valrovan.example.Player;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import stub.ChannelApi;
import stub.FusionApi;
import stub.LoginApi;
import stub.Net;

/** The game's calls through the facade with the JingQi channel and Xinge push set in assets/fusion.properties. */
@RunWith(RobolectricTestRunner.class)
public class ValroVanSdkTest {

    GameActivity game;

    @Before
    public void start() {
        game = Player.start();
    }

    /**
     * Builds the setRoleData JSON with only the type varying; role 7, level 5 and server 2 stay
     * fixed.
     */
    private void role(String type) {
        ValroVanSdk.setRoleData(game, "{\"type\":\"" + type + "\",\"roleid\":\"7\",\"rolename\":\"r\",\"level\":\"5\",\"server_id\":\"2\",\"server_name\":\"s\",\"partyname\":\"\"}");
    }

    @Test
    public void initReachesJqGameAndPush() {
        // Player.start has already run init, so the first callback heard is expected to be its
        // success.
        assertEquals("onInitSuccess", game.listener.heard.get(0));
        assertSame(game, SdkState.sActivity);
        // The push stub reports 0 when there is no token, so any other value means init registered
        // push.
        assertNotEquals("0", XGPushConfig.getToken(game));

        ValroVanSdk.invokeMethod(game, "xinge.getToken", "");
        // Only the xinge-prefixed call is expected to answer, so the two calls add one entry, for
        // two in all.
        ValroVanSdk.invokeMethod(game, "other.getToken", "");
        assertEquals(2, game.listener.heard.size());
        assertTrue(game.listener.heard.get(1).contains(XGPushConfig.getToken(game)));
    }

    @Test
    public void loginGivesFusionLogin() {
        String uid = Player.register(game);
        String login = game.listener.find("onLogin");
        assertTrue(login, login.startsWith("onLoginSuccess union_uid="));
        // The channel uid is expected to be jq followed by the registered uid, with an ext
        // starting with is_new true.
        assertTrue(login, login.contains("channel_uid=jq" + uid + " ext={\"is_new\":true"));
    }

    @Test
    public void channelLoginFailureGives202() {
        // A null answer on /fusion/login makes the channel login fail. The finally block
        // reinstalls the ChannelApi routes, so later tests on the shared server get the normal
        // route even if register throws.
        Net.server().route("/fusion/login", r -> null);
        try {
            Player.register(game);
        } finally {
            ChannelApi.install(Net.server());
        }
        assertEquals("onLoginFailure -202 登录失败", game.listener.find("onLogin"));
    }

    @Test
    public void roleTypesOneToThreeReachChannel() {
        String uid = Player.register(game);
        // Type 4 is sent as well, but only types 1 to 3 are expected to reach the channel, giving
        // three roles.
        role("4");
        role("1");
        role("2");
        role("3");
        Net.until(() -> LoginApi.roles(uid).size() == 3);
        // After three have arrived, this idles the looper another 500 ms and checks again, so a
        // late fourth report would show as a count of 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, LoginApi.roles(uid).size());
    }

    @Test
    public void unpaidOrderGives203() {
        String uid = Player.register(game);
        role("3");
        Player.payWithBalance(game, uid);
        assertEquals("onPayFailure -203 支付失败", game.listener.find("onPay"));
        // Although payment fails, the fusion order must still have been created with this product
        // name and is_lnpay 0.
        assertTrue(FusionApi.orders.values().stream().anyMatch(o -> "60元宝".equals(o.get("order_name")) && "0".equals(o.get("is_lnpay"))));
    }

    @Test
    public void logoutIsReportedOnce() {
        Player.register(game);
        ValroVanSdk.logout(game);
        // Counted rather than found, so a duplicate logout callback fails the test.
        assertEquals(1, game.listener.heard.stream().filter("onLogoutSuccess"::equals).count());
    }

    @Test
    public void exitGivesChannelExit() {
        Player.quit(game);
        // ShadowProcess records the kill. Exiting must not be reported as a logout.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(game.listener.find("onLogout"));
    }
}
