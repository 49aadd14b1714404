/*
 * Robolectric tests for the wallet screens: the coupon list with usable and expired tabs and
 * paging, the change log with its type and time filter and detail screen, a filter change made
 * while a page is loading, and wallet recharge leading to the recharge cashier. Each test signs in
 * a new account through MyOrderCCSdkActivityTest.signInNewAccount, seeds data for its uid through
 * CashierApi, builds the activity and waits on row counts. list() and rows() read a fragment's
 * list inside a given container and count its data rows without header and footer.
 */
package com.garnorio.ccpay.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.pay.sdk.user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.CashierApi;
import stub.Net;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    RegisterUserBean user;

    @Before
    public void signIn() {
        user = MyOrderCCSdkActivityTest.signInNewAccount();
    }

    /** The list of a fragment hosted in the container, and its row count without header and footer. */
    static ListView list(View container) {
        // Every fragment's list has the same id, so the lookup is scoped to the container that
        // hosts the wanted fragment.
        return container.findViewById(com.garnorio.ccpay.R.id.lion_layout_listview);
    }

    static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void couponsListUsableAndExpiredWithPaging() {
        for (int i = 0; i < 12; i++) {
            CashierApi.addCoupon(user.uid, "U" + i, 5, false);
        }
        CashierApi.addCoupon(user.uid, "X1", 8, true);
        MyWalletCouponActivity activity = Robolectric.buildActivity(MyWalletCouponActivity.class).setup().get();
        ListView usable = list(activity.findViewById(R.id.lion_activity_wallet_coupon_usable_content));
        ListView overdue = list(activity.findViewById(R.id.lion_activity_wallet_coupon_overdue_content));
        // The first page holds 10 usable coupons out of 12, and the single expired coupon fills
        // the other tab.
        Net.until(() -> rows(usable) == 10 && rows(overdue) == 1);

        // scrolled to the end: the next page comes, and a short page ends the paging
        shadowOf(usable).getOnScrollListener().onScroll(usable, 0, 11, 11);
        Net.until(() -> rows(usable) == 12);
        // The second page brings only 2 rows, fewer than a full 10, so the listener is removed and
        // no further page is asked for.
        assertNull(shadowOf(usable).getOnScrollListener());

        activity.findViewById(R.id.lion_activity_wallet_coupon_tab_overdue).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lion_activity_wallet_coupon_overdue_content).getVisibility());
        // The row read here is the one expired coupon, worth 8.
        View row = overdue.getAdapter().getView(1, null, overdue);
        assertEquals("8元优惠券", ((TextView) row.findViewById(R.id.lion_activity_user_coupon_item_name)).getText().toString());
    }

    @Test
    public void changeLogFiltersByTypeAndTimeAndOpensDetail() {
        CashierApi.addLog(user.uid, "recharge", "充值CC币", "+30.00", 0);
        CashierApi.addLog(user.uid, "expense", "购买60元宝", "-6.00", 3);
        CashierApi.addLog(user.uid, "recharge", "充值CC币", "+50.00", 40);
        MyWalletChangeLogActivity activity = Robolectric.buildActivity(MyWalletChangeLogActivity.class).setup().get();
        ListView log = list(activity.findViewById(R.id.lion_activity_wallet_change_log_content));
        // Three entries are seeded for the account: two recharges and one expense.
        Net.until(() -> rows(log) == 3);

        activity.findViewById(R.id.lion_activity_wallet_change_log_filter).performClick();
        ViewGroup filter = activity.findViewById(R.id.lion_activity_wallet_change_log_filter_content);
        assertEquals(View.VISIBLE, filter.getVisibility());
        ((RadioButton) activity.findViewById(R.id.lion_activity_type_recharge_log)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.lion_activity_last_week)).setChecked(true);
        // The filter panel's first child applies the chosen type and period, which hides the panel
        // and reloads the log.
        filter.getChildAt(0).performClick();
        assertEquals(View.GONE, filter.getVisibility());
        // Recharge type plus last week leaves one row: the +30.00 entry seeded with 0 as its last
        // argument.
        Net.until(() -> rows(log) == 1);

        View row = log.getAdapter().getView(0, null, log);
        assertEquals("+30.00", ((TextView) row.findViewById(R.id.lion_activity_wallet_change_log_item_amount)).getText().toString());
        // Clicking a row starts the detail screen, which is built from that intent and shows the
        // entry's type and title.
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        MyWalletChangeLogDetailActivity detailActivity = Robolectric.buildActivity(MyWalletChangeLogDetailActivity.class, detail).setup().get();
        assertEquals("充值", ((TextView) detailActivity.findViewById(R.id.lion_activity_wallet_change_log_detail_type)).getText().toString());
        assertEquals("充值CC币", ((TextView) detailActivity.findViewById(R.id.lion_activity_wallet_change_log_detail_title)).getText().toString());
    }

    @Test
    public void filterChangedWhileTheNextPageIsOutShowsOnlyTheNewFilter() throws Exception {
        for (int i = 0; i < 11; i++) {
            CashierApi.addLog(user.uid, "expense", "购买60元宝", "-6.00", 1);
        }
        CashierApi.addLog(user.uid, "recharge", "充值CC币", "+30.00", 0);
        MyWalletChangeLogActivity activity = Robolectric.buildActivity(MyWalletChangeLogActivity.class).setup().get();
        ListView log = list(activity.findViewById(R.id.lion_activity_wallet_change_log_content));
        // Eleven expense entries fill a first page of 10, while the one recharge entry waits
        // beyond it.
        Net.until(() -> rows(log) == 10);

        shadowOf(log).getOnScrollListener().onScroll(log, 0, 11, 11);
        // The real-time pause lets the next-page request go out before the filter changes.
        Thread.sleep(300);
        activity.findViewById(R.id.lion_activity_wallet_change_log_filter).performClick();
        ((RadioButton) activity.findViewById(R.id.lion_activity_type_recharge_log)).setChecked(true);
        ((ViewGroup) activity.findViewById(R.id.lion_activity_wallet_change_log_filter_content)).getChildAt(0).performClick();
        Net.until(() -> rows(log) == 1);
        // Running the main looper for a further second gives the late page answer time to arrive;
        // the count must stay at the filtered 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, rows(log));
    }

    @Test
    public void walletRechargeCreatesOrderAndOpensRechargeCashier() {
        CashierApi.setBalance(user.uid, 12.5);
        MyWalletRechargeCCActivity activity = Robolectric.buildActivity(MyWalletRechargeCCActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.lion_activity_wallet_recharge_balance);
        Net.until(() -> balance.getText().length() > 0);
        // The balance of 12.5 is shown with two decimals.
        assertEquals("余额：12.50CC币", balance.getText().toString());

        activity.findViewById(R.id.lion_activity_wallet_recharge_submit).performClick();
        // Submitting with no amount is refused with a toast, without creating an order.
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.lion_activity_wallet_recharge_money)).setText("30");
        activity.findViewById(R.id.lion_activity_wallet_recharge_submit).performClick();
        Net.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderForRechargeCCActivity.class.getName(), order.getComponent().getClassName());
        // The order passed to the recharge cashier carries the typed amount unchanged, as "30".
        assertEquals("30", ((EntityOrderInfoBean) order.getSerializableExtra("data")).money);

        MyOrderForRechargeCCActivity cashier = Robolectric.buildActivity(MyOrderForRechargeCCActivity.class, order).setup().get();
        Net.until(() -> MyOrderCCSdkActivityTest.channel(cashier, "微信支付") != null);
        assertEquals("30", MyOrderCCSdkActivityTest.amount(cashier));
        // The recharge cashier offers no balance channel and shows the amount as "30".
        assertNull(MyOrderCCSdkActivityTest.channel(cashier, "CC币余额支付"));
        assertFalse(cashier.isFinishing());
    }
}
