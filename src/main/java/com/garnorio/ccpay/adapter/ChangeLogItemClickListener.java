/*
 * Bound to one log entry at construction; takes the Context from the owning adapter's protected
 * mContext, which classes in the same package may read.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.EntityUserWalletChangeLogBean;
import com.garnorio.ccpay.utils.navigation.UserNavigator;

/**
 * Whole-row click: opens the log entry's detail.
 */
class ChangeLogItemClickListener implements View.OnClickListener {
	final WalletChangeLogAdapter owner;
	final EntityUserWalletChangeLogBean log;

	ChangeLogItemClickListener(WalletChangeLogAdapter owner, EntityUserWalletChangeLogBean log) {
		this.owner = owner;
		this.log = log;
	}

	@Override
	public void onClick(View v) {
		UserNavigator.openChangeLogDetail(owner.mContext, log);
	}
}
