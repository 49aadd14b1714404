/*
 * Continue button of the exit dialog; it only dismisses, without calling the dialog's listener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 继续游戏
 */
class ExitAppCloseListener implements View.OnClickListener {
    final ExitAppDialog owner;

    ExitAppCloseListener(ExitAppDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
