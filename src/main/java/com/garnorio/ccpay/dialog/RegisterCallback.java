/*
 * Response handler for RegisterDialog's register request. Start and finish are forwarded to the
 * dialog's listener, and failure toasts the server message. Success shows a toast, passes the
 * SdkUser held in the ResultPair's second slot to onLoginSuccess and dismisses the dialog.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkUser;

class RegisterCallback extends HttpCallback {

	final RegisterDialog dialog;

	RegisterCallback(RegisterDialog dialog) {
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
		ToastUtils.showToast(dialog.mContext, dialog.getContext().getString(R.string.lion_toast_register_success));
		// obj must be a ResultPair whose second element is an SdkUser, or the casts throw.
		ResultPair registerResult = (ResultPair) obj;
		// Dismissal happens only while a listener is set; without one, the dialog stays open after
		// the toast.
		if (dialog.listener != null) {
			dialog.listener.onLoginSuccess((SdkUser) registerResult.second);
			dialog.dismiss();
		}
	}

}
