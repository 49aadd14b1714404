package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * Checks the trimmed input in order: too long, too short, unchanged, and only then accepted.
 */
class NicknameSureListener implements View.OnClickListener {
    final EditText nicknameInput;
    final UpdateNicknameDialog owner;

    NicknameSureListener(UpdateNicknameDialog updateNicknameDialog, EditText editText) {
        this.owner = updateNicknameDialog;
        this.nicknameInput = editText;
    }

    public void onClick(View view) {
        String trim = this.nicknameInput.getText().toString().trim();
        int i = R.string.lion_toast_nick_name_too_long;
        // Accepted lengths are 2 to 15 after trimming, e.g. "  ab  " becomes "ab" and passes.
        if (trim.length() > 15) {
            Context context2 = owner.mContext;
            ToastUtils.showToast(context2, context2.getString(i));
            this.nicknameInput.setTextColor(-2933442);
        } else if (trim.length() < 2) {
            Context context3 = owner.mContext;
            ToastUtils.showToast(context3, context3.getString(R.string.lion_toast_nick_name_too_small));
            this.nicknameInput.setTextColor(-2933442);
        } else if (!trim.equals(owner.nickname.trim())) {
            // Keyboard is hidden only on success; the rejection branches leave it open.
            KeyboardUtils.hideSoftInput(owner.mContext, this.nicknameInput);
            if (owner.listener != null) {
                owner.listener.onNicknameChanged(trim);
            }
        } else {
            Context context4 = owner.mContext;
            ToastUtils.showToast(context4, context4.getString(R.string.lion_toast_nick_name_no_update));
            this.nicknameInput.setTextColor(-2933442);
        }
    }
}
