/*
 * The dialog is dismissed before the listener runs, so the listener sees it already closed; a null
 * listener just closes it.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 确认退出
 */
class ExitAppSureListener implements View.OnClickListener {
    final ExitAppDialog owner;

    ExitAppSureListener(ExitAppDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        if (owner.listener != null) {
            owner.listener.onClick(v);
        }
    }
}
