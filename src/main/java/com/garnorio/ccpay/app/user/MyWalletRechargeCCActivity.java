/*
 * Lets the user top up the wallet. onResume posts a balance request each time the screen shows,
 * and showBalance fills in the balance and, on first load, the account. The account can be
 * replaced through ChangeRechargeAccountDialog. submit checks the amount, shows a loading dialog
 * and posts a recharge order. RechargeOrderCallback then passes the order to openRechargeOrder,
 * which opens the cashier.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.dialog.ChangeRechargeAccountDialog;
import com.garnorio.ccpay.dialog.LoadingDialog;
import com.garnorio.ccpay.request.api.user.wallet.BalanceRequest;
import com.garnorio.ccpay.request.api.user.wallet.RechargeOrderRequest;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.navigation.UserNavigator;
import com.garnorio.pay.sdk.user.R;

import org.json.JSONObject;

/**
 * CC币充值：显示余额，可更换充值账号，输入金额后生成充值订单并打开收银台
 */
public class MyWalletRechargeCCActivity extends Activity
        implements View.OnClickListener, ChangeRechargeAccountDialog.AccountChangeListener {

    private TextView balanceText;
    private TextView accountText;
    private EditText moneyEdit;
    /** 充值账号，默认为当前账号 */
    private String account;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_wallet_recharge);
        findViewById(R.id.lion_activity_wallet_recharge_back).setOnClickListener(this);
        findViewById(R.id.lion_activity_wallet_recharge_change_account).setOnClickListener(this);
        findViewById(R.id.lion_activity_wallet_recharge_submit).setOnClickListener(this);
        balanceText = findViewById(R.id.lion_activity_wallet_recharge_balance);
        accountText = findViewById(R.id.lion_activity_wallet_recharge_account);
        moneyEdit = findViewById(R.id.lion_activity_wallet_recharge_money);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从收银台回来时刷新余额
        new BalanceRequest(this, new BalanceCallback(this)).post();
    }

    final void showBalance(JSONObject data) {
        balanceText.setText(getString(R.string.lion_text_wallet_balance, data.optString("balance")));
        // Only the first reply fills in the account, so an account chosen in the dialog is not
        // overwritten by later balance refreshes.
        if (account == null) {
            onAccountChanged(data.optString("account"));
        }
    }

    @Override
    public void onAccountChanged(String account) {
        // Also called by the dialog, so the text view always shows the account that submit will
        // send.
        this.account = account;
        accountText.setText(account);
    }

    final void openRechargeOrder(EntityOrderInfoBean order) {
        // The loading dialog from submit is closed before the cashier opens.
        dismissLoadingDialog();
        UserNavigator.openRechargeOrder(this, order);
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void submit() {
        String money = moneyEdit.getText().toString().trim();
        // Starts at 0, so an empty or non-numeric entry fails the check below.
        double amount = 0;
        try {
            // Parsed only for validation: 10.5 passes, while -3 or abc are rejected. The trimmed
            // text itself is sent, not the parsed number.
            amount = Double.parseDouble(money);
        } catch (Exception ignored) {
        }
        if (amount <= 0) {
            ToastUtils.showToast(this, getString(R.string.lion_toast_recharge_money));
            return;
        }
        loadingDialog = new LoadingDialog(this, getString(R.string.lion_dlg_get_order_info));
        loadingDialog.show();
        // account is null here if no balance reply has set it yet.
        new RechargeOrderRequest(this, account, money, new RechargeOrderCallback(this)).post();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lion_activity_wallet_recharge_change_account) {
            ChangeRechargeAccountDialog dialog = new ChangeRechargeAccountDialog(this);
            // The dialog starts from the current account and reports a new one through
            // onAccountChanged.
            dialog.setAccount(account);
            dialog.setListener(this);
            dialog.show();
        } else if (id == R.id.lion_activity_wallet_recharge_submit) {
            submit();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog left open if the activity is destroyed during a request.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
