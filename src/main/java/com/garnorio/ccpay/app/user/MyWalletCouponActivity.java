/*
 * Shows two coupon lists under two tabs. Both fragments are added at once into separate
 * containers. selectTab only flips which tab is selected and which container is visible, so
 * switching tabs keeps each list as it was loaded.
 */
package com.garnorio.ccpay.app.user;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garnorio.ccpay.download.CouponFragment;
import com.garnorio.ccpay.download.OverdueCouponFragment;
import com.garnorio.pay.sdk.user.R;

/**
 * 我的优惠券：可用和已过期两个标签
 */
public class MyWalletCouponActivity extends FragmentActivity implements View.OnClickListener {

    private View usableTab;
    private View overdueTab;
    private View usableContent;
    private View overdueContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_wallet_coupon);
        findViewById(R.id.lion_activity_wallet_coupon_back).setOnClickListener(this);
        usableTab = findViewById(R.id.lion_activity_wallet_coupon_tab_usable);
        overdueTab = findViewById(R.id.lion_activity_wallet_coupon_tab_overdue);
        usableContent = findViewById(R.id.lion_activity_wallet_coupon_usable_content);
        overdueContent = findViewById(R.id.lion_activity_wallet_coupon_overdue_content);
        usableTab.setOnClickListener(this);
        overdueTab.setOnClickListener(this);

        // Both fragments are created and attached up front, and neither is recreated when the tab
        // changes.
        CouponFragment couponFragment = new CouponFragment();
        OverdueCouponFragment overdueCouponFragment = new OverdueCouponFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.lion_activity_wallet_coupon_usable_content, couponFragment)
                .add(R.id.lion_activity_wallet_coupon_overdue_content, overdueCouponFragment).commit();
        couponFragment.lazyAttach(this);
        overdueCouponFragment.lazyAttach(this);
        // Starts on the usable tab. Without this call, both containers keep the visibility given
        // in the layout.
        selectTab(true);
    }

    /**
     * 切换可用/过期标签
     */
    private void selectTab(boolean usable) {
        // Tabs and containers are always set as opposite pairs, so exactly one list is visible
        // after each call.
        usableTab.setSelected(usable);
        overdueTab.setSelected(!usable);
        usableContent.setVisibility(usable ? View.VISIBLE : View.GONE);
        overdueContent.setVisibility(usable ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference with the stored tabs; the only other registered view is
        // the back button.
        if (v == usableTab) {
            selectTab(true);
        } else if (v == overdueTab) {
            selectTab(false);
        } else {
            finish();
        }
    }
}
