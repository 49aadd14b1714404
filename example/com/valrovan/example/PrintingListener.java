/*
 * Records every fusion SDK callback as one text line in arrival order, both printing it and
 * appending it to heard. Player polls find with a callback-name prefix to learn when a step has
 * finished, so a prefix such as "onLogin" matches success and failure alike. Each line starts with
 * the callback name, followed by its arguments.
 */
package com.valrovan.example;

import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.PayResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 示例游戏收听融合 SDK 的回调：打印每一个，并按先后记下
 */
public class PrintingListener implements CallbackHandler.SdkListener {

    /**
     * Grows for the whole run; nothing removes entries.
     */
    public final List<String> heard = new ArrayList<>();

    private void print(String callback) {
        heard.add(callback);
        System.out.println("[game] " + callback);
    }

    /**
     * @return 第一个以 prefix 开头的回调，没有时为 null
     */
    public String find(String prefix) {
        // Scans from the oldest entry, so a callback heard twice only ever yields its first
        // occurrence.
        for (String callback : heard) {
            if (callback.startsWith(prefix)) {
                return callback;
            }
        }
        return null;
    }

    @Override
    public void onInitSuccess() {
        print("onInitSuccess");
    }

    @Override
    public void onInitFailure(int code, String msg) {
        print("onInitFailure " + code + " " + msg);
    }

    @Override
    public void onLoginSuccess(LoginResponse.Data data) {
        print("onLoginSuccess union_uid=" + data.getUnion_uid() + " account=" + data.getAccount()
                + " channel_uid=" + data.getChannel_uid() + " ext=" + data.getExtAsJson());
    }

    @Override
    public void onLoginFailure(int code, String msg) {
        print("onLoginFailure " + code + " " + msg);
    }

    @Override
    public void onLogoutSuccess() {
        print("onLogoutSuccess");
    }

    @Override
    public void onPaySuccess(PayResult result) {
        print("onPaySuccess amount=" + result.getAmount() + " by " + result.getPayIdentify());
    }

    @Override
    public void onPayFailure(int code, String msg) {
        print("onPayFailure " + code + " " + msg);
    }

    @Override
    public void onExit() {
        print("onExit");
    }

    @Override
    public void onCompatCallback(String platformTag, String className, String methodName, JSONObject data) {
        // String concatenation prints a null data as "null"; otherwise the JSONObject's text form
        // is printed.
        print("onCompatCallback " + platformTag + " " + className + "." + methodName + " " + data);
    }
}
