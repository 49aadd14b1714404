package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.utils.EditTextUtils;

/**
 * Validates the phone, then the code, and stops at the first failure. pwdInput is the
 * security-code field passed in by ForgotPwdDialog.
 */
class ForgotPwdClickListener implements View.OnClickListener {

	final ForgotPwdDialog dialog;

	final EditText phoneInput;

	final EditText pwdInput;

	ForgotPwdClickListener(ForgotPwdDialog dialog, EditText phoneInput, EditText pwdInput) {
		this.dialog = dialog;
		this.phoneInput = phoneInput;
		this.pwdInput = pwdInput;
	}

	@Override
	public void onClick(View v) {
		// 校验手机号
		if (!EditTextUtils.checkPhone(this.phoneInput))
			return;

		// 校验验证码
		if (!EditTextUtils.checkSecurityCode(this.pwdInput))
			return;

		// 获取手机号和验证码
		String pwd = EditTextUtils.getText(this.pwdInput);
		String phone = EditTextUtils.getText(this.phoneInput);

		// After dismiss the listener is null, so a click does nothing.
		if (dialog.listener != null) {
			dialog.listener.onForgotPwdNext(phone, pwd);
		}
	}
}
