/*
 * Forwards WebView loading events to the owning WebViewFragment. Each loaded resource re-requests
 * layout and notifies the fragment's resourceListener if one is set. A finished page calls
 * onPageLoaded. Every navigation is first offered to handleUrlLoading.
 */
package com.garnorio.ccpay.download;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView的Client实现，处理页面加载与URL跳转
 */
class PayWebViewClient extends WebViewClient {

    final WebViewFragment host;

    PayWebViewClient(WebViewFragment f) {
        host = f;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Requests layout on each resource so the view is measured again as page content arrives.
        view.requestLayout();
        if (host.resourceListener != null) {
            host.resourceListener.onResourceLoaded();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        host.onPageLoaded(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 跳转到自定义的地方
        if (host.handleUrlLoading(view, url)) {
            // Returning true tells the WebView the host handled the URL, so the WebView does not
            // load it.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
