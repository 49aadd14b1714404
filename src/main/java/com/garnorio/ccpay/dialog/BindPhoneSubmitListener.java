/*
 * Handles the bind button of BindPhoneDialog. It reads the phone, validates phone and code through
 * EditTextUtils, hides the keyboard and calls the dialog's presenter with both values.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;

class BindPhoneSubmitListener implements View.OnClickListener {
    final EditText phoneInput;
    final EditText codeInput;
    final BindPhoneDialog owner;

    BindPhoneSubmitListener(BindPhoneDialog owner, EditText phoneInput, EditText codeInput) {
        this.owner = owner;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
    }

    public void onClick(View view) {
        String phone = EditTextUtils.getInputText(phoneInput);
        // The phone is checked first; if either check fails, the phone field is made focusable
        // again, even when only the code was wrong.
        if (!EditTextUtils.checkPhone(phoneInput) || !EditTextUtils.checkSecurityCode(codeInput)) {
            phoneInput.setFocusable(true);
            phoneInput.setFocusableInTouchMode(true);
            return;
        }
        String code = EditTextUtils.getInputText(codeInput);
        KeyboardUtils.hideSoftInput(owner.mContext, phoneInput);
        // Null before setPresenter or after dismiss, in which case the click ends here.
        if (owner.presenter != null) {
            owner.presenter.bindPhone(phone, code);
        }
    }
}
