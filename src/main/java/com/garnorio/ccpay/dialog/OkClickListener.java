/*
 * Handles the OK button of SystemMsgDialog. A recharge message opens the wallet recharge page; any
 * other message opens its system message item. The dialog is dismissed afterwards in both cases.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.utils.LogUtil2;
import com.garnorio.ccpay.utils.navigation.SystemMsgNavigator;
import com.garnorio.ccpay.utils.navigation.UserNavigator;

class OkClickListener implements View.OnClickListener {
    final SystemMsgDialog dialog;

    OkClickListener(SystemMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LogUtil2.d("mContext:" + dialog.mContext);
        if (dialog.msgBean.recharge) {
            UserNavigator.openWalletRecharge(dialog.mContext);
        } else {
            SystemMsgNavigator.openSystemMsgItem(dialog.mContext, dialog.msgBean.msgTitle, dialog.msgBean.msgId, dialog.msgBean.msgTitle);
        }
        dialog.dismiss();
    }
}
