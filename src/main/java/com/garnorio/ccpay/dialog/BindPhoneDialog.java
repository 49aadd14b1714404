/*
 * Collects a phone number and an SMS code to bind a phone. The SecurityCode view is handed the
 * phone field as its number source, and the submit listener validates both fields and passes them
 * to the BindPhonePresenter set through setPresenter. Dismissing drops the presenter reference.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.presenter.BindPhonePresenter;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 绑定手机号dialog
 */
public class BindPhoneDialog extends BaseDialog {

    BindPhonePresenter presenter;

    public BindPhoneDialog(Context context) {
        super(context);
        // Blocks cancelling with the back key, so the close button is the user's way out.
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_bind_phone;
    }

    @Override
    public void initView(View view) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard work with the dialog's input
        // fields.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 确定按钮
        TextView tvSure = view.findViewById(R.id.lion_dlg_sure);
        tvSure.setText(mContext.getString(R.string.lion_dlg_bind));
        // 手机号
        final EditText vInputPhone = view.findViewById(R.id.lion_dlg_input_phone);
        final EditText vInputCode = view.findViewById(R.id.lion_dlg_input_security);
        SecurityCode vGetCode = view.findViewById(R.id.lion_dlg_get_security);
        vGetCode.setPhoneView(vInputPhone).setSmsMethod("v3.user.sendUpdatePhoneSms");
        EditTextUtils.initInput(vInputPhone);
        EditTextUtils.initInput(vInputCode);
        // Puts the cursor after any text already in the phone field.
        Selection.setSelection(vInputPhone.getEditableText(), vInputPhone.length());

        tvSure.setOnClickListener(new BindPhoneSubmitListener(this, vInputPhone, vInputCode));

        View tClose = view.findViewById(R.id.lion_dlg_close);
        tClose.setOnClickListener(new BindPhoneCloseListener(this));
    }

    public void setPresenter(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // With the presenter cleared, a submit click that still arrives finds null and does
        // nothing.
        if (this.presenter != null) {
            this.presenter= null;
        }
    }
}
