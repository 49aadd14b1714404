/*
 * Saves the account notice as an image. It captures the notice dialog's window through the drawing
 * cache, shows a loading dialog, and hands the bitmap to SaveScreenshotRunnable on a new thread.
 * When storage is unavailable, only a toast is shown.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.StorageUtils;
import com.garnorio.ccpay.utils.ToastUtils;

class ScreenshotClickListener implements View.OnClickListener {
    final LoginManager manager;
    final Context context;

    ScreenshotClickListener(LoginManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        boolean sdcardAvailable = StorageUtils.isSdcardAvailable();
        if (sdcardAvailable) {
            // Reads the dialog LoginManager is currently holding as its save-account notice.
            View decorView = manager.screenshotDialog.getWindow().getDecorView();

            // The drawing cache has to be enabled and built before getDrawingCache returns the
            // window's pixels.
            decorView.setDrawingCacheEnabled(true);

            decorView.buildDrawingCache();

            final Bitmap snapshot = decorView.getDrawingCache();

            manager.showLoadingDialog(context, context.getString(R.string.lion_dlg_screen_shot_save_ing), false);
            // The save runs off the UI thread; the runnable receives this listener for access to
            // the manager and context.
            new Thread(new SaveScreenshotRunnable(this, snapshot)).start();
        } else {
            ToastUtils.showToast(context, context.getString(R.string.lion_toast_sdcard_unable));
        }
    }
}
