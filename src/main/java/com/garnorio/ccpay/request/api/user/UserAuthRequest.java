package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;

import java.util.TreeMap;

/**
 * 实名认证
 */
public class UserAuthRequest extends UserApiRequest {
    private String realName;
    private String idCard;

    public UserAuthRequest(Context context, String realName, String idCard, HttpCallback callback) {
        super(context, "v3.user.realNameAuth", callback);
        this.realName = realName;
        this.idCard = idCard;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("real_name", realName);
        params.put("id_card", idCard);
    }
}
