/*
 * When the user confirms the balance check dialog, payment starts on MyOrderCCSdkActivity with the
 * channel name ccplaypay.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.dialog.BalanceCheckDialog;

/**
 * 余额支付Dialog确认：用CC币余额支付
 */
class BalanceDialogListener implements BalanceCheckDialog.BalanceCheckListener {

    final MyOrderCCSdkActivity activity;

    BalanceDialogListener(MyOrderCCSdkActivity a) {
        activity = a;
    }

    @Override
    public void onConfirm() {
        activity.startPay("ccplaypay");
    }
}
