/*
 * Opens the system content picker for images, then passes the picker's result code and data Intent
 * unchanged to whoever started this activity, and finishes.
 */
package com.garnorio.ccpay.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 照片选择：打开系统图片选择，选中的图片（data的Uri）原样返回给打开者（请求码1300）
 */
public class ChoicePhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a recreation the picker is already open, and launching it
        // again would stack a second one.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; a cancelled pick forwards RESULT_CANCELED together with
        // whatever data came back.
        setResult(resultCode, data);
        finish();
    }
}
