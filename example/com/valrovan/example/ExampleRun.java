/*
 * Plays the example game once under Robolectric, each Player step waiting for its callback before
 * the next; the uid returned by registration feeds the payment step.
 */
package com.valrovan.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 运行示例游戏（Robolectric 作为 Android 宿主，stubs/ 的替身服务器与推送）：
 * 初始化、登录（在 ccpay 注册框注册新账号）、上报角色、支付（替身计费答复未支付）、退出，
 * 游戏收到的每个回调都打印为 "[game] ..."。
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void play() {
        GameActivity game = Player.start();
        String uid = Player.register(game);
        game.enterServer();
        Player.payWithBalance(game, uid);
        Player.quit(game);
    }
}
