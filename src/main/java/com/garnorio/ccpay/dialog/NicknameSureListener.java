/*
 * Validates a new nickname from UpdateNicknameDialog. It reports the nickname only when it is 2 to
 * 15 characters after trimming and differs from the dialog's current nickname. Every rejection
 * shows a toast and turns the text to the error color.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.ccpay.utils.ToastUtils;

class NicknameSureListener implements View.OnClickListener {
    final EditText nicknameInput;
    final UpdateNicknameDialog owner;

    NicknameSureListener(UpdateNicknameDialog owner, EditText nicknameInput) {
        this.owner = owner;
        this.nicknameInput = nicknameInput;
    }

    public void onClick(View view) {
        String nickname = this.nicknameInput.getText().toString().trim();
        // Length is counted after trimming: "  ab  " is 2 and passes, while a 16-character name
        // fails here before any other check.
        if (nickname.length() > 15) {
            ToastUtils.showToast(owner.mContext, owner.mContext.getString(R.string.lion_toast_nick_name_too_long));
            this.nicknameInput.setTextColor(EditTextUtils.ERROR_COLOR);
        } else if (nickname.length() < 2) {
            ToastUtils.showToast(owner.mContext, owner.mContext.getString(R.string.lion_toast_nick_name_too_small));
            this.nicknameInput.setTextColor(EditTextUtils.ERROR_COLOR);
        } else if (!nickname.equals(owner.nickname.trim())) {
            KeyboardUtils.hideSoftInput(owner.mContext, this.nicknameInput);
            if (owner.listener != null) {
                owner.listener.onNicknameChanged(nickname);
            }
        } else {
            ToastUtils.showToast(owner.mContext, owner.mContext.getString(R.string.lion_toast_nick_name_no_update));
            this.nicknameInput.setTextColor(EditTextUtils.ERROR_COLOR);
        }
    }
}
