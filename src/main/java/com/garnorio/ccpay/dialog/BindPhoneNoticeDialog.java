/*
 * Verifies the current phone with an SMS code. The given phone is shown as plain text, that text
 * view is handed to SecurityCode as the number source, and the confirm listener checks the code
 * and passes it to the PhoneBindListener. The back key cannot cancel the dialog, and dismissing it
 * clears the listener so later clicks deliver nothing.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 修改手机号(设置手机号)
 */
public class BindPhoneNoticeDialog extends BaseDialog {

    /**
     * Reached by BindPhoneSureListener through this dialog; while it is null, a valid code is
     * dropped.
     */
    PhoneBindListener listener;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_phone;
    }

    /**
     * 绑定手机号
     */
    public interface PhoneBindListener {
        /**
         * Receives only the verification code; the phone number stays in the dialog.
         */
        void onPhoneBound(String code);
    }

    public BindPhoneNoticeDialog(Context context, String phone) {
        super(context);
        this.phone = phone;
        setCancelable(false);
    }

    public void setListener(PhoneBindListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView(View view) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 提示语
        TextView tvNotice = findViewById(R.id.lion_dlg_tv_phone_notice);
        tvNotice.setText(R.string.lion_dlg_bind_phone_notice_1);
        // 显示手机号
        TextView tvUpdatePhone = view.findViewById(R.id.lion_dlg_tv_bind_phonenum);
        // A null or empty phone leaves the layout's default text in the view that is then handed
        // to SecurityCode.
        if (!TextUtils.isEmpty(phone)) {
            tvUpdatePhone.setText(phone);
        }

        // 验证码
        EditText vCodeInput = view.findViewById(R.id.lion_dlg_input_security);
        // 获取验证码
        SecurityCode vCodeGet = view.findViewById(R.id.lion_dlg_get_security);
        vCodeGet.setPhoneView(tvUpdatePhone).setSmsMethod("v3.user.sendSmsToCurrentPhone");
        EditTextUtils.initInput(vCodeInput);

        // 确定更换
        TextView tvSureUpdate = view.findViewById(R.id.lion_dlg_sure);
        tvSureUpdate.setText(R.string.lion_dlg_bind_phone_notice_2);
        tvSureUpdate.setOnClickListener(new BindPhoneSureListener(this, vCodeInput));

        // 关闭
        View tvClose = view.findViewById(R.id.lion_dlg_close);
        tvClose.setOnClickListener(new BindPhoneNoticeCloseListener(this));
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener = null;
        }
    }
}
