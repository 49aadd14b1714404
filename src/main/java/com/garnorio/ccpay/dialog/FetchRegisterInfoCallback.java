/*
 * Handles the registration-config request started by FastRegisterDialog. On success it stores the
 * config in the dialog and continues with sendSmsByConfig. On failure it sends an SMS to a fixed
 * number with the SmsUtils body, through the receiver path.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.SmsUtils;

class FetchRegisterInfoCallback extends HttpCallback {
    final FastRegisterDialog dialog;

    FetchRegisterInfoCallback(FastRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        ResultPair result = (ResultPair) data;
        // result.second is assumed to be a RegisterInfoBean, and it must be stored before
        // sendSmsByConfig reads it.
        dialog.mRegisterInfoBean = (RegisterInfoBean) result.second;
        dialog.sendSmsByConfig();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        dialog.sendCode("10690000000000", SmsUtils.getSmsBody(), true);
    }


}
