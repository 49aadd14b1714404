/*
 * Handles the request lifecycle for RegisterDialog. Start and finish go to the listener, and
 * failures toast the message. Success shows a toast, hands the SdkUser from the ResultPair to
 * onLoginSuccess and dismisses the dialog.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkUser;

class RegisterSuccessCallback extends HttpCallback {

	final RegisterDialog dialog;

	RegisterSuccessCallback(RegisterDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFailure(int failCode, String errorMessage) {
		super.onFailure(failCode, errorMessage);
		ToastUtils.showToast(dialog.mContext, errorMessage);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (dialog.listener != null) {
			dialog.listener.onRequestFinish();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (dialog.listener != null) {
			dialog.listener.onRequestStart();
		}
	}

	@Override
	public void onSuccess(Object obj) {
		super.onSuccess(obj);
		// The cast runs before the toast, so a wrong result type throws before any message is
		// shown.
		ResultPair loginResult = (ResultPair) obj;
		ToastUtils.showToast(dialog.mContext, dialog.getContext().getString(R.string.lion_toast_register_success));
		// The dialog is dismissed only while a listener is still attached.
		if (dialog.listener != null) {
			dialog.listener.onLoginSuccess((SdkUser) loginResult.second);
			dialog.dismiss();
		}
	}
}
