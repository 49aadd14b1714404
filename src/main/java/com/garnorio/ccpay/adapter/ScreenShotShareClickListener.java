/*
 * Handles the share tap on a screenshot row. It first clears the owning adapter's selection, then
 * passes this row's bean to the adapter's listener; if no listener is set, only the selection is
 * cleared.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.ScreenShotBean;

/**
 * 分享截图. The row's menu closes first.
 */
class ScreenShotShareClickListener implements View.OnClickListener {
	final ScreenShotAdapter owner;
	final ScreenShotBean bean;

	ScreenShotShareClickListener(ScreenShotAdapter owner, ScreenShotBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		owner.resetSelection();
		if (owner.listener != null) {
			owner.listener.onItemShare(bean);
		}
	}
}
