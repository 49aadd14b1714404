/*
 * Static slots JqGame fills: the Activity on init, login, pay and exit, plus one pending login
 * callback and one pending pay callback.
 */
package com.belvenor.jqgamesdk.common;

import android.app.Activity;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.result.ICallBack;

/**
 * 当前游戏 Activity 与等待结果的登录、支付回调
 */
public class SdkState {

    public static Activity sActivity;
    public static ICallBack<String> sPayCallBack;
    public static ICallBack<LoginInfo> sLoginCallBack;
}
