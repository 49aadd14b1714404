/*
 * Reports an order-status query back to the cashier. A paid result always finishes with 200.
 * finishIfUnpaid decides whether an unpaid reply or a failed query closes the screen with 201.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 订单支付结果查询回调
 */
class OrderStatusCallback extends HttpCallback {

    final MyOrderForRechargeCCActivity activity;
    final boolean finishIfUnpaid;

    OrderStatusCallback(MyOrderForRechargeCCActivity a, boolean finishIfUnpaid) {
        activity = a;
        this.finishIfUnpaid = finishIfUnpaid;
    }

    @Override
    public void onFinish() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        if (!activity.isFinishing()) {
            ToastUtils.showToast(activity, msg);
            // When finishIfUnpaid is false, a failure only toasts and the screen stays open.
            if (finishIfUnpaid) {
                activity.finishWithResult(201);
            }
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (activity.isFinishing()) {
            return;
        }
        boolean paid = (Boolean) ((ResultPair) object).second;
        // Trace: paid true gives 200. Paid false with finishIfUnpaid true gives 201. Paid false
        // with finishIfUnpaid false leaves the screen open for another channel.
        if (paid || finishIfUnpaid) {
            activity.finishWithResult(paid ? 200 : 201);
        }
    }
}
