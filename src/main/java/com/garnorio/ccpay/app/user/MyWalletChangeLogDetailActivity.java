/*
 * Shows one wallet log entry passed as the data extra. Its title, type, amount, balance, time and
 * order number are set into fixed text views, and back closes the screen.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityUserWalletChangeLogBean;
import com.garnorio.pay.sdk.user.R;

/**
 * 钱包明细详情
 */
public class MyWalletChangeLogDetailActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_wallet_change_log_detail);
        findViewById(R.id.lion_activity_wallet_change_log_detail_back).setOnClickListener(this);
        // The data extra is required, since its fields are read below without a null check. Any
        // type other than recharge gets the expense label; for example, all would show as expense.
        // Amount and balance are shown as received.
        EntityUserWalletChangeLogBean log = (EntityUserWalletChangeLogBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.lion_activity_wallet_change_log_detail_title)).setText(log.title);
        ((TextView) findViewById(R.id.lion_activity_wallet_change_log_detail_type)).setText(
                "recharge".equals(log.type) ? R.string.lion_text_change_log_type_recharge : R.string.lion_text_change_log_type_expense);
        ((TextView) findViewById(R.id.lion_activity_wallet_change_log_detail_amount)).setText(log.amount);
        ((TextView) findViewById(R.id.lion_activity_wallet_change_log_detail_balance)).setText(log.balance);
        ((TextView) findViewById(R.id.lion_activity_wallet_change_log_detail_time)).setText(log.time);
        ((TextView) findViewById(R.id.lion_activity_wallet_change_log_detail_order)).setText(log.orderNo);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so any click closes the screen.
        finish();
    }
}
