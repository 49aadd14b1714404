/*
 * Handles the help-center list response. Success appends the HelpBean list to HelpFragment,
 * refreshes it, and shows either the help notice for an empty list or the content. Failure shows
 * the load-failed state and toasts the message.
 */
package com.garnorio.ccpay.download;

import com.garnorio.ccpay.bean.HelpBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.help.R;

import java.util.List;

/**
 * 帮助中心页面http请求回调接口
 */
class HelpCallback extends HttpCallback {

    final HelpFragment fragment;

    HelpCallback(HelpFragment f) {
        fragment = f;
    }

    @Override
    public void onFailure(int code, String msg) {
        fragment.showLoadFailed();
        ToastUtils.showToast(fragment.activity, msg);
    }

    @Override
    public void onSuccess(Object object) {
        // Casts the result to ResultPair and its second element to List of HelpBean; any other
        // type throws ClassCastException.
        ResultPair pair = (ResultPair) object;
        // 数据
        List<HelpBean> beenList = (List<HelpBean>) pair.second;
        fragment.addItems(beenList);
        fragment.notifyDataSetChanged();
        // registerScroll is called only when exactly 10 items arrive.
        if (10 == beenList.size()) {
            fragment.registerScroll();
        }
        if (fragment.isEmpty()) {
            fragment.showMessage(fragment.getString(R.string.lion_text_help_notice));
        } else {
            fragment.showContent();
        }
    }
}
