/*
 * Toggles the menu of one screenshot row: clicking a closed row opens it and closes any other, and
 * clicking the open row closes it. With row 2 open, clicking row 2 sets -1, yet the listener still
 * receives 2.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

class ScreenShotPreviewClickListener implements View.OnClickListener {
	final ScreenShotAdapter owner;
	final int position;

	ScreenShotPreviewClickListener(ScreenShotAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.selectedPosition = owner.selectedPosition != position ? position
				: -1;
		owner.notifyDataSetChanged();
		if (owner.listener != null) {
			owner.listener.onPositionSelected(position);
		}
	}
}
