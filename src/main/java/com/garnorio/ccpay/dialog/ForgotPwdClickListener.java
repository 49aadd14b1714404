/*
 * Next-button handler for ForgotPwdDialog. Once both checks pass, it hands the phone and code to
 * the listener and sends no request itself.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.utils.EditTextUtils;

/**
 * Validates the phone, then the code, and stops at the first failure.
 */
class ForgotPwdClickListener implements View.OnClickListener {

	final ForgotPwdDialog dialog;

	final EditText phoneInput;

	final EditText codeInput;

	ForgotPwdClickListener(ForgotPwdDialog dialog, EditText phoneInput, EditText codeInput) {
		this.dialog = dialog;
		this.phoneInput = phoneInput;
		this.codeInput = codeInput;
	}

	@Override
	public void onClick(View v) {
		// 校验手机号
		if (!EditTextUtils.checkPhone(this.phoneInput))
			return;

		// 校验验证码
		if (!EditTextUtils.checkSecurityCode(this.codeInput))
			return;

		// 获取手机号和验证码
		String code = EditTextUtils.getText(this.codeInput);
		String phone = EditTextUtils.getText(this.phoneInput);

		// After dismissal the listener is null, and the click then does nothing further.
		if (dialog.listener != null) {
			dialog.listener.onForgotPwdNext(phone, code);
		}
	}
}
