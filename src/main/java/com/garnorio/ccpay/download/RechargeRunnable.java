/*
 * Opens the wallet recharge screen by class name within the host activity's package, in a new
 * task. Any exception is printed and swallowed, for example ActivityNotFoundException when that
 * class is absent.
 */
package com.garnorio.ccpay.download;

import android.content.Intent;

/**
 * 打开充值页面
 */
class RechargeRunnable implements Runnable {

    final CcPayJsBridge bridge;

    RechargeRunnable(CcPayJsBridge b) {
        bridge = b;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent();
            intent.setClassName(bridge.host.activity, "com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bridge.host.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
