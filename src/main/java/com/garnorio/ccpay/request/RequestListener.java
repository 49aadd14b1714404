package com.garnorio.ccpay.request;

/**
 * Hears one request: start, then success or failure, then finish.
 */
public interface RequestListener {

    void onStart();

    void onFinish();

    /** result is the ResultPair that parseData returned, with first == 200. */
    void onSuccess(Object result);

    void onFailure(int code, String msg);
}
