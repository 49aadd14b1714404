/*
 * Runs the NoticeDialog's cancel listener, if one is set, with the clicked view, then dismisses
 * the dialog whether or not one was set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class NoticeCloseClickListener implements View.OnClickListener {
    final NoticeDialog owner;

    NoticeCloseClickListener(NoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.cancelListener != null) {
            owner.cancelListener.onClick(v);
        }
        owner.dismiss();
    }
}
