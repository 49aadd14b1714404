/*
 * Waits for the exit dialog's ad image to finish loading and only then attaches a click listener
 * to it. A load that fails is not handled here, so it leaves the image without a click action.
 */
package com.garnorio.ccpay.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ExitAppImageLoadListener extends SimpleImageLoadingListener {
    final ImageView imageView;
    final ExitAppDialog owner;

    ExitAppImageLoadListener(ExitAppDialog owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        if (this.imageView != null) {
            this.imageView.setOnClickListener(new ExitAppImageClickListener(this));
        }
    }
}
