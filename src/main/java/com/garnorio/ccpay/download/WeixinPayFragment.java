package com.garnorio.ccpay.download;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.garnorio.ccpay.utils.LogUtil2;

/**
 * 微信支付支付界面
 */
public class WeixinPayFragment extends WebViewFragment {

    /**
     * 微信支付结果监听
     */
    public interface PayResultListener {
        public void onPayResult(int code);
    }

    /**
     * 支付结果监听
     **/
    PayResultListener payResultListener;

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        addJavascriptInterface(new WeixinPayJsBridge(this), "weixinPayListener");
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
    }

    /**
     * 设置支付结果监听
     **/
    public void setPayResultListener(PayResultListener listener) {
        this.payResultListener = listener;
    }

    @Override
    public boolean handleUrlLoading(WebView view, String url) {
        LogUtil2.d(url);
        // A null URL is left for the WebView's default handling.
        if (url == null) {
            return false;
        }
        if (url.startsWith("weixin://")) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri u = Uri.parse(url);
                intent.setData(u);
                startActivity(intent);
            } catch (Exception e) {
                // When no app handles the scheme, startActivity throws ActivityNotFoundException,
                // which is printed here and swallowed.
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void releaseViews() {
        super.releaseViews();
        payResultListener = null;
    }

    @Override
    public void setUrl(String url) {
        super.setUrl(url);
    }
}
