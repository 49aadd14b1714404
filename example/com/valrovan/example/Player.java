/*
 * Scripts a player through the example game by pressing the SDK's real views inside Robolectric.
 * Each step triggers an action on GameActivity, finds the dialog or screen that action opened,
 * fills or clicks it, then blocks on Net.until until PrintingListener has heard the matching
 * callback. start must come first, and payWithBalance needs the uid that register returns.
 */
package com.valrovan.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.app.user.MyOrderCCSdkActivity;
import com.garnorio.pay.sdk.user.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.CashierApi;
import stub.LoginApi;
import stub.Net;

/**
 * 玩家的操作：打开游戏、在 ccpay 注册框里注册并登录、在收银台用 CC 币余额支付、确认退出
 */
public class Player {

    /**
     * 启动替身服务器与游戏，等到初始化的回调
     */
    public static GameActivity start() {
        Net.server();
        // setup() drives the activity through create, start and resume, so the SDK's init runs
        // here.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The prefix "onInit" ends the wait on success and failure alike.
        Net.until(() -> game.listener.find("onInit") != null);
        return game;
    }

    /**
     * 登录：在弹出的注册框里填新账号与密码，点注册，等到登录的回调
     * @return ccpay 的 uid
     */
    public static String register(GameActivity game) {
        game.login();
        // The latest dialog is the register box that login() just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The remainder keeps at most eight digits: a nanoTime of 12345678901234 gives
        // "game78901234", so reruns rarely reuse a name.
        String account = "game" + System.nanoTime() % 100000000;
        ((EditText) dialog.findViewById(R.id.lion_dlg_edit_account)).setText(account);
        ((EditText) dialog.findViewById(R.id.lion_dlg_edit_account_pwd)).setText("secret1");
        dialog.findViewById(R.id.lion_dlg_register).performClick();
        Net.until(() -> game.listener.find("onLogin") != null);
        // The uid is read back from the stub's account record, not from the login callback.
        return LoginApi.accountByName(account).uid;
    }

    /**
     * 支付：收银台打开后取消折扣、选 CC 币余额支付并确认；替身计费答复未支付，收银台带结果回到游戏
     */
    public static void payWithBalance(GameActivity game, String uid) {
        // Seeds a balance of 100 so the amount of 6 that buy() sends can be covered.
        CashierApi.setBalance(uid, 100);
        game.buy();
        // Robolectric records started activities instead of launching them, so the cashier is
        // built by hand from the captured intent.
        Net.until(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = shadowOf(game).getNextStartedActivityForResult();
        MyOrderCCSdkActivity cashier = Robolectric.buildActivity(MyOrderCCSdkActivity.class, opened.intent).setup().get();
        ViewGroup channels = cashier.findViewById(R.id.lion_activity_user_order_info_channel_list);
        // The channel rows fill in asynchronously; searching before any row exists would find
        // none.
        Net.until(() -> channels.getChildCount() > 0);
        cashier.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_discount_layout).performClick();
        channel(channels, "CC币余额支付").performClick();
        // The check button sits on the confirmation dialog that the channel click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.lion_dlg_ccpay_check_btn).performClick();
        Net.until(cashier::isFinishing);
        // Delivers the cashier's result code and intent to the game by hand, which runs its
        // onActivityResult and so ValroVanSdk.onActivityResult.
        shadowOf(game).receiveResult(opened.intent, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        // "onPay" matches either onPaySuccess or onPayFailure.
        Net.until(() -> game.listener.find("onPay") != null);
    }

    /**
     * Returns the first row whose name text equals name exactly. Every row must carry the name
     * view, and when nothing matches the run fails with an AssertionError.
     */
    private static View channel(ViewGroup channels, String name) {
        for (int i = 0; i < channels.getChildCount(); i++) {
            TextView text = channels.getChildAt(i).findViewById(R.id.lion_activity_user_order_info_channel_item_name);
            if (name.equals(text.getText().toString())) {
                return channels.getChildAt(i);
            }
        }
        throw new AssertionError("收银台没有 " + name);
    }

    /**
     * 退出：在退出框里点确认
     */
    public static void quit(GameActivity game) {
        game.quit();
        // The latest dialog is the exit confirmation that exit() opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.lion_dlg_sure).performClick();
        Net.until(() -> game.listener.find("onExit") != null);
    }
}
