/*
 * Adapts the HTTP library's byte-level response callbacks to the package's ResponseHandler for
 * ApiClient.post. Start and finish are passed straight through. On success the body is decoded to
 * a String with the handler's charset and handed to onResponse; on failure only the status and a
 * fixed network-error message are passed on. Both success and failure are dropped when there is no
 * network.
 */
package com.garnorio.ccpay.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.garnorio.ccpay.utils.LogUtil2;
import com.garnorio.ccpay.utils.NetworkUtil;

import org.apache.http.Header;

class PostResponseHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;
    final ResponseHandler callback;
    final Context context;
    PostResponseHandler(ApiClient owner, ResponseHandler callback, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        LogUtil2.d("onSuccess--------------------------");

        if (NetworkUtil.isNoNetwork(context)) {
            return;
        }
        try {
            // Only a 200 status is forwarded; any other success status produces neither a response
            // nor a failure call.
            if (statusCode == 200) {
                String result = new String(responseBody, getCharset());
                if (callback != null) {
                    callback.onResponse(null, result);
                }
            }
        } catch (Exception e) {
            // A decode error, or an exception thrown by the callback, becomes a failure with the
            // same status.
            if (callback != null) {
                callback.onFailure(statusCode, "网络请求错误");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (NetworkUtil.isNoNetwork(context)) {
            return;
        }
        if (callback != null) {
            callback.onFailure(statusCode, "网络请求错误");
        }
    }

}
