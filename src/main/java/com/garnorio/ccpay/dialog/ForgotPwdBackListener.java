package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * The back arrow does what the back key does.
 */
class ForgotPwdBackListener implements View.OnClickListener {
    final ForgotPwdDialog owner;

    ForgotPwdBackListener(ForgotPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
        owner.dismiss();
    }
}
