/*
 * Close button of the change-recharge-account dialog; it only dismisses, so the dialog's listener
 * is never told.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 关闭更换充值账号dialog
 */
class ChangeRechargeAccountCloseListener implements View.OnClickListener {
    final ChangeRechargeAccountDialog owner;

    ChangeRechargeAccountCloseListener(ChangeRechargeAccountDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
