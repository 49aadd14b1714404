package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * Runs the listener set on the dialog; with none the button just closes it.
 */
class AccountNoticeSureListener implements View.OnClickListener {
    final AccountNoticeDialog owner;

    AccountNoticeSureListener(AccountNoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onClick(v);
        } else {
            owner.dismiss();
        }
    }
}
