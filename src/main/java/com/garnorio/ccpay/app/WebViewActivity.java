/*
 * Shows one web page inside a fragment under a title bar, using the title and url extras from the
 * opening intent. The on-screen back button and the system back key take the same path, so the
 * fragment can consume a back press before the activity closes.
 */
package com.garnorio.ccpay.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.download.WebViewFragment;

/**
 * 内嵌网页界面，标题和地址由打开者传入（title、url）
 */
public class WebViewActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Created in onCreate and asked first on every back press.
     */
    private WebViewFragment webViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_webview);
        TextView titleText = findViewById(R.id.lion_activity_webview_title);
        titleText.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.lion_activity_webview_back).setOnClickListener(this);
        webViewFragment = new WebViewFragment();
        // The address is handed to the fragment before the transaction that adds it is committed.
        webViewFragment.setUrl(getIntent().getStringExtra("url"));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.lion_activity_webview_content, webViewFragment).commit();
        webViewFragment.lazyAttach(this);
    }

    @Override
    public void onClick(View v) {
        // The on-screen back button goes through onBackPressed, so it behaves the same as the back
        // key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // 网页能后退时先后退
        if (!webViewFragment.onBackPressed()) {
            // Reached only when the fragment reports that it did not handle the key, so the
            // activity then closes as usual.
            super.onBackPressed();
        }
    }
}
