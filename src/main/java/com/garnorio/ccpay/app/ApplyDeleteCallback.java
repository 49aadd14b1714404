package com.garnorio.ccpay.app;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 注销申请返回: the server's message shows either way; the screen closes once the request is in.
 */
class ApplyDeleteCallback extends HttpCallback {
    final ApplyDeleteActivity owner;

    ApplyDeleteCallback(ApplyDeleteActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showToast(owner, (String) ((ResultPair) result).second);
        owner.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(owner, msg);
    }
}
