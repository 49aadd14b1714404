/*
 * JS bridge for the WeChat pay page; the code the page reports is wrapped in a runnable and posted
 * through the fragment.
 */
package com.garnorio.ccpay.download;

import android.webkit.JavascriptInterface;

/**
 * 微信支付页的js接口 weixinPayListener：页面用 onPayResult(code) 报告支付结束
 */
class WeixinPayJsBridge {

    final WeixinPayFragment fragment;

    WeixinPayJsBridge(WeixinPayFragment f) {
        fragment = f;
    }

    @JavascriptInterface
    public void onPayResult(int code) {
        // JavascriptInterface calls arrive on a WebView thread, so the result is posted rather
        // than handled here.
        fragment.post(new WeixinPayResultRunnable(fragment, code));
    }
}
