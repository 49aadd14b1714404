package com.garnorio.ccpay.request;

/**
 * A RequestListener with empty bodies, so a callback overrides only what it needs.
 */
public class HttpCallback implements RequestListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
