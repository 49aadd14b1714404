/*
 * Handles taps on the add-photo tile. With three or more photos already chosen it shows a too-many
 * toast; otherwise it asks the picker to open the photo chooser.
 */
package com.garnorio.ccpay.reply.ui;

import android.view.View;

import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.community.R;

class PhotoAddClickListener implements View.OnClickListener {

    final PhotoPickerFragment owner;

    PhotoAddClickListener(PhotoPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.photos != null && owner.photos.size() >= 3) {
            // 超出选择范围
            ToastUtils.showToast(owner.activity,
                    owner.getString(R.string.lion_toast_photo_choose_too_much));
        } else {
            owner.openPhotoChooser();
        }
    }

}
