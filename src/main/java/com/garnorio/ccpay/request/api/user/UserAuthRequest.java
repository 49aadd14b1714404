/*
 * Submits real-name verification: the person's name and ID card number go to v3.user.realNameAuth
 * as real_name and id_card, unchanged.
 */
package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.DataApiRequest;

/**
 * 实名认证
 */
public class UserAuthRequest extends DataApiRequest {

    public UserAuthRequest(Context context, String realName, String idCard, HttpCallback callback) {
        super(context, "v3.user.realNameAuth", callback);
        addParam("real_name", realName);
        addParam("id_card", idCard);
    }
}
