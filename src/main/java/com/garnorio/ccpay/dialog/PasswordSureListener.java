package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * Validates old, new and repeated password in that order and stops at the first failure.
 */
class PasswordSureListener implements View.OnClickListener {
    final EditText newPwdInput;
    final EditText oldPwdInput;
    final EditText secondPwdInput;
    final UpdatePasswordDialog owner;

    PasswordSureListener(UpdatePasswordDialog updatePasswordDialog, EditText editText, EditText editText2, EditText editText3) {
        this.owner = updatePasswordDialog;
        this.oldPwdInput = editText;
        this.newPwdInput = editText2;
        this.secondPwdInput = editText3;
    }

    public void onClick(View view) {
        // The old password is not trimmed, unlike the two new ones.
        String trim = this.oldPwdInput.getText().toString();
        String trim2 = this.newPwdInput.getText().toString().trim();
        String trim3 = this.secondPwdInput.getText().toString().trim();
        // A failing field is made focusable so the user can correct it.
        if (!EditTextUtils.checkPassword(this.oldPwdInput)) {
            this.oldPwdInput.setFocusable(true);
            this.oldPwdInput.setFocusableInTouchMode(true);
        } else if (!EditTextUtils.checkPassword(this.newPwdInput)) {
            this.newPwdInput.setFocusable(true);
            this.newPwdInput.setFocusableInTouchMode(true);
        } else if (!EditTextUtils.checkPassword(this.secondPwdInput)) {
            this.secondPwdInput.setFocusable(true);
            this.secondPwdInput.setFocusableInTouchMode(true);
        } else if (!trim2.equals(trim3)) {
            Context context = owner.mContext;
            ToastUtils.showToast(context, context.getString(R.string.lion_toast_two_password_not_unified));
        } else {
            KeyboardUtils.hideSoftInput(owner.mContext, this.secondPwdInput);
            if (owner.listener != null) {
                // Only the new value is passed; the repeat equals it once this branch is reached.
                owner.listener.onPasswordChanged(trim, trim2);
            }
        }
    }
}
