/*
 * Collects the old password, a new one and its repeat. Each field is bound to its own toggle view
 * and given the shared input setup. The submit button passes all three fields to
 * PasswordSureListener, which validates them and calls the PasswordListener set through
 * setListener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;

/**
 * 修改密码dialog
 */
public class UpdatePasswordDialog extends BaseDialog {

    /**
     * Reached by PasswordSureListener through this dialog; unlike the nickname dialog, this dialog
     * does not clear it on dismiss.
     */
    PasswordListener listener;

    /**
     * 修改密码
     */
    public interface PasswordListener {
        void onPasswordChanged(String oldPwd, String newPwd);
    }

    public UpdatePasswordDialog(Context context) {
        super(context);
    }

    public UpdatePasswordDialog setListener(PasswordListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_password;
    }

    @Override
    public void initView(View view) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard work with the three password
        // fields.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 旧密码
        final EditText oldPwd = view.findViewById(R.id.lion_dlg_input_old_pwd);
        EditTextUtils.bindPasswordToggle(view.findViewById(R.id.lion_dlg_input_scan_old_pwd), oldPwd);
        EditTextUtils.initInput(oldPwd);

        // 新密码
        final EditText newPwd = view.findViewById(R.id.lion_dlg_input_new_pwd);
        EditTextUtils.bindPasswordToggle(view.findViewById(R.id.lion_dlg_input_scan_new_pwd), newPwd);
        EditTextUtils.initInput(newPwd);

        // 重复密码
        final EditText twoPwd = view.findViewById(R.id.lion_dlg_input_second_pwd);
        EditTextUtils.bindPasswordToggle(view.findViewById(R.id.lion_dlg_input_scan_second), twoPwd);
        EditTextUtils.initInput(twoPwd);

        // 提交按钮
        View tvSure = view.findViewById(R.id.lion_dlg_sure);
        // Arguments go in old, new, repeat order to match PasswordSureListener's constructor;
        // swapping them would compare the wrong fields.
        tvSure.setOnClickListener(new PasswordSureListener(this, oldPwd, newPwd, twoPwd));

        View tClose = view.findViewById(R.id.lion_dlg_close);
        tClose.setOnClickListener(new PasswordCloseListener(this));
    }
}
