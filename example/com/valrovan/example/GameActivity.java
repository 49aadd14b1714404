/*
 * Hosts the fusion SDK in a plain Activity: onCreate initialises it with the public listener, and
 * each lifecycle, new-intent and activity-result hook is forwarded to the matching ValroVanSdk
 * call. The four action methods let a driver such as Player trigger login, role report, payment
 * and exit, whose results come back only through the listener.
 */
package com.valrovan.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrovan.sdk.open.ValroVanSdk;

/**
 * 示例游戏：初始化融合 SDK，之后登录、上报角色、支付、退出；回调由 PrintingListener 打印
 */
public class GameActivity extends Activity {

    /**
     * Public so the driver can poll which callbacks the SDK has made.
     */
    public final PrintingListener listener = new PrintingListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init hands over the listener before the SDK's own onCreate hook runs.
        ValroVanSdk.init(this, listener);
        ValroVanSdk.onCreate(this);
    }

    public void login() {
        ValroVanSdk.login(this);
    }

    public void enterServer() {
        // All values, numbers included, are sent as JSON strings, and partyname is left empty.
        ValroVanSdk.setRoleData(this, "{\"type\":\"3\",\"roleid\":\"1001\",\"rolename\":\"剑客\",\"level\":\"1\","
                + "\"server_id\":\"1\",\"server_name\":\"一区\",\"partyname\":\"\"}");
    }

    public void buy() {
        // The order id is "cp" followed by the current time in milliseconds, so each call made in
        // a new millisecond gets a fresh id.
        ValroVanSdk.pay(this, "{\"amount\":\"6\",\"order_id\":\"cp" + System.currentTimeMillis() + "\",\"order_name\":\"60元宝\","
                + "\"ext\":\"example\",\"pay_callback\":\"http://game.example/pay\"}");
    }

    public void quit() {
        ValroVanSdk.exit(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ValroVanSdk.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ValroVanSdk.onResume(this);
    }

    @Override
    protected void onPause() {
        // On the way down the SDK hook runs before super; on the way up (onCreate, onStart,
        // onResume, onRestart) it runs after super.
        ValroVanSdk.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ValroVanSdk.onStop(this);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ValroVanSdk.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        ValroVanSdk.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ValroVanSdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from this one, such as the cashier that Player hands back
        // with receiveResult, reach the SDK here.
        ValroVanSdk.onActivityResult(requestCode, resultCode, data);
    }
}
