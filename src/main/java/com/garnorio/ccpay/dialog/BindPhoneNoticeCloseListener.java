package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 关闭更换手机号dialog, the only way to close it (it is not cancelable)
 */
class BindPhoneNoticeCloseListener implements View.OnClickListener {
    final BindPhoneNoticeDialog owner;

    BindPhoneNoticeCloseListener(BindPhoneNoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
