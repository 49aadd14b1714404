package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.SystemMsgBean;
import com.garnorio.ccpay.utils.navigation.SystemMsgNavigator;

/**
 * Whole-row click: opens the message's detail by title, id and share address.
 */
class SystemMsgItemClickListener implements View.OnClickListener {
	final SystemMsgAdapter owner;
	final SystemMsgBean msg;

	SystemMsgItemClickListener(SystemMsgAdapter owner, SystemMsgBean msg) {
		this.owner = owner;
		this.msg = msg;
	}

	@Override
	public void onClick(View v) {
		SystemMsgNavigator.openSystemMsgItem(owner.mContext, msg.msgTitle, msg.msgId, msg.shareUrl);
	}
}
