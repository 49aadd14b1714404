/*
 * The enough flag is fixed when the listener is built. A click always dismisses the dialog first.
 * It then either calls the dialog listener's onConfirm or opens wallet recharge with the dialog's
 * context.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.utils.navigation.UserNavigator;

/**
 * 余额确认按钮：余额充足时确认支付，不足时去充值
 */
class BalanceCheckButtonListener implements View.OnClickListener {
    final BalanceCheckDialog owner;
    final boolean enough;

    BalanceCheckButtonListener(BalanceCheckDialog owner, boolean enough) {
        this.owner = owner;
        this.enough = enough;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        if (enough) {
            owner.listener.onConfirm();
        } else {
            UserNavigator.openWalletRecharge(owner.mContext);
        }
    }
}
