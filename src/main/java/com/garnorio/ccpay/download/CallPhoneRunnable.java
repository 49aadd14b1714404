/*
 * Opens the phone dialer with a number passed in from page script, using an ACTION_DIAL intent on
 * a tel: URI started from the host fragment's activity.
 */
package com.garnorio.ccpay.download;

import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话线程
 */
class CallPhoneRunnable implements Runnable {

    final CcPayJsBridge bridge;
    final String phoneNumber;

    CallPhoneRunnable(CcPayJsBridge b, String phoneNumber) {
        this.bridge = b;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        // ACTION_DIAL only fills in the number, and the user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        bridge.host.activity.startActivity(intent);
    }
}
