package com.garnorio.ccpay.request.api.user;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;

import java.util.TreeMap;

/**
 * 修改昵称
 */
public class UpdateNicknameRequest extends UserApiRequest {
    private String nickname;

    public UpdateNicknameRequest(Context context, String nickname, HttpCallback callback) {
        super(context, "v3.user.updateNickname", callback);
        this.nickname = nickname;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("nickname", nickname);
    }
}
