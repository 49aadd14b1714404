/*
 * Opens the user service agreement in a web view, titled with the agreement string and loading
 * AppConfig.USER_AGREEMENT_URL.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.AppConfig;
import com.garnorio.ccpay.utils.navigation.CommonNavigator;

class ServiceAgreementClickListener implements View.OnClickListener {

	final RegisterDialog dialog;

	ServiceAgreementClickListener(RegisterDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		CommonNavigator.openWebView(dialog.mContext, dialog.getContext().getString(R.string.lion_text_user_service_agreement), AppConfig.USER_AGREEMENT_URL);
	}
}
