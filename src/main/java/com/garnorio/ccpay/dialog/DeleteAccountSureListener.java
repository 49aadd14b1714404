package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 确定注销: hands the click to the listener set on the dialog, then closes it.
 */
class DeleteAccountSureListener implements View.OnClickListener {
    final DeleteAccountDialog owner;

    DeleteAccountSureListener(DeleteAccountDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onClick(view);
        }
        owner.dismiss();
    }
}
