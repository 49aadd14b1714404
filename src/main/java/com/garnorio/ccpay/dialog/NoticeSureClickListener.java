/*
 * Runs the NoticeDialog's confirm listener, if one is set, with the clicked view, then dismisses
 * the dialog whether or not one was set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class NoticeSureClickListener implements View.OnClickListener {
    final NoticeDialog owner;

    NoticeSureClickListener(NoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.confirmListener != null) {
            owner.confirmListener.onClick(v);
        }
        owner.dismiss();
    }
}
