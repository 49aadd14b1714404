/*
 * Cancels the pending JS confirm, so the page's confirm() returns false, then closes the
 * fragment's dialog.
 */
package com.garnorio.ccpay.download;

import android.view.View;
import android.webkit.JsResult;

/**
 * js Confirm对话框的取消按钮
 */
class JsCancelListener implements View.OnClickListener {

    final WebViewFragment host;
    final JsResult result;

    JsCancelListener(WebViewFragment f, JsResult result) {
        this.host = f;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        result.cancel();
        host.dismissDialog();
    }
}
