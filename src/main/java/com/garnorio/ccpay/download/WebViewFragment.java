/*
 * Hosts a web page inside a loading fragment. initViews turns on JavaScript, DOM storage and
 * single-column layout, installs PayWebViewClient and PayWebChromeClient, and registers a
 * CcPayJsBridge as ccpayJs. loadData loads the url set through setUrl, and onPageLoaded then swaps
 * the loading state for the content. onJsAlert and onJsConfirm show page prompts in one
 * NoticeDialog at a time. Back presses walk the WebView history first. releaseViews stops and
 * destroys the WebView and clears the dialog, listener, settings and url.
 */
package com.garnorio.ccpay.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.dialog.NoticeDialog;
import com.garnorio.ccpay.download.fragment.LoadingFragment;
import com.garnorio.ccpay.utils.ClientInfo;

/**
 * 内嵌WebView的页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends LoadingFragment {

    /**
     * 资源加载监听
     */
    public interface ResourceLoadListener {
        /**
         * Called from PayWebViewClient.onLoadResource for every resource the page loads.
         */
        public void onResourceLoaded();
    }

    // 页面要加载的地址
    protected String url;
    /**
     * Null before initViews and after releaseViews. addJavascriptInterface and handleBackPressed
     * check for null; reload requires initViews to have run.
     */
    protected WebView mWebView;
    // 页面资源加载监听
    protected ResourceLoadListener resourceListener;
    // dialog
    protected NoticeDialog noticeDialog;
    // WebView Setting
    protected WebSettings webSettings;
    // 页面OnResume时是否需要刷新
    protected boolean refreshOnResume;
    // 下载任务ID
    protected long requestId = -1;

    @Override
    protected void loadData(Context context) {
        // A null url leaves the WebView blank, so setUrl must be called before loading.
        if (this.url != null) {
            mWebView.loadUrl(url);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews(View view) {
        mWebView = view.findViewById(R.id.lion_layout_webview);
        webSettings = mWebView.getSettings();
        // 开启javascript
        webSettings.setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 载入图片
        webSettings.setLoadsImagesAutomatically(true);
        // 不阻塞网络图片
        webSettings.setBlockNetworkImage(false);
        // 适应html5
        webSettings.setDomStorageEnabled(true);
        // 设置布局算法（通过这种算法重新排列webview中的html元素）
        WebSettings.LayoutAlgorithm layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        // 将html调整至单行显示
        webSettings.setLayoutAlgorithm(layoutAlgorithm);
        // 设置URL加载帮助类
        mWebView.setWebViewClient(new PayWebViewClient(this));
        // 设置CHOME帮助类
        mWebView.setWebChromeClient(new PayWebChromeClient(this));
        // On API levels 11 to 18 the platform adds a searchBoxJavaBridge_ object to WebViews.
        // Removing it keeps that object out of reach of page script.
        if (ClientInfo.getInstance(activity).sdkVersion >= Build.VERSION_CODES.HONEYCOMB
                && ClientInfo.getInstance(activity).sdkVersion <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // Page script reaches this bridge as the global ccpayJs.
        addJavascriptInterface(new CcPayJsBridge(this), "ccpayJs");
    }

    public void onPageLoaded(WebView view, String url) {
        showContent();
    }

    /**
     * 处理js的Alert请求
     */
    public void onJsAlert(WebView view, String url, String message, JsResult result) {
        // Alerts get no button listeners, and the JsResult is confirmed at once so page script
        // continues without waiting for the dialog.
        showDialog("", message, null, null);
        result.confirm();
    }

    /**
     * 处理JS的Confirm请求
     */
    public void onJsConfirm(WebView view, String url, String message, JsResult result) {
        // The JsResult is not resolved here; it is handed to both JsConfirmListener and
        // JsCancelListener.
        showDialog("", message, new JsConfirmListener(this, result), new JsCancelListener(this, result));
    }

    /**
     * 弹出对话框
     */
    public void showDialog(String title, String message, View.OnClickListener okListener,
                           View.OnClickListener cancelListener) {
        // dismissDialog sets noticeDialog to null, so the check below always passes and the new
        // dialog replaces any open one.
        dismissDialog();
        if (noticeDialog == null) {
            noticeDialog = new NoticeDialog(activity);
            noticeDialog.setTitle(title);
            noticeDialog.setContent(message);
            noticeDialog.setConfirmListener(okListener);
            noticeDialog.setCancelListener(cancelListener);
            noticeDialog.setCancelable(false);
            noticeDialog.show();
        }
    }

    @Override
    public boolean handleBackPressed() {
        if (mWebView != null) {
            // Back steps through WebView history first, and only on the first page does the parent
            // handle it.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.handleBackPressed();
    }

    /**
     * By default the WebView loads every URL itself. Subclasses return true for URLs they handle,
     * as WeixinPayFragment does.
     */
    public boolean handleUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    protected void releaseViews() {
        dismissDialog();
        resourceListener = null;
        if (mWebView != null) {
            // Loading is stopped and child views removed before destroy(). The reference is then
            // nulled because a destroyed WebView must not be used.
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
            mWebView = null;
        }
        webSettings = null;
        url = null;
    }

    public void reload() {
        mWebView.clearHistory();
        mWebView.loadUrl(url);
    }

    /**
     * 取消对话框的显示
     */
    public void dismissDialog() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        // Does nothing if the WebView is not yet created or has been released.
        if (mWebView != null) {
            mWebView.addJavascriptInterface(object, name);
        }
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.lion_layout_webview;
    }

    @Override
    protected void onResumeRefresh() {
        super.onResumeRefresh();
        // The content is shown on resume only after setRefreshOnResume(true).
        if (refreshOnResume) {
            showContent();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_webview;
    }

    public void setRefreshOnResume(boolean refreshOnResume) {
        this.refreshOnResume = refreshOnResume;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
