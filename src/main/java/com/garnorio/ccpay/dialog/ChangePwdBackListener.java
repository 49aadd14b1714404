package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * The back arrow does what the back key does.
 */
class ChangePwdBackListener implements View.OnClickListener {
    final ChangePwdDialog owner;

    ChangePwdBackListener(ChangePwdDialog owner) {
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
