/*
 * Checks the two coupon fragments of MyWalletCouponActivity against the stub cashier. A fresh
 * account holds 12 usable coupons. The usable fragment gets the first 10 when it attaches, the
 * overdue fragment shows its empty message, and scrolling to the list's end loads the last 2. The
 * account is registered through RegisterRequest and its token set on ApiClient before the activity
 * is built, so the list requests run for that user.
 */
package com.garnorio.ccpay.download.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.user.MyWalletCouponActivity;
import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.download.CouponFragment;
import com.garnorio.ccpay.download.OverdueCouponFragment;
import com.garnorio.ccpay.request.ApiClient;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.request.api.RegisterRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.CashierApi;
import stub.Net;

@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {

    @Test
    public void couponListsLoadOnAttachPageByTenAndSayWhenEmpty() {
        Net.server();
        Object[] user = new Object[1];
        // The nanoTime suffix, taken mod 100000000, gives an account name with at most eight
        // digits after "l" that changes between runs.
        new RegisterRequest(RuntimeEnvironment.getApplication(), "l" + System.nanoTime() % 100000000, "secret1",
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The success result is a ResultPair whose second part is the registered
                        // user.
                        user[0] = ((ResultPair) result).second;
                    }
                }).execute();
        // Registration is asynchronous, so the token is read only after the callback has stored
        // the user.
        Net.until(() -> user[0] != null);
        RegisterUserBean account = (RegisterUserBean) user[0];
        ApiClient.getInstance().setToken(account.token);
        for (int i = 1; i <= 12; i++) {
            // Coupons C1 to C12 are added for this uid, two more than one page of ten.
            CashierApi.addCoupon(account.uid, "C" + i, 5, false);
        }

        MyWalletCouponActivity activity = Robolectric.buildActivity(MyWalletCouponActivity.class).setup().get();
        // The fragments are taken by position: index 0 is the usable list and index 1 the overdue
        // one.
        CouponFragment usable = (CouponFragment) activity.getSupportFragmentManager().getFragments().get(0);
        OverdueCouponFragment overdue = (OverdueCouponFragment) activity.getSupportFragmentManager().getFragments().get(1);
        Net.until(() -> usable.getItemCount() == 10);
        TextView overdueMessage = overdue.getView().findViewById(R.id.lion_layout_loading_message);
        Net.until(() -> "暂无过期优惠券".contentEquals(overdueMessage.getText()));
        // The view two levels above the message holds the loading and empty layout, and it must be
        // visible.
        assertEquals(View.VISIBLE, ((View) overdueMessage.getParent().getParent()).getVisibility());

        ListView list = usable.getView().findViewById(R.id.lion_layout_listview);
        // Selecting the last row scrolls the list to its end, which starts the next page; with 10
        // already loaded, that request brings the remaining 2.
        list.setSelection(list.getCount() - 1);
        Net.until(() -> usable.getItemCount() == 12);
        // Index 10 is the 11th item, so C11 there shows that the second page was appended after C1
        // to C10 in order.
        assertEquals("C11", usable.getItems().get(10).code);
    }
}
