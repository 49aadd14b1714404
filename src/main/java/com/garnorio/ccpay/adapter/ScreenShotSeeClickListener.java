/*
 * Bound to one screenshot at construction; the bean goes to onItemClick, where the delete handler
 * sends it to onItemDelete. Without a listener a click only clears the selection.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.ScreenShotBean;

/**
 * 查看截图. The row's menu closes first.
 */
class ScreenShotSeeClickListener implements View.OnClickListener {
	final ScreenShotAdapter owner;
	final ScreenShotBean bean;

	ScreenShotSeeClickListener(ScreenShotAdapter owner, ScreenShotBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		owner.resetSelection();
		if (owner.listener != null) {
			owner.listener.onItemClick(bean);
		}
	}
}
