/*
 * Launches the system camera and writes the returned thumbnail bitmap as a JPEG at quality 90 to
 * the path in the file_name extra. It then reports RESULT_OK or RESULT_CANCELED to its opener and
 * finishes. It has no layout of its own: the camera starts once in onCreate, and all other work
 * happens in onActivityResult.
 */
package com.garnorio.ccpay.app.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;

/**
 * 拍照, 照片保存到 file_name, 结果返回给打开者
 */
public class CommunityChoiceCameraPhotoActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated from saved state, so the camera is not launched a
        // second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays RESULT_CANCELED when the user cancels, when the result has no extras, or when
        // writing the file throws.
        int result = RESULT_CANCELED;
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            try {
                FileOutputStream out = new FileOutputStream(getIntent().getStringExtra("file_name"));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                result = RESULT_OK;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setResult(result);
        finish();
    }
}
