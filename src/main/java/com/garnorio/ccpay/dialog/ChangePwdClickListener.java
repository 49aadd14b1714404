/*
 * Submit handler for ChangePwdDialog. It checks the first password's format, requires the
 * confirmation to match it exactly, and only then submits with the account and verification code
 * the dialog was created with.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.ToastUtils;

class ChangePwdClickListener implements View.OnClickListener {

	final ChangePwdDialog dialog;

	final EditText pwdInput;

	final EditText confirmInput;

	ChangePwdClickListener(ChangePwdDialog dialog, EditText pwdInput, EditText confirmInput) {
		this.dialog = dialog;
		this.pwdInput = pwdInput;
		this.confirmInput = confirmInput;
	}

	@Override
	public void onClick(View v) {
		// 检查密码格式
		if (!EditTextUtils.checkPassword(this.pwdInput))
			return;

		String pwdValue = EditTextUtils.getText(this.pwdInput);

		// The confirmation is only compared as text, so a match means it also satisfies the format
		// already checked on the first field.
		if (!pwdValue.equals(EditTextUtils.getText(confirmInput))) {
            ToastUtils.showNotice(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_match_pwd_fail));
			return;
		}

		dialog.submitChangePwd(dialog.account, dialog.verifyCode, pwdValue);
	}
}
