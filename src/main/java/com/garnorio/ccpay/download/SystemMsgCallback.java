/*
 * Handles a next-page fetch of system messages: it appends them to the fragment's list, refreshes
 * it and stops paging once a page comes back short.
 */
package com.garnorio.ccpay.download;

import com.garnorio.ccpay.bean.SystemMsgBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import java.util.List;

/**
 * 系统消息下一页的http请求回调接口
 */
class SystemMsgCallback extends HttpCallback {

    final SystemMsgFragment fragment;

    SystemMsgCallback(SystemMsgFragment f) {
        fragment = f;
    }

    @Override
    public void onFinish() {
        // 请求结束时隐藏加载更多的页脚
        fragment.setFooterVisible(false);
    }

    @Override
    public void onSuccess(Object object) {
        List<SystemMsgBean> list = ((ResultPair<Integer, List<SystemMsgBean>>) object).second;
        fragment.addItems(list);
        fragment.notifyDataSetChanged();
        // 不满一页说明已经没有更多消息
        if (10 != list.size()) {
            fragment.unregisterScroll();
        }
    }
}
