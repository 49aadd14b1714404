/*
 * Close button of the image example dialog; it only dismisses.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 关闭图片示例
 */
class ImageExampleCloseListener implements View.OnClickListener {
    final ImageExampleDialog owner;

    ImageExampleCloseListener(ImageExampleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
