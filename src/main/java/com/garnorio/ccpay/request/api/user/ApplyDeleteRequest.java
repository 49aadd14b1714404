package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;

import java.util.TreeMap;

/**
 * 申请注销账号
 */
public class ApplyDeleteRequest extends UserApiRequest {

    public ApplyDeleteRequest(Context context, HttpCallback callback) {
        super(context, "v3.user.applyDelete", callback);
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        // 只需公共参数: the server knows the user by user_id
    }
}
