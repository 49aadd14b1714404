/*
 * Static anti-addiction notice: it sets its title and shows a fixed layout, with no input and no
 * requests.
 */
package com.garnorio.ccpay.app;

import android.app.Activity;
import android.os.Bundle;

import com.garnorio.ccpay.sdk.R;

/**
 * 防沉迷系统公告
 */
public class UserAntiAddictSystemActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.lion_text_user_center_anti_addict);
        setContentView(R.layout.lion_activity_anti_addict);
    }
}
