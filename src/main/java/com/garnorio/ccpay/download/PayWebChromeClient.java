/*
 * Routes the page's JS alert and confirm calls to the fragment, which shows them as its own
 * dialogs.
 */
package com.garnorio.ccpay.download;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView的ChromeClient实现，把js的Alert/Confirm交给页面以对话框显示
 */
class PayWebChromeClient extends WebChromeClient {

    final WebViewFragment host;

    PayWebChromeClient(WebViewFragment f) {
        host = f;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        host.onJsAlert(view, url, message, result);
        // Returning true tells the WebView the app handles the dialog, so the page waits until the
        // JsResult is confirmed or cancelled.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        host.onJsConfirm(view, url, message, result);
        return true;
    }
}
