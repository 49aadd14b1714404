package com.garnorio.ccsdk;

/**
 * Hears how a payment ends: status 200 paid, 201 failed, 203 cancelled.
 */
public interface SdkPayListener {

    void onPayResult(int status, String message, String orderId);
}
