/*
 * Adapts the HTTP library's response callbacks to a ResponseHandler for ApiClient.upload. Start,
 * finish and upload progress are relayed. A 200 reply body is passed to onResponse, any other
 * success status becomes an upload-failed message, and library failures become a network-error
 * message. When there is no network, success and failure callbacks are dropped, though progress
 * still flows.
 */
package com.garnorio.ccpay.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.garnorio.ccpay.utils.LogUtil2;
import com.garnorio.ccpay.utils.NetworkUtil;

import org.apache.http.Header;

class UploadResponseHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;
    final ResponseHandler callback;
    final Context context;
    UploadResponseHandler(ApiClient owner, ResponseHandler callback, Context context) { 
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
    public void onProgress(int bytesWritten, int totalSize) {
        // Progress is the number of bytes written so far out of totalSize, as reported by the
        // library.
        super.onProgress(bytesWritten, totalSize);
        if (callback != null) {
            callback.onProgress(bytesWritten, totalSize);
        }
        LogUtil2.d("totalSize:" + totalSize);
        LogUtil2.d("bytesWritten:" + bytesWritten);
    }
    
    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (NetworkUtil.isNoNetwork(context)) {
            return;
        }
        try {
            // The body is decoded before the status check. A decode error, or one thrown by the
            // callback, is reported to onFailure.
            String result = new String(responseBody, getCharset());
            if (statusCode == 200) {
                if (callback != null) {
                    callback.onResponse(null, result);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(statusCode, "上传失败~");
                }
            }
            
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(statusCode, "网络请求错误");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The failure body and error object are not passed on; the caller sees only the status
        // code.
        if (NetworkUtil.isNoNetwork(context)) {
            return;
        }
        if (callback != null) {
            callback.onFailure(statusCode, "网络请求错误");
        }
    }
    
}
