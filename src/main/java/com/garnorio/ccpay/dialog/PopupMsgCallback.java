/*
 * Handles the system message list fetched after login: unless the context is a finishing Activity,
 * it shows a dialog for the first message marked as a popup and ignores the rest.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;

import com.garnorio.ccpay.bean.SystemMsgBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import java.util.List;

/**
 * 登录后取系统消息的回调：弹出第一条标记为弹出的消息（1 系统消息，2 公告）
 */
class PopupMsgCallback extends HttpCallback {
    final Context context;

    PopupMsgCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object object) {
        // A dialog cannot be shown over an activity that is finishing, so the result is dropped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        List<SystemMsgBean> list = ((ResultPair<Integer, List<SystemMsgBean>>) object).second;
        // Only the first match is shown: for popup values [0, 2, 1] the second message opens a
        // MessageDialog and the third is never shown; an empty list shows nothing.
        for (SystemMsgBean bean : list) {
            if (bean.popup == 1) {
                new SystemMsgDialog(context, bean).show();
                return;
            } else if (bean.popup == 2) {
                new MessageDialog(context, bean).show();
                return;
            }
        }
    }
}
