package com.garnorio.ccpay.download;

import android.content.Intent;
import android.net.Uri;

class ContactQqRunnable implements Runnable {

    final CcPayJsBridge bridge;
    final String qq;

    ContactQqRunnable(CcPayJsBridge b, String qq) {
        this.bridge = b;
        this.qq = qq;
    }

    @Override
    public void run() {
        // The account value is appended as given, with no encoding.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        bridge.host.activity.startActivity(intent);
    }
}
