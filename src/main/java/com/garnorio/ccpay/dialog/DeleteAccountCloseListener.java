/*
 * Cancel button of the delete-account dialog; it only dismisses and never calls the dialog's
 * listener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 取消注销
 */
class DeleteAccountCloseListener implements View.OnClickListener {
    final DeleteAccountDialog owner;

    DeleteAccountCloseListener(DeleteAccountDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
