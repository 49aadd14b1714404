/*
 * Returns the user info response to UserCenterActivity. On success, the UserBean in the result
 * pair's second slot goes to showUser, which also enables the rows. On failure, only the message
 * is toasted and the rows stay unresponsive.
 */
package com.garnorio.ccpay.app;

import com.garnorio.ccpay.bean.UserBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 用户信息返回: shows the UserBean in the account centre, or the server's message.
 */
class UserInfoCallback extends HttpCallback {
    final UserCenterActivity owner;

    UserInfoCallback(UserCenterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.showUser((UserBean) ((ResultPair) result).second);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(owner, msg);
    }
}
