/*
 * Completes a nickname change for UserCenterActivity. On success it writes the nickname it was
 * built with into the activity's UserBean and nickname row, closes the dialog and shows a toast;
 * on failure it only toasts the server message.
 */
package com.garnorio.ccpay.app;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 修改昵称返回: on success the new nickname shows and the dialog closes; on failure the dialog stays.
 */
class NicknameCallback extends HttpCallback {
    final UserCenterActivity owner;
    /**
     * This is the value that was sent in the request; the success result itself is never read.
     */
    final String nickname;

    NicknameCallback(UserCenterActivity owner, String nickname) {
        this.owner = owner;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(Object result) {
        // Updating the UserBean as well means the next nickname dialog opens prefilled with the
        // new name.
        owner.user.nickname = nickname;
        owner.nicknameText.setText(nickname);
        owner.nicknameDialog.dismiss();
        ToastUtils.showToast(owner, owner.getString(R.string.lion_toast_nick_name_update_success));
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(owner, msg);
    }
}
