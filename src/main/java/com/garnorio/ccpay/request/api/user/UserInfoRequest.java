/*
 * Loads the logged-in user's profile from v3.user.getUserInfo, adding no parameters of its own,
 * and wraps the parsed data in a UserBean.
 */
package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.bean.UserBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.DataApiRequest;

import org.json.JSONObject;

/**
 * 获取用户信息: onSuccess gets ResultPair(200, UserBean)
 */
public class UserInfoRequest extends DataApiRequest {

    public UserInfoRequest(Context context, HttpCallback callback) {
        super(context, "v3.user.getUserInfo", callback);
    }

    @Override
    protected Object parseResult(JSONObject reply) {
        // Reuses DataApiRequest's parsing and casts its result to JSONObject; any other type fails
        // this cast.
        return new UserBean((JSONObject) super.parseResult(reply));
    }
}
