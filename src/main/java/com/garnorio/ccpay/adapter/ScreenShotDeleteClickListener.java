/*
 * Bound to one screenshot at construction. resetSelection runs even when no listener is set, so
 * without a listener a click only clears the row's selection.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.ScreenShotBean;

/**
 * 删除截图. The row's menu closes first.
 */
class ScreenShotDeleteClickListener implements View.OnClickListener {
	final ScreenShotAdapter owner;
	final ScreenShotBean bean;

	ScreenShotDeleteClickListener(ScreenShotAdapter owner, ScreenShotBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		owner.resetSelection();
		if (owner.listener != null) {
			owner.listener.onItemDelete(bean);
		}
	}
}
