/*
 * Robolectric tests for the cashier that a game opens through the SDK. Each test registers and
 * signs in a new account, then uses a plain Activity as the game that calls CCPaySdk.pay4OLGame.
 * The recorded for-result intent is used to build MyOrderCCSdkActivity, and the tests then toggle
 * the discount, pick coupons and click channels, checking amounts, toasts, dialogs and the status
 * the SDK listener receives. CashierApi seeds balances, coupons and paid orders keyed by the
 * account's uid. pay() writes the status and opened fields, which returnToGame() and the tests
 * later read, so pay() has to come first.
 */
package com.garnorio.ccpay.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.request.ApiClient;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.request.api.RegisterRequest;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccsdk.SdkPayListener;
import com.garnorio.pay.sdk.user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.CashierApi;
import stub.Net;

@RunWith(RobolectricTestRunner.class)
public class MyOrderCCSdkActivityTest {

    /**
     * This is the account signed in for the test; its uid keys the CashierApi seeding.
     */
    RegisterUserBean user;
    /**
     * This activity starts the cashier for a result and is handed that result back.
     */
    Activity game;
    /**
     * This holds the last status passed to the pay listener; pay() resets it to 0, so a listener
     * that never fires leaves 0.
     */
    int status;
    /**
     * This records the cashier start recorded on game; its requestCode is passed back in
     * returnToGame().
     */
    ShadowActivity.IntentForResult opened;

    @Before
    public void signIn() {
        user = signInNewAccount();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Registers a new account through the API and keeps its session, as a login does. */
    static RegisterUserBean signInNewAccount() {
        Net.server();
        // A one-element array lets the anonymous callback store the answer, since a local captured
        // by it must be effectively final.
        final ResultPair[] result = new ResultPair[1];
        // The account name is a nanosecond remainder below 100000000: for example, 123456789012
        // gives "w56789012", so consecutive tests register different names.
        String account = "w" + System.nanoTime() % 100000000;
        new RegisterRequest(RuntimeEnvironment.getApplication(), account, "secret1", new HttpCallback() {
            public void onSuccess(Object o) {
                result[0] = (ResultPair) o;
            }

            public void onFailure(int code, String msg) {
                // A failed registration throws from the callback, so setup stops instead of
                // waiting on an answer that never comes.
                throw new AssertionError(code + " " + msg);
            }

            public void onFinish() {
                if (result[0] == null) {
                    throw new AssertionError("no answer");
                }
            }
        }).execute();
        Net.until(() -> result[0] != null);
        // The second element of the ResultPair holds the registered user, including the session
        // token.
        RegisterUserBean user = (RegisterUserBean) result[0].second;
        // The token goes on the shared ApiClient instance, so every later request in the test acts
        // as this account.
        ApiClient.getInstance().setToken(user.token);
        return user;
    }

    /** The game pays through the SDK; the cashier it opens is started and its channels loaded. */
    MyOrderCCSdkActivity pay(String orderId) {
        status = 0;
        // The amount argument "6" is what the cashier shows as 6.00元. The listener keeps only the
        // status code.
        CCPaySdk.getInstance().pay4OLGame(game, orderId, null, "60元宝", "6", "ext", null, new SdkPayListener() {
            public void onPayResult(int s, String message, String id) {
                status = s;
            }
        });
        // This takes the for-result start the SDK made on game; the cashier is then built from
        // that same intent.
        opened = shadowOf(game).getNextStartedActivityForResult();
        MyOrderCCSdkActivity cashier = Robolectric.buildActivity(MyOrderCCSdkActivity.class, opened.intent).setup().get();
        ViewGroup channels = cashier.findViewById(R.id.lion_activity_user_order_info_channel_list);
        // Payment channels load asynchronously, so channel() would find nothing before this wait.
        Net.until(() -> channels.getChildCount() > 0);
        return cashier;
    }

    static View channel(Activity cashier, String name) {
        // Channels are matched by their displayed name, and null is returned when no row has that
        // name.
        ViewGroup channels = cashier.findViewById(R.id.lion_activity_user_order_info_channel_list);
        for (int i = 0; i < channels.getChildCount(); i++) {
            TextView text = channels.getChildAt(i).findViewById(R.id.lion_activity_user_order_info_channel_item_name);
            if (name.equals(text.getText().toString())) {
                return channels.getChildAt(i);
            }
        }
        return null;
    }

    static String amount(Activity cashier) {
        return ((TextView) cashier.findViewById(R.id.lion_activity_user_order_info_pay_amount)).getText().toString();
    }

    /** Hands the cashier's result back to the SDK, as the game's onActivityResult does. */
    void returnToGame(Activity cashier) {
        // The result code and intent are read only after the cashier has finished and set them.
        Net.until(cashier::isFinishing);
        // The recorded requestCode is passed back so the SDK matches this result to the pay call.
        CCPaySdk.getInstance().onActivityResult(game, opened.requestCode, shadowOf(cashier).getResultCode(),
                shadowOf(cashier).getResultIntent());
    }

    int payByBalance(String orderId) {
        MyOrderCCSdkActivity cashier = pay(orderId);
        // The discount is preselected and cannot be combined with balance payment, so this click
        // turns it off before the balance channel is chosen.
        cashier.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_discount_layout).performClick();
        channel(cashier, "CC币余额支付").performClick();
        // Confirming in the balance check dialog sends the payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.lion_dlg_ccpay_check_btn).performClick();
        returnToGame(cashier);
        return status;
    }

    @Test
    public void payFromGameOpensCashierWithOrderAmount() {
        MyOrderCCSdkActivity cashier = pay("G" + System.nanoTime());
        assertEquals("6.00元", ((TextView) channel(cashier, "微信支付")
                .findViewById(R.id.lion_activity_user_order_info_channel_item_price)).getText().toString());
        // discount is offered and preselected: 6 - 0.60
        assertEquals("5.40元", amount(cashier));
        // 0.60 off 6.00 is 10 percent, shown as 9.0 on the ten-based scale.
        assertEquals("可优惠0.60元（9.0折）", ((TextView) cashier.findViewById(
                R.id.lion_activity_order_info_header_coupon_type_2_discount_num)).getText().toString());

        cashier.onBackPressed();
        returnToGame(cashier);
        // Leaving the cashier with back gives the listener 203.
        assertEquals(203, status);
    }

    @Test
    public void balanceTooLowShowsNotEnoughDialog() {
        CashierApi.setBalance(user.uid, 10);
        MyOrderCCSdkActivity cashier = pay("G" + System.nanoTime());
        // with the discount on, CC balance is refused
        channel(cashier, "CC币余额支付").performClick();
        // Clicking the balance channel while the discount is on is refused with a toast and opens
        // no dialog.
        assertEquals("折扣与CC币余额支付不能同时使用", ShadowToast.getTextOfLatestToast());

        cashier.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_discount_layout).performClick();
        channel(cashier, "CC币余额支付").performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        // The check dialog shows the seeded balance of 10 as "10.0".
        assertEquals("10.0", ((TextView) check.findViewById(R.id.lion_dlg_ccpay_check_balance)).getText().toString());
        // the balance was spent elsewhere meanwhile: the server refuses the payment
        CashierApi.setBalance(user.uid, 1);
        check.findViewById(R.id.lion_dlg_ccpay_check_btn).performClick();
        // Only the not-enough dialog has a title view, so this waits until it has replaced the
        // check dialog as the latest one.
        Net.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lion_dlg_title) != null);
        Dialog notEnough = ShadowDialog.getLatestDialog();
        assertEquals("余额不足", ((TextView) notEnough.findViewById(R.id.lion_dlg_title)).getText().toString());

        notEnough.findViewById(R.id.lion_dlg_sure).performClick();
        assertFalse(notEnough.isShowing());
        assertEquals(MyWalletRechargeCCActivity.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        // Confirming dismisses the dialog and opens the wallet recharge screen, while the cashier
        // stays open.
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void unpaidGivesListener201AndMarkedPaidGives200() {
        // A balance of 100 covers the 6.00 order. An ordinary order reports 201, and an order
        // marked paid in the stub reports 200.
        CashierApi.setBalance(user.uid, 100);
        assertEquals(201, payByBalance("G" + System.nanoTime()));

        String paidOrder = "G" + System.nanoTime();
        CashierApi.markPaid(paidOrder);
        assertEquals(200, payByBalance(paidOrder));
    }

    /** Picks the 5 yuan coupon in the coupon screen the cashier opens. */
    static void chooseCoupon(MyOrderCCSdkActivity cashier) {
        // Clicking the coupon row starts the coupon picker for a result. The user must have
        // exactly one coupon, or the count wait below never holds.
        cashier.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_coupon_layout).performClick();
        Intent pick = shadowOf(cashier).getNextStartedActivityForResult().intent;
        GameCouponActivity picker = Robolectric.buildActivity(GameCouponActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.lion_activity_game_coupon_list);
        Net.until(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(picker.isFinishing());
        // The picker's result intent is fed back as RESULT_OK, as the system would when the picker
        // finishes.
        shadowOf(cashier).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void couponAndDiscountLowerAmountDue() {
        CashierApi.addCoupon(user.uid, "C" + System.nanoTime(), 5, false);
        MyOrderCCSdkActivity cashier = pay("G" + System.nanoTime());
        View discount = cashier.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_discount_layout);
        // The discount row is a toggle: the first click removes the preselected discount (6.00),
        // and the second restores it (5.40).
        discount.performClick();
        assertEquals("6.00元", amount(cashier));
        discount.performClick();
        assertEquals("5.40元", amount(cashier));

        chooseCoupon(cashier);
        // The 5 coupon replaces the discount rather than adding to it: 6.00 minus 5.00 is 1.00,
        // and the discount selector is cleared.
        assertEquals("1.00元", amount(cashier));
        assertEquals("-5.00元", ((TextView) cashier.findViewById(
                R.id.lion_activity_order_info_header_coupon_type_2_coupon_num)).getText().toString());
        assertFalse(cashier.discountSelector.isSelected());
    }

    @Test
    public void cardChannelWithCouponIsRefused() {
        CashierApi.addCoupon(user.uid, "C" + System.nanoTime(), 5, false);
        MyOrderCCSdkActivity cashier = pay("G" + System.nanoTime());
        chooseCoupon(cashier);
        // This drops the coupon picker start recorded by chooseCoupon, so the null check below
        // sees only what the card click started.
        shadowOf(cashier).clearNextStartedActivities();
        channel(cashier, "充值卡支付").performClick();
        assertEquals("充值卡、游戏卡不能与优惠券同时使用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cashier).getNextStartedActivity());

        // with the discount instead, the card screen opens with the card types
        cashier.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_discount_layout).performClick();
        channel(cashier, "游戏点卡支付").performClick();
        Net.until(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        Intent card = shadowOf(cashier).getNextStartedActivity();
        assertEquals(MyGameCardActivity.class.getName(), card.getComponent().getClassName());
        // The game-card screen opens once the card types have loaded, and it gets request_times 3.
        assertEquals(3, card.getIntExtra("request_times", 0));
    }
}
