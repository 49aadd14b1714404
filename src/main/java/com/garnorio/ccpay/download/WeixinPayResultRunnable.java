/*
 * Passes a pay result code to the fragment's listener; a null listener drops the result.
 */
package com.garnorio.ccpay.download;

/**
 * 在主线程把微信支付结果交给监听
 */
class WeixinPayResultRunnable implements Runnable {

    final WeixinPayFragment fragment;
    final int code;

    WeixinPayResultRunnable(WeixinPayFragment f, int code) {
        fragment = f;
        this.code = code;
    }

    @Override
    public void run() {
        // The listener is read when the runnable runs, not when it was posted.
        if (fragment.payResultListener != null) {
            fragment.payResultListener.onPayResult(code);
        }
    }
}
