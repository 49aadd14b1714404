package com.garnorio.ccpay.presenter;

import android.content.Context;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.user.BindPhoneRequest;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 绑定手机号: sends the request for BindPhoneDialog and tells the view the new phone on success.
 * A failure shows the server's message and leaves the dialog open.
 */
public class BindPhonePresenter extends HttpCallback {

    /**
     * 手机号已更改
     */
    public interface PhoneView {
        void onPhoneChanged(String phone);
    }

    final Context context;
    final PhoneView view;
    /** 正在提交的手机号 */
    String phone;

    public BindPhonePresenter(Context context, PhoneView view) {
        this.context = context;
        this.view = view;
    }

    public void bindPhone(String phone, String code) {
        this.phone = phone;
        new BindPhoneRequest(context, phone, code, this).execute();
    }

    @Override
    public void onSuccess(Object result) {
        view.onPhoneChanged(phone);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(context, msg);
    }
}
