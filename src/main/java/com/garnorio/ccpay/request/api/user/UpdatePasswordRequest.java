/*
 * Changes the account password by sending the old and new passwords, as old_password and
 * new_password, to v3.user.updatePassword.
 */
package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.DataApiRequest;

/**
 * 修改密码: the server checks the old password
 */
public class UpdatePasswordRequest extends DataApiRequest {

    public UpdatePasswordRequest(Context context, String oldPwd, String newPwd, HttpCallback callback) {
        super(context, "v3.user.updatePassword", callback);
        // Both values are added exactly as passed; nothing here trims, hashes or checks them.
        addParam("old_password", oldPwd);
        addParam("new_password", newPwd);
    }
}
