/*
 * Full-screen viewer for one screenshot. It applies the orientation from the "orientation" extra,
 * loads the image from the "url" extra through ImageLoaderUtils, and closes when the image is
 * tapped.
 */
package com.garnorio.ccpay.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ImageLoaderUtils;

/**
 * 截图详情：整张截图，按截图的方向显示，点击关闭
 */
public class MyScreenshotDetailActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView; without the extra it falls back to portrait.
        // UserCenterActivity passes landscape for images wider than they are tall.
        setRequestedOrientation(getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        setContentView(R.layout.lion_activity_screen_shot_detail);
        ImageView image = findViewById(R.id.lion_activity_screen_shot_detail_image);
        ImageLoaderUtils.displayImage(getIntent().getStringExtra("url"), image, ImageLoaderUtils.getDisplayOptions());
        image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The image is the only view with this listener, so any click here closes the viewer.
        finish();
    }
}
