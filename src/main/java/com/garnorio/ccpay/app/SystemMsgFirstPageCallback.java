/*
 * Passes the first page of system messages to SystemMsgListActivity, and does no UI work once the
 * activity is finishing.
 */
package com.garnorio.ccpay.app;

import com.garnorio.ccpay.bean.SystemMsgBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

import java.util.List;

/**
 * 系统消息第一页的http请求回调接口
 */
class SystemMsgFirstPageCallback extends HttpCallback {

    final SystemMsgListActivity activity;

    SystemMsgFirstPageCallback(SystemMsgListActivity a) {
        activity = a;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (!activity.isFinishing()) {
            ToastUtils.showToast(activity, msg);
            // Null still goes to showFirstPage so the list is attached, empty, rather than never
            // appearing.
            activity.showFirstPage(null);
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (!activity.isFinishing()) {
            // Only the list in the pair's second slot is used; the Integer in the first slot is
            // ignored here.
            activity.showFirstPage(((ResultPair<Integer, List<SystemMsgBean>>) object).second);
        }
    }
}
