/*
 * Closes whatever BaseDialog it was built with when clicked; MessageDialog and SystemMsgDialog
 * both use it for their close buttons.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 消息弹窗的关闭按钮
 */
class MsgDialogCloseListener implements View.OnClickListener {
    final BaseDialog dialog;

    MsgDialogCloseListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
