/*
 * Second step of changing the phone: takes a new phone number and its SMS code. SecurityCode is
 * handed the phone field as its number source, and the bind button sends both values to the
 * ChangePhonePresenter set through setPresenter. Dismissing drops the presenter so a later click
 * stops at the null check.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.presenter.ChangePhonePresenter;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 更换手机号第二步的dialog
 */
public class UpdatePhoneStepTwoDialog extends BaseDialog {

    ChangePhonePresenter presenter;

    public UpdatePhoneStepTwoDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 输入手机号
        EditText vInputPhone = findViewById(R.id.lion_dlg_input_phone);
        // 输入验证码
        EditText vInputCode = findViewById(R.id.lion_dlg_input_security);
        // 确定绑定手机号
        TextView tvSubBind = findViewById(R.id.lion_dlg_tv_sure_bind);
        // 获取验证码
        SecurityCode vGetCode = findViewById(R.id.lion_dlg_get_security);

        // Uses the same SMS method as BindPhoneDialog, with the typed number as the target.
        vGetCode.setPhoneView(vInputPhone).setSmsMethod("v3.user.sendUpdatePhoneSms");
        EditTextUtils.initInput(vInputPhone);
        EditTextUtils.initInput(vInputCode);

        // Moves the cursor to the end of any prefilled phone text.
        Selection.setSelection(vInputPhone.getEditableText(), vInputPhone.length());

        tvSubBind.setOnClickListener(new UpdatePhoneStepTwoSureListener(this, vInputPhone, vInputCode));
    }

    /**
     * Must be called before the user taps bind, or validated input is dropped.
     */
    public void setPresenter(ChangePhonePresenter changePhonePresenter) {
        this.presenter = changePhonePresenter;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (presenter != null) {
            presenter = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_phone_two;
    }
}
