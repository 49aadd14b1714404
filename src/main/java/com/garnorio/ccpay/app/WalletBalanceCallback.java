/*
 * Returns the balance response to CCPayUserCenterActivity. On success, the JSONObject in the
 * result pair's second slot goes to showBalance. On failure, the server message is toasted and the
 * values already shown are left unchanged.
 */
package com.garnorio.ccpay.app;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 钱包中心余额返回: shows the account and its balance, or the server's message.
 */
class WalletBalanceCallback extends HttpCallback {
    final CCPayUserCenterActivity owner;

    WalletBalanceCallback(CCPayUserCenterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.showBalance((JSONObject) ((ResultPair) result).second);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(owner, msg);
    }
}
