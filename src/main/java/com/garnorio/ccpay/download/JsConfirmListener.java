/*
 * Confirms the pending JS result, so the page's confirm() returns true, then closes the fragment's
 * dialog through its host.
 */
package com.garnorio.ccpay.download;

import android.view.View;
import android.webkit.JsResult;

/**
 * js Confirm对话框的确定按钮
 */
class JsConfirmListener implements View.OnClickListener {

    final WebViewFragment host;
    final JsResult result;

    JsConfirmListener(WebViewFragment f, JsResult result) {
        this.host = f;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        result.confirm();
        host.dismissDialog();
    }
}
