package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 关闭绑定手机号dialog, the only way to close it (it is not cancelable)
 */
class BindPhoneCloseListener implements View.OnClickListener {
    final BindPhoneDialog owner;

    BindPhoneCloseListener(BindPhoneDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
