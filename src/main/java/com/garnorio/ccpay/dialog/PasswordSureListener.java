/*
 * Validates UpdatePasswordDialog's three password fields in order (old, new, repeat), stopping at
 * the first that fails EditTextUtils.checkPassword and making it focusable. It then requires new
 * and repeat to match before hiding the keyboard and handing old and new to the dialog's
 * PasswordListener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.ccpay.utils.ToastUtils;

class PasswordSureListener implements View.OnClickListener {
    final EditText newPwdInput;
    final EditText oldPwdInput;
    final EditText secondPwdInput;
    final UpdatePasswordDialog owner;

    PasswordSureListener(UpdatePasswordDialog owner, EditText oldPwdInput, EditText newPwdInput, EditText secondPwdInput) {
        this.owner = owner;
        this.oldPwdInput = oldPwdInput;
        this.newPwdInput = newPwdInput;
        this.secondPwdInput = secondPwdInput;
    }

    public void onClick(View view) {
        // The old password stays untrimmed while new and repeat are trimmed, so "abc " and "abc"
        // match as new values, but the old one is sent as typed.
        String oldPwd = this.oldPwdInput.getText().toString();
        String newPwd = this.newPwdInput.getText().toString().trim();
        String secondPwd = this.secondPwdInput.getText().toString().trim();
        if (!EditTextUtils.checkPassword(this.oldPwdInput)) {
            this.oldPwdInput.setFocusable(true);
            this.oldPwdInput.setFocusableInTouchMode(true);
        } else if (!EditTextUtils.checkPassword(this.newPwdInput)) {
            this.newPwdInput.setFocusable(true);
            this.newPwdInput.setFocusableInTouchMode(true);
        } else if (!EditTextUtils.checkPassword(this.secondPwdInput)) {
            this.secondPwdInput.setFocusable(true);
            this.secondPwdInput.setFocusableInTouchMode(true);
        } else if (!newPwd.equals(secondPwd)) {
            // A mismatch only shows a toast; no field is refocused or recolored.
            ToastUtils.showToast(owner.mContext, owner.mContext.getString(R.string.lion_toast_two_password_not_unified));
        } else {
            KeyboardUtils.hideSoftInput(owner.mContext, this.secondPwdInput);
            if (owner.listener != null) {
                owner.listener.onPasswordChanged(oldPwd, newPwd);
            }
        }
    }
}
