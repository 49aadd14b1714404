/*
 * Wallet hub that shows the account name and balance and sends each entry tap to its screen
 * through the navigator helpers. The balance comes from a BalanceRequest sent on every onResume.
 * WalletBalanceCallback passes the JSON result back to showBalance, so the two text fields stay
 * empty until the first response arrives.
 */
package com.garnorio.ccpay.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.request.api.user.wallet.BalanceRequest;
import com.garnorio.ccpay.utils.navigation.HelpNavigator;
import com.garnorio.ccpay.utils.navigation.SystemMsgNavigator;
import com.garnorio.ccpay.utils.navigation.UserCenterNavigator;
import com.garnorio.ccpay.utils.navigation.UserNavigator;
import com.garnorio.pay.sdk.user.R;

import org.json.JSONObject;

/**
 * 钱包中心（悬浮按钮打开）：余额，以及充值、钱包明细、优惠券、系统消息、帮助、账号中心的入口
 */
public class CCPayUserCenterActivity extends Activity implements View.OnClickListener {

    /**
     * Both fields are filled only by showBalance.
     */
    private TextView accountText;
    private TextView balanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.lion_text_ccpay_user_center_title);
        setContentView(R.layout.lion_activity_ccpay_user_center);
        accountText = findViewById(R.id.lion_activity_ccpay_user_center_account_name);
        balanceText = findViewById(R.id.lion_activity_ccpay_user_center_balance);
        findViewById(R.id.lion_activity_ccpay_user_center_recharge).setOnClickListener(this);
        findViewById(R.id.lion_activity_ccpay_user_center_change_log).setOnClickListener(this);
        findViewById(R.id.lion_activity_ccpay_user_center_coupon).setOnClickListener(this);
        findViewById(R.id.lion_activity_ccpay_user_center_system_msg).setOnClickListener(this);
        findViewById(R.id.lion_activity_ccpay_user_center_help).setOnClickListener(this);
        findViewById(R.id.lion_activity_ccpay_user_center_account).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the request below covers both the first load
        // and every return to this screen.
        super.onResume();
        // 充值后回到这里时刷新余额
        new BalanceRequest(this, new WalletBalanceCallback(this)).execute();
    }

    /**
     * optString returns an empty string for a missing key instead of throwing, so a partial
     * response still renders. The balance is the single argument of the lion_text_wallet_balance
     * format string.
     */
    void showBalance(JSONObject data) {
        accountText.setText(data.optString("account"));
        balanceText.setText(getString(R.string.lion_text_wallet_balance, data.optString("balance")));
    }

    @Override
    public void onClick(View v) {
        // Each id maps to exactly one navigator call; any other id does nothing.
        int id = v.getId();
        if (id == R.id.lion_activity_ccpay_user_center_recharge) {
            UserNavigator.openWalletRecharge(this);
        } else if (id == R.id.lion_activity_ccpay_user_center_change_log) {
            UserNavigator.openWalletChangeLog(this);
        } else if (id == R.id.lion_activity_ccpay_user_center_coupon) {
            UserNavigator.openWalletCoupon(this);
        } else if (id == R.id.lion_activity_ccpay_user_center_system_msg) {
            SystemMsgNavigator.openSystemMsgList(this);
        } else if (id == R.id.lion_activity_ccpay_user_center_help) {
            HelpNavigator.openHelp(this);
        } else if (id == R.id.lion_activity_ccpay_user_center_account) {
            UserCenterNavigator.openUserCenter(this);
        }
    }
}
