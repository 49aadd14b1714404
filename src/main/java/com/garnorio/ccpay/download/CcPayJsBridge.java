/*
 * Exposes page-callable methods to the WebView. JavascriptInterface methods are called on a
 * WebView background thread, not the main thread. Each override wraps its request in a Runnable
 * that holds this bridge and passes it to host.post. The runnable later reaches host.activity
 * through the bridge.
 */
package com.garnorio.ccpay.download;

import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.js.CcPayJs;
import com.garnorio.ccpay.utils.LogUtil2;

class CcPayJsBridge extends CcPayJs {

    final WebViewFragment host;

    CcPayJsBridge(WebViewFragment f) {
        this.host = f;
    }

    @Override
    @JavascriptInterface
    public void callPhone(String phoneNumber) {
        // The parent method runs first, and then the dial intent is posted.
        super.callPhone(phoneNumber);
        host.post(new CallPhoneRunnable(this, phoneNumber));
    }

    @Override
    @JavascriptInterface
    public void contactQQ(String qq) {
        // Unlike callPhone and openUrl, this override does not call the parent method.
        host.post(new ContactQqRunnable(this, qq));
    }

    @Override
    @JavascriptInterface
    public void openUrl(String url) {
        super.openUrl(url);
        LogUtil2.d("openUrl:" + url);
        host.post(new DownloadRunnable(this, url));
    }

    @Override
    @JavascriptInterface
    public void toRecharge() {
        host.post(new RechargeRunnable(this));
    }
}
