/*
 * Confirms the account typed in the dialog after trimming it, so " abc " is passed on as "abc".
 * Blank or spaces-only input returns early and leaves the dialog open. Otherwise the listener, if
 * one is set, gets the account before the dialog closes.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

/**
 * 确认更换充值账号：输入不为空时交给监听并关闭
 */
class ChangeRechargeAccountSureListener implements View.OnClickListener {
    final ChangeRechargeAccountDialog owner;
    final EditText accountEdit;

    ChangeRechargeAccountSureListener(ChangeRechargeAccountDialog owner, EditText accountEdit) {
        this.owner = owner;
        this.accountEdit = accountEdit;
    }

    @Override
    public void onClick(View view) {
        String account = accountEdit.getText().toString().trim();
        if (account.length() == 0) {
            return;
        }
        if (owner.listener != null) {
            owner.listener.onAccountChanged(account);
        }
        owner.dismiss();
    }
}
