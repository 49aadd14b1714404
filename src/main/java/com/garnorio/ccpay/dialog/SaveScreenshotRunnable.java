/*
 * Writes the given bitmap as a PNG into the public pictures folder and asks the media scanner to
 * index it, then on the main thread hides the loading dialog, shows a success or failure toast and
 * closes the screenshot dialog through the owner's manager. It is meant to run off the main
 * thread; the UI steps are always posted to the main looper, whether or not the save worked.
 */
package com.garnorio.ccpay.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the account screenshot into the pictures folder (off the main thread), then closes the
 * dialogs on the main thread; closing the save-account dialog hands the user on.
 */
class SaveScreenshotRunnable implements Runnable {
    final ScreenshotClickListener owner;
    final Bitmap bitmap;

    SaveScreenshotRunnable(ScreenshotClickListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        boolean saved = false;
        try {
            // mkdirs result is ignored; if the folder cannot be made, the stream below throws and
            // the save counts as failed.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // A millisecond timestamp keeps names apart, e.g. ccpay_account_1700000000000.png.
            File file = new File(dir, "ccpay_account_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // saved holds only what compress reports; PNG is lossless, so the quality value 100
            // has no effect.
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // 通知相册刷新
            owner.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The inner Runnable needs an effectively final copy of the result.
        final boolean success = saved;
        // Dialogs and toasts must be touched on the main thread, so the UI steps are posted there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                owner.manager.dismissLoadingDialog();
                ToastUtils.showToast(owner.context, owner.context.getString(success
                        ? R.string.lion_toast_screen_shot_save_success : R.string.lion_toast_screen_shot_save_fail));
                // The screenshot dialog is closed after the toast, whether the save worked or not.
                owner.manager.dismissScreenshotDialog();
            }
        });
    }
}
