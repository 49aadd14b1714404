/*
 * Handles the action button of a MessageDialog: when the dialog's message bean allows a jump, it
 * opens the target through SystemMsgNavigator, then dismisses the dialog in every case.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.utils.navigation.SystemMsgNavigator;

class DialogActionClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    DialogActionClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (dialog.msgBean.canJump) {
            SystemMsgNavigator.openSystemMsgItem(dialog.mContext, dialog.msgBean.jumpType, dialog.msgBean.jumpValue, dialog.msgBean.jumpValue);
        }
        dialog.dismiss();
    }
}
