/*
 * JavaScript bridge whose four methods can be called from a page; each one only writes a debug log
 * line with its argument and takes no other action.
 */
package com.garnorio.ccpay.js;

import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.utils.LogUtil2;

/**
 * 网页可调用的JS接口（页面中名为ccpayJs），这里只记录调用，由子类处理
 */
public class CcPayJs {

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void callPhone(String phoneNumber) {
        // Only public methods marked JavascriptInterface are reachable from page script.
        LogUtil2.d("callPhone:" + phoneNumber);
    }

    /**
     * 联系QQ
     */
    @JavascriptInterface
    public void contactQQ(String qq) {
        LogUtil2.d("contactQQ:" + qq);
    }

    /**
     * 下载文件
     */
    @JavascriptInterface
    public void openUrl(String url) {
        LogUtil2.d("url:" + url);
    }

    /**
     * 打开充值页面
     */
    @JavascriptInterface
    public void toRecharge() {
        LogUtil2.d("toRecharge");
    }
}
