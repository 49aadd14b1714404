/*
 * Dismisses the UpdateNicknameDialog it was built with when its view is clicked, with no other
 * action taken.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 关闭修改昵称dialog
 */
class NicknameCloseListener implements View.OnClickListener {
    final UpdateNicknameDialog owner;

    NicknameCloseListener(UpdateNicknameDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
