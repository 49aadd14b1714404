package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.bean.UserBean;
import com.garnorio.ccpay.request.HttpCallback;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * 获取用户信息: onSuccess gets ResultPair(200, UserBean)
 */
public class UserInfoRequest extends UserApiRequest {

    public UserInfoRequest(Context context, HttpCallback callback) {
        super(context, "v3.user.getUserInfo", callback);
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        // 只需公共参数: the server knows the user by user_id
    }

    @Override
    Object parseResult(JSONObject reply) {
        return new UserBean(reply.optJSONObject("data"));
    }
}
