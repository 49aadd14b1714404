/*
 * Hosts the wallet log list with a filter panel that can be shown and hidden. The list fragment
 * starts for the current user with type index 0 and time index 3. When the filter view reports
 * that loading starts, the panel hides and the list is queried again with the strings at the
 * chosen indexes of LOG_TYPES and TIME_RANGES.
 */
package com.garnorio.ccpay.app.user;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.wallet.changelog.LogFilterView;
import com.garnorio.ccpay.wallet.changelog.WalletChangeLogFragment;
import com.garnorio.pay.sdk.user.R;

/**
 * 钱包明细：按类型（全部/充值/消费）和时间（一天/一周/一个月/三个月）筛选的分页列表
 */
public class MyWalletChangeLogActivity extends FragmentActivity
        implements View.OnClickListener, LogFilterView.LoadingListener {

    /** 筛选面板的类型索引和时间索引对应的请求参数 */
    private static final String[] LOG_TYPES = {"all", "recharge", "expense"};
    /**
     * Indexes from LogFilterView select directly from these arrays, so both arrays must stay in
     * the filter view's order; an index past the end throws.
     */
    private static final String[] TIME_RANGES = {"day", "week", "month", "three_month"};

    private WalletChangeLogFragment changeLogFragment;
    private LogFilterView filterView;
    private View filterContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_wallet_change_log);
        findViewById(R.id.lion_activity_wallet_change_log_back).setOnClickListener(this);
        findViewById(R.id.lion_activity_wallet_change_log_filter).setOnClickListener(this);
        filterContent = findViewById(R.id.lion_activity_wallet_change_log_filter_content);

        changeLogFragment = new WalletChangeLogFragment();
        filterView = new LogFilterView();
        // 默认显示近三个月的全部记录
        filterView.setTimeIndex(3);
        filterView.setListener(this);
        changeLogFragment.setParams(SDK.getInstance().getUserId(), LOG_TYPES[0], TIME_RANGES[3]);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.lion_activity_wallet_change_log_content, changeLogFragment)
                .add(R.id.lion_activity_wallet_change_log_filter_content, filterView).commit();
        changeLogFragment.lazyAttach(this);
        filterView.lazyAttach(this);
    }

    @Override
    public void onLoadingChanged(boolean startLoading) {
        // A false event is ignored; only the start of loading applies the filter.
        if (startLoading) {
            // The panel closes before the list reloads.
            filterContent.setVisibility(View.GONE);
            changeLogFragment.applyFilter(LOG_TYPES[filterView.getTypeIndex()], TIME_RANGES[filterView.getTimeIndex()]);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lion_activity_wallet_change_log_filter) {
            // The filter button shows or hides the panel; the only other registered view, back,
            // closes the screen.
            filterContent.setVisibility(filterContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            finish();
        }
    }
}
