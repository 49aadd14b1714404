/*
 * Creates an account automatically while a loading dialog is showing. show() takes the
 * registration config from the constructor or fetches it with RegisterInfoRequest. sendSmsByConfig
 * then either sends an SMS through SmsManager or goes straight to polling. Polling is a delayed
 * handler message every two seconds that fires one FastRegisterRequest, until SendCodeCallback
 * gets the user or retryCount reaches maxRetryCount. dismiss unregisters the SMS receiver and
 * clears the callback, so later network results no longer reach it.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.request.api.FastRegisterRequest;
import com.garnorio.ccpay.request.api.RegisterInfoRequest;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkUser;

/**
 * 快速注册
 * */
public class FastRegisterDialog extends LoadingDialog {

    /**
     * Non-null only between registerSmsReceiver and unregisterSmsReceiver; the null check in
     * unregisterSmsReceiver depends on this.
     */
    private SmsResultReceiver smsReceiver;
    String phone;
    RegisterCallback callback;
    /**
     * Counts the polls sent so far and is compared against maxRetryCount in handleMessage.
     */
    private int retryCount = 0;
    /**
     * Defaults to 30 and is replaced by retryTimes when the config type is "normal"; at two
     * seconds per message, 30 means roughly a minute of polling.
     */
    private int maxRetryCount = 30;
    /**
     * Prefix plus channel code; it is sent in the SMS and reused as the content of every poll
     * request.
     */
    private String smsContent;
    private String channelPrefix;

    /**
     * Base action name; sendCode appends a timestamp before registering the receiver.
     */
    private String smsAction = "SMS_SEND_ACTION";

    RegisterInfoBean mRegisterInfoBean;

    public void setPrefix(String prefix) {
        this.channelPrefix = prefix;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public FastRegisterDialog(Context context, String message, RegisterInfoBean registerInfoBean) {
        super(context, message);
        // The dialog cannot be cancelled by the user, so it ends only through success, failure or
        // an explicit dismiss.
        setCancelable(false);
        mRegisterInfoBean = registerInfoBean;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() because sendCode returns early unless the dialog is showing.
        fetchRegisterInfo();
    }


    public void setCallback(RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unregisterReceiver can throw, and that must not stop the callback from being cleared
        // below.
        try{
            unregisterSmsReceiver();
        }catch (Exception e){}

        // Once this is null, onSendFailure and SendCodeCallback.onSuccess stop notifying anyone.
        this.callback = null;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every delivered message counts as one poll, whatever its what value. With the default
        // 30, messages 1 to 30 each send a request and the 31st reports failure.
        if (retryCount < maxRetryCount) {
            retryCount++;
            requestSmsCode();
        }
        else {
            onSendFailure(phone, null);
        }
    }

    private void requestSmsCode() {
        // Without a config the request type falls back to "send_sms".
        String requestType = mRegisterInfoBean != null ? mRegisterInfoBean.sendType : "send_sms";

        // Uses the prefix alone when no content has been built.
        if (TextUtils.isEmpty(smsContent)) {
            smsContent = channelPrefix;
        }

        new FastRegisterRequest(mContext, phone, smsContent, requestType, new SendCodeCallback(this)).execute();
    }

    private void fetchRegisterInfo() {
        // With no config passed in, FetchRegisterInfoCallback continues with sendSmsByConfig, or
        // with default SMS settings if the fetch fails.
        if (mRegisterInfoBean == null) {
            new RegisterInfoRequest(mContext, new FetchRegisterInfoCallback(this)).execute();
        } else {
            sendSmsByConfig();
        }
    }

    final void sendSmsByConfig() {
        // Only the "normal" type goes on; any other type, including null, fails at once.
        if ("normal".equals(mRegisterInfoBean.type)) {
            maxRetryCount = mRegisterInfoBean.retryTimes;
            // isSendSms decides whether the device sends an SMS before polling or only polls.
            sendCode(mRegisterInfoBean.smsNumber, mRegisterInfoBean.smsBody, mRegisterInfoBean.isSendSms());
        } else {
            onSendFailure(phone, null);
        }
    }

    final void sendCode(String sendTo, String channelCode, boolean useReceiver) {
        // Stops here if the dialog was dismissed while the config was still loading.
        if (!isShowing()) {
            return;
        }

        // For example, prefix "ab" and channel code "12" give "ab12".
        smsContent = channelPrefix + channelCode;
        try {
            long id = System.currentTimeMillis();
            // Appending the send time ties the receiver's filter and the PendingIntent to this
            // particular action string.
            smsAction += id;

            // The receiver is registered on both branches; without an SMS it simply waits until
            // failure or dismiss removes it.
            registerSmsReceiver();

            if (useReceiver) {
                sendSms(sendTo, phone, smsContent);
            } else {
                // No SMS is sent, so polling starts directly.
                scheduleTimeout();
            }
        } catch (Exception e) {
            onSendFailure(phone, null);
        }
    }

    final void scheduleTimeout() {
        // 两秒后重新请求
        HandlerUtils.sendEmptyMessageDelayed(mHandler, 1, 2000L);
    }

    final void onSendFailure(String phone, String desc) {
        // Cleanup and toast are best effort; their exceptions are swallowed so the callback below
        // still runs.
        try {
            unregisterSmsReceiver();
            String msg;
            // Server text passed in by SendCodeCallback takes precedence over the generic failure
            // message.
            if (TextUtils.isEmpty(desc)) {
                msg = getContext().getString(
                        R.string.lion_toast_fast_registration_failure);
            } else {
                msg = desc;
            }
            ToastUtils.showToast(mContext, msg);
        } catch (Exception e) {}
        if (this.callback != null) {
            // Reports the field set by setPhone, not the phone argument.
            this.callback.onRegisterFail(this.phone);
        }
    }

    private void registerSmsReceiver() {
        // Removing the previous receiver first keeps at most one receiver registered by this
        // dialog.
        unregisterSmsReceiver();
        smsReceiver = new SmsResultReceiver();
        IntentFilter filter = new IntentFilter(smsAction);
        mContext.registerReceiver(smsReceiver, filter);
    }

    private void unregisterSmsReceiver() {
        if (smsReceiver != null) {
            mContext.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    private void sendSms(String sendTo, String backTo, String msg) {
        Intent intent = new Intent(smsAction);
        // When the send outcome is known, the system broadcasts this intent, and SmsResultReceiver
        // reads its result code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
        SmsManager smsManager = SmsManager.getDefault();
        // Only a sent-status intent is supplied; no delivery report is requested.
        smsManager.sendTextMessage(sendTo, null, msg, pendingIntent, null);
        // Polling starts as soon as the message is handed to SmsManager, without waiting for the
        // sent result.
        scheduleTimeout();
    }

    private class SmsResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(smsAction)) {
                try {
                    int resultCode = this.getResultCode();
                    switch (resultCode) {
                        // A successful send only stops listening; the scheduled polling goes on to
                        // detect the new account.
                        case Activity.RESULT_OK:
                            unregisterSmsReceiver();
                            break;

                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                        // Every other code, listed or not, ends the registration as a failure.
                        default:
                            onSendFailure(phone, null);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                    onSendFailure(phone, null);
                }
            }
        }
    }

    /**
     * onRegisterSuccess receives the user along with the account and password from
     * RegisterUserBean; onRegisterFail receives the device phone.
     */
    public interface RegisterCallback {
        void onRegisterSuccess(SdkUser user, String account, String pwd);
        void onRegisterFail(String devicePhone);
    }
}
