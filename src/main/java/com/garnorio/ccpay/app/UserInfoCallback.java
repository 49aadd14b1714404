package com.garnorio.ccpay.app;

import android.content.Context;

import com.garnorio.ccpay.bean.UserBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 用户信息返回: hands the UserBean to the screen that asked, or shows the server's message.
 */
class UserInfoCallback extends HttpCallback {

    interface UserInfoView {
        void showUser(UserBean user);
    }

    final UserInfoView view;

    UserInfoCallback(UserInfoView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object result) {
        view.showUser((UserBean) ((ResultPair) result).second);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast((Context) view, msg);
    }
}
