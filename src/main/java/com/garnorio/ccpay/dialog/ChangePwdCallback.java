/*
 * Handles the password change response for ChangePwdDialog. Failures toast the server message.
 * Success toasts a confirmation and calls onPwdChanged if the dialog still has a listener; the
 * listener is null once the dialog is dismissed.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;

class ChangePwdCallback extends HttpCallback {

	final ChangePwdDialog dialog;
	
	ChangePwdCallback(ChangePwdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFailure(int code, String msg) {
		super.onFailure(code, msg);
		ToastUtils.showToast(dialog.mContext, msg);
	}

	@Override
	public void onSuccess(Object obj) {
		super.onSuccess(obj);
		ToastUtils.showToast(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_change_pwd_success));
		if(dialog.listener != null){
			dialog.listener.onPwdChanged();
		}
	}
}
