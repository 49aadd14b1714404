/*
 * A button view that checks the phone number in its linked text view, asks for an SMS code with
 * the configured method, and on success counts down from 60 seconds before it can be pressed
 * again. setPhoneView must be called before any click, because onClick reads that view. The view
 * is both its own click listener and its own countdown task. It stays disabled from the click
 * until the request fails or the countdown ends.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.SendSmsRequest;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 获取验证码按钮: sends the code for the number in the phone view through the given SMS api, then
 * counts down before a new code can be asked for.
 */
public class SecurityCode extends TextView implements View.OnClickListener, Runnable {

    private static final int COUNTDOWN_SECONDS = 60;

    private TextView phoneView;
    private String smsMethod;
    private int secondsLeft;

    public SecurityCode(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public SecurityCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public SecurityCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public SecurityCode setPhoneView(TextView phoneView) {
        this.phoneView = phoneView;
        return this;
    }

    public SecurityCode setSmsMethod(String smsMethod) {
        this.smsMethod = smsMethod;
        return this;
    }

    @Override
    public void onClick(View v) {
        // An invalid number shows its own toast and turns the phone text red, and no request is
        // sent.
        if (!EditTextUtils.checkPhone(phoneView)) {
            return;
        }
        // 请求期间不可重复点击
        setEnabled(false);
        new SendSmsRequest(getContext(), smsMethod, phoneView.getText().toString().trim(), new SendSmsCallback()).execute();
    }

    /**
     * 倒计时，每秒一次
     */
    @Override
    public void run() {
        // Each tick shows the remaining seconds and reschedules itself one second later. The tick
        // after the one showing 1 restores the label and re-enables the button.
        if (secondsLeft > 0) {
            setText(getContext().getString(R.string.lion_text_security_code_countdown, secondsLeft));
            secondsLeft--;
            postDelayed(this, 1000L);
        } else {
            setText(R.string.lion_text_get_security_code);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending tick so the countdown stops posting once the view leaves the window.
        removeCallbacks(this);
    }

    private class SendSmsCallback extends HttpCallback {
        @Override
        public void onSuccess(Object result) {
            super.onSuccess(result);
            ToastUtils.showToast(getContext(), getContext().getString(R.string.lion_toast_security_code_sent));
            secondsLeft = COUNTDOWN_SECONDS;
            run();
        }

        @Override
        public void onFailure(int code, String msg) {
            super.onFailure(code, msg);
            ToastUtils.showToast(getContext(), msg);
            setEnabled(true);
        }
    }
}
