/*
 * Robolectric tests that drive the game-facing JqGame calls end to end against the servers in the
 * stub package. They cover init, login through the ccpay account dialog, role reports, payment
 * through the cashier screen, exit and logout. Each test starts from a cleared SdkManager and a
 * new activity, and registers a new account so that no two tests share a user. Answers arrive
 * asynchronously, so checks wait through Net.until. Tests that change stub settings restore them
 * in finally.
 */
package com.belvenor.jqgamesdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.config.GameConfig;
import com.belvenor.jqgamesdk.manager.SdkManager;
import com.belvenor.jqgamesdk.result.IResult;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.user.MyOrderCCSdkActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.CashierApi;
import stub.ChannelApi;
import stub.LoginApi;
import stub.Net;

/**
 * The channel jobs as the game drives them through JqGame, with the ccpay dialogs and screens.
 */
@RunWith(RobolectricTestRunner.class)
public class JqGameTest {

    private Activity game;

    /** What one IResult received. */
    static class Result<T> implements IResult<T> {
        /**
         * Both fields stay null until a callback arrives, so a test tells success from failure by
         * which one is set.
         */
        T data;
        String fail;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onFail(String message) {
            fail = message;
        }
    }

    @Before
    public void startGame() throws Exception {
        Net.server();
        // a new process: SdkManager starts over
        Field instance = SdkManager.class.getDeclaredField("instance");
        // setAccessible is needed because the field is private. null is passed as the target
        // because the field is static.
        instance.setAccessible(true);
        instance.set(null, null);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        Result<String> init = new Result<>();
        JqGame.init(game, init);
        assertEquals("初始化成功", init.data);
    }

    /** Logs in through the ccpay account dialog with a new account; returns the ccpay uid. */
    private String login(Result<LoginInfo> result) {
        // nanoTime modulo 10^8 keeps up to eight digits. For example, …1234567890 gives
        // "jq34567890", which gives each run an unused account name.
        String account = "jq" + System.nanoTime() % 100000000;
        JqGame.login(game, result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.lion_dlg_edit_account)).setText(account);
        ((TextView) dialog.findViewById(R.id.lion_dlg_edit_account_pwd)).setText("secret123");
        dialog.findViewById(R.id.lion_dlg_register).performClick();
        // Waits for either callback, so the failure tests can use this helper too.
        Net.until(() -> result.data != null || result.fail != null);
        // The ccpay uid is looked up on the stub login server by account name, because the game
        // receives only the prefixed form.
        return LoginApi.accountByName(account).uid;
    }

    @Test
    public void loginReachesTheAdapterServerAndGivesItsUidAndToken() {
        Result<LoginInfo> result = new Result<>();
        String ccpayUid = login(result);
        // The game sees the ccpay uid with a "jq" prefix; ccpay uid 5 becomes "jq5".
        assertEquals("jq" + ccpayUid, result.data.getUid());
        assertNotNull(result.data.getToken());
        assertEquals(result.data.getToken(), GameConfig.token);
        // A successful login also attaches the floating view to the game window.
        assertNotNull(game.getWindow().getDecorView().findViewById(R.id.lion_view_float));
    }

    @Test
    public void keyNotMatchingGivesLoginFailWithToast() {
        // Replaces the app key held by the stub channel server, so the key check fails.
        ChannelApi.settings(GameConfig.appId, "another-key");
        try {
            Result<LoginInfo> result = new Result<>();
            login(result);
            assertNull(result.data);
            assertEquals("登录失败", result.fail);
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in finally, so a failed assertion does not leave the wrong key for later
            // tests.
            ChannelApi.settings(GameConfig.appId, GameConfig.appKey);
        }
    }

    @Test
    public void serverErrorOnLoginGivesLoginFail() {
        ChannelApi.maintenance(true);
        try {
            Result<LoginInfo> result = new Result<>();
            login(result);
            assertNull(result.data);
            assertEquals("登录失败", result.fail);
        } finally {
            ChannelApi.maintenance(false);
        }
    }

    @Test
    public void roleReportsGoOutAsTypes2Then3Then4() {
        String ccpayUid = login(new Result<>());
        RoleInfo role = new RoleInfo();
        role.setUid("jq" + ccpayUid);
        role.setGameServerId("1");
        role.setRoleLev("1");
        role.setRoleName("勇者");
        JqGame.commitRoleInfo(role);
        role.setRoleLev("2");
        JqGame.commitRoleInfo(role);
        // Two commits are expected to produce three reports, so the first commit sends two of
        // them. The wait is on the count the stub server received.
        Net.until(() -> LoginApi.roles(ccpayUid).size() == 3);
        List<Integer> types = new ArrayList<>();
        for (JSONObject sent : LoginApi.roles(ccpayUid)) {
            types.add(sent.optInt("dataType"));
        }
        // the reports travel in parallel: compare them in order of type
        Collections.sort(types);
        assertEquals("[2, 3, 4]", types.toString());
    }

    @Test
    public void payCreatesTheOrderOpensTheCashierAndUnpaidGivesPayFail() {
        String ccpayUid = login(new Result<>());
        CashierApi.setBalance(ccpayUid, 100);
        PaymentInfo payment = new PaymentInfo();
        payment.setCpBillNo("CP" + System.nanoTime());
        payment.setOrderAmount("6");
        payment.setSubject("60元宝");
        payment.setUid("jq" + ccpayUid);
        payment.setServerId("1");
        payment.setServerName("一服");
        payment.setRoleId("r1");
        payment.setRoleName("勇者");
        payment.setRoleLevel("10");
        payment.setExtraInfo("ext");
        Result<String> result = new Result<>();
        JqGame.pay(game, payment, result);

        // pay creates the order on the channel server and then starts the cashier for a result.
        // The test waits for that started intent; Robolectric does not launch it.
        Net.until(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = shadowOf(game).getNextStartedActivityForResult();
        // The cashier intent carries the channel order id, which the stub maps back to the game's
        // bill number.
        String orderId = opened.intent.getStringExtra("partnerTransactionNo");
        assertEquals(payment.getCpBillNo(), ChannelApi.order(orderId).optString("cpBillNo"));

        // The cashier is built by hand from the captured intent, so it runs as the started screen
        // would.
        MyOrderCCSdkActivity cashier = Robolectric.buildActivity(MyOrderCCSdkActivity.class, opened.intent).setup().get();
        ViewGroup channels = cashier.findViewById(R.id.lion_activity_user_order_info_channel_list);
        Net.until(() -> channels.getChildCount() > 0);
        cashier.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_discount_layout).performClick();
        for (int i = 0; i < channels.getChildCount(); i++) {
            View item = channels.getChildAt(i);
            // Clicks only the channel row whose name is the CC-coin balance option.
            if ("CC币余额支付".equals(((TextView) item.findViewById(R.id.lion_activity_user_order_info_channel_item_name)).getText().toString())) {
                item.performClick();
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.lion_dlg_ccpay_check_btn).performClick();
        Net.until(cashier::isFinishing);
        // Passes the cashier's result back by hand with the original request code, as the activity
        // stack would deliver it.
        JqGame.onActivityResult(game, opened.requestCode, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());

        assertNull(result.data);
        assertEquals("支付失败", result.fail);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorOnAddOrderGivesPayFail() {
        String ccpayUid = login(new Result<>());
        ChannelApi.maintenance(true);
        try {
            PaymentInfo payment = new PaymentInfo();
            payment.setCpBillNo("CP" + System.nanoTime());
            payment.setOrderAmount("6");
            payment.setUid("jq" + ccpayUid);
            Result<String> result = new Result<>();
            JqGame.pay(game, payment, result);
            Net.until(() -> result.fail != null);
            assertEquals("支付失败", result.fail);
            // When order creation fails, no cashier is started.
            assertNull(shadowOf(game).peekNextStartedActivityForResult());
        } finally {
            ChannelApi.maintenance(false);
        }
    }

    @Test
    public void quittingInTheExitDialogCallsTheExitListener() {
        // A one-element array, so the lambda can set the flag despite Java requiring effectively
        // final locals.
        boolean[] exited = {false};
        JqGame.exit(game, () -> exited[0] = true);
        ShadowDialog.getLatestDialog().findViewById(R.id.lion_dlg_sure).performClick();
        assertTrue(exited[0]);
        assertTrue(game.isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void logoutIsQuietAndSwitchAccountReachesTheFloatBallListener() {
        int[] switched = {0};
        JqGame.setSwitchAccountForFloatBallListener(() -> switched[0]++);
        JqGame.logout();
        assertEquals(0, switched[0]);
        // Only SdkManager.switchAccount reaches the listener; logout, before and after, leaves the
        // count unchanged.
        SdkManager.getInstance().switchAccount();
        assertEquals(1, switched[0]);
        JqGame.logout();
        assertEquals(1, switched[0]);
    }
}
