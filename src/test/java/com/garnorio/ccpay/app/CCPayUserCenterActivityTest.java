/*
 * Robolectric test of the ccpay wallet centre. It signs in a new account with the
 * UserCenterActivityTest helper, checks the balance and account name shown, then clicks each entry
 * and checks which screen it starts.
 */
package com.garnorio.ccpay.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garnorio.ccpay.app.user.MyWalletChangeLogActivity;
import com.garnorio.ccpay.app.user.MyWalletCouponActivity;
import com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity;
import com.garnorio.pay.sdk.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.Net;

@RunWith(RobolectricTestRunner.class)
public class CCPayUserCenterActivityTest {

    @Test
    public void walletCentreShowsTheUserAndOpensEachEntry() {
        String account = UserCenterActivityTest.signIn("w").account;
        CCPayUserCenterActivity activity = Robolectric.buildActivity(CCPayUserCenterActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.lion_activity_ccpay_user_center_balance);
        // The balance text is filled after a network answer, so the test waits for text first.
        Net.until(() -> balance.length() > 0);
        // A freshly registered account shows a zero balance.
        assertEquals("余额：0.00CC币", balance.getText().toString());
        assertEquals(account, ((TextView) activity.findViewById(R.id.lion_activity_ccpay_user_center_account_name)).getText().toString());

        // entries and screens are parallel arrays: entry i must start screen i, so the two lists
        // have to change together.
        int[] entries = {R.id.lion_activity_ccpay_user_center_recharge, R.id.lion_activity_ccpay_user_center_change_log,
                R.id.lion_activity_ccpay_user_center_coupon, R.id.lion_activity_ccpay_user_center_system_msg,
                R.id.lion_activity_ccpay_user_center_help, R.id.lion_activity_ccpay_user_center_account};
        Class<?>[] screens = {MyWalletRechargeCCActivity.class, MyWalletChangeLogActivity.class, MyWalletCouponActivity.class,
                SystemMsgListActivity.class, HelpActivity.class, UserCenterActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
