package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;

import java.util.TreeMap;

/**
 * 修改密码: the server checks the old password
 */
public class UpdatePasswordRequest extends UserApiRequest {
    private String oldPwd;
    private String newPwd;

    public UpdatePasswordRequest(Context context, String oldPwd, String newPwd, HttpCallback callback) {
        super(context, "v3.user.updatePassword", callback);
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("old_password", oldPwd);
        params.put("new_password", newPwd);
    }
}
