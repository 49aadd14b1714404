/*
 * Message detail screen. A WebViewFragment loads AppConfig.SYSTEM_MSG_URL with the "url" extra
 * appended, under a title taken from the "title" extra. The share button is made visible here and
 * sends the "share_url" extra as plain text through a chooser. Back, from either the back view or
 * the system key, goes to the fragment first and only closes the activity when the fragment does
 * not take it.
 */
package com.garnorio.ccpay.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.download.WebViewFragment;
import com.garnorio.ccpay.utils.AppConfig;
import com.garnorio.pay.sdk.msg.R;

/**
 * 系统消息详情界面：消息id放在"url"中传入，页面为AppConfig.SYSTEM_MSG_URL加上该id
 */
public class SystemMsgItemActivity extends FragmentActivity implements View.OnClickListener {

    private WebViewFragment webViewFragment;
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_webview);
        TextView titleText = findViewById(R.id.lion_activity_webview_title);
        titleText.setText(getIntent().getStringExtra("title"));
        shareUrl = getIntent().getStringExtra("share_url");
        findViewById(R.id.lion_activity_webview_back).setOnClickListener(this);
        View shareView = findViewById(R.id.lion_activity_webview_share);
        shareView.setVisibility(View.VISIBLE);
        shareView.setOnClickListener(this);
        webViewFragment = new WebViewFragment();
        // The URL is set before the fragment is added. It is plain concatenation, so no separator
        // is inserted between the base and the extra.
        webViewFragment.setUrl(AppConfig.SYSTEM_MSG_URL + getIntent().getStringExtra("url"));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.lion_activity_webview_content, webViewFragment).commit();
        webViewFragment.lazyAttach(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lion_activity_webview_share) {
            // 分享消息地址
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            startActivity(Intent.createChooser(intent, getString(R.string.lion_text_share)));
        } else {
            // Any other click, here the back view, takes the same path as the system back key.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the fragment's onBackPressed returns false.
        if (!webViewFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
