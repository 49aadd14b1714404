/*
 * Checks the new phone and then the SMS code from UpdatePhoneStepTwoDialog. On success it trims
 * both, hides the keyboard and calls the dialog's presenter; otherwise it makes the first failing
 * field focusable again.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;

class UpdatePhoneStepTwoSureListener implements View.OnClickListener {
    final EditText phoneInput;
    final EditText codeInput;
    final UpdatePhoneStepTwoDialog owner;

    UpdatePhoneStepTwoSureListener(UpdatePhoneStepTwoDialog owner, EditText phoneInput, EditText codeInput) {
        this.owner = owner;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
    }

    public void onClick(View view) {
        // Holds the failing field so both error paths share the setFocusableInTouchMode call at
        // the end.
        EditText editText;
        if (!EditTextUtils.checkPhone(this.phoneInput)) {
            this.phoneInput.setFocusable(true);
            editText = this.phoneInput;
        } else if (EditTextUtils.checkSecurityCode(this.codeInput)) {
            String phone = this.phoneInput.getText().toString().trim();
            String code = this.codeInput.getText().toString().trim();
            KeyboardUtils.hideSoftInput(owner.mContext, this.codeInput);
            if (owner.presenter != null) {
                owner.presenter.updatePhone(phone, code);
            }
            // Returning here skips the refocus step that only the error paths need.
            return;
        } else {
            this.codeInput.setFocusable(true);
            editText = this.codeInput;
        }
        editText.setFocusableInTouchMode(true);
    }
}
