/*
 * Dismisses the UpdatePasswordDialog it was built with when its view is clicked, with no other
 * action taken.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 关闭修改密码dialog
 */
class PasswordCloseListener implements View.OnClickListener {
    final UpdatePasswordDialog owner;

    PasswordCloseListener(UpdatePasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
