/*
 * Sends the new nickname to v3.user.updateNickname under the key nickname; the reply goes through
 * DataApiRequest's own parsing, since nothing is overridden here.
 */
package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.DataApiRequest;

/**
 * 修改昵称
 */
public class UpdateNicknameRequest extends DataApiRequest {

    public UpdateNicknameRequest(Context context, String nickname, HttpCallback callback) {
        super(context, "v3.user.updateNickname", callback);
        addParam("nickname", nickname);
    }
}
