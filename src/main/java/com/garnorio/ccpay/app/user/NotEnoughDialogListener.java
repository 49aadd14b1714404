/*
 * Handles the recharge button of the insufficient-balance dialog: it closes the dialog on
 * MyOrderCCSdkActivity and opens the wallet recharge screen.
 */
package com.garnorio.ccpay.app.user;

import android.view.View;

import com.garnorio.ccpay.utils.navigation.UserNavigator;

/**
 * 余额不足Dialog的“去充值”
 */
class NotEnoughDialogListener implements View.OnClickListener {

    final MyOrderCCSdkActivity activity;

    NotEnoughDialogListener(MyOrderCCSdkActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.dismissNotEnoughDialog();
        UserNavigator.openWalletRecharge(activity);
    }
}
