package com.garnorio.ccpay.request;

/**
 * Receives what ApiClient gets back: start, body or failure, upload progress, finish.
 */
public abstract class ResponseHandler<T> {

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onResponse(HttpResponse response, T result) {
    }

    public void onFailure(int statusCode, String err) {
    }

    public void onProgress(int bytesWritten, int totalSize) {
    }
}
