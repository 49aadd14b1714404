/*
 * Fetches the current account's CC coin balance from v3.wallet.getBalance with no extra
 * parameters, and leaves parsing to DataApiRequest.
 */
package com.garnorio.ccpay.request.api.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.DataApiRequest;

/**
 * 当前账号的CC币余额，结果为data对象（account, balance）
 */
public class BalanceRequest extends DataApiRequest {

    public BalanceRequest(Context context, HttpCallback callback) {
        super(context, "v3.wallet.getBalance", callback);
    }
}
