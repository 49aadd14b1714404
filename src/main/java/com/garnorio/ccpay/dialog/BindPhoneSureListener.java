/*
 * Handles the confirm button of BindPhoneNoticeDialog. It validates the SMS code and, if it
 * passes, hides the keyboard and passes the code text to the dialog's PhoneBindListener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;

class BindPhoneSureListener implements View.OnClickListener {
    final EditText codeInput;
    final BindPhoneNoticeDialog owner;

    BindPhoneSureListener(BindPhoneNoticeDialog owner, EditText codeInput) {
        this.owner = owner;
        this.codeInput = codeInput;
    }

    public void onClick(View view) {
        if (!EditTextUtils.checkSecurityCode(this.codeInput)) {
            this.codeInput.setFocusable(true);
            this.codeInput.setFocusableInTouchMode(true);
            return;
        }
        // Read untrimmed, unlike the trimmed values in UpdatePhoneStepTwoSureListener.
        String code = this.codeInput.getText().toString();
        KeyboardUtils.hideSoftInput(owner.mContext, this.codeInput);
        if (owner.listener != null) {
            owner.listener.onPhoneBound(code);
        }
    }
}
