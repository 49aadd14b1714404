/*
 * Delivers the balance response to MyWalletRechargeCCActivity as a JSONObject, or shows the error
 * message in a toast.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 余额请求回调
 */
class BalanceCallback extends HttpCallback {

    final MyWalletRechargeCCActivity activity;

    BalanceCallback(MyWalletRechargeCCActivity a) {
        activity = a;
    }

    @Override
    public void onFailure(int code, String msg) {
        // Both results are dropped once the activity is finishing, so a closing screen is not
        // touched.
        if (!activity.isFinishing()) {
            ToastUtils.showToast(activity, msg);
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (!activity.isFinishing()) {
            activity.showBalance((JSONObject) ((ResultPair) object).second);
        }
    }
}
