/*
 * Real-name verification form. onCreate shows the pay notice only when the activity was opened
 * with the EXTRAN_NAME_FORM_PAY extra set to true. onClick checks the input locally and shows a
 * toast at the first failure. Only when both checks pass does it send UserAuthRequest, and
 * UserAuthCallback then sets the result and closes the form.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.request.api.user.UserAuthRequest;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.user.R;

/**
 * 实名认证：姓名和身份证号，认证成功返回RESULT_OK
 */
public class UserAuthActivity extends Activity implements View.OnClickListener {

    private EditText nameInput;
    private EditText idCardInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.lion_text_user_auth_title);
        setContentView(R.layout.lion_activity_user_auth);
        // 从支付打开时说明为什么要先认证
        if (getIntent().getBooleanExtra("EXTRAN_NAME_FORM_PAY", false)) {
            findViewById(R.id.lion_activity_user_auth_pay_notice).setVisibility(View.VISIBLE);
        }
        nameInput = findViewById(R.id.lion_activity_user_auth_name);
        idCardInput = findViewById(R.id.lion_activity_user_auth_id_card);
        findViewById(R.id.lion_activity_user_auth_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = EditTextUtils.getText(nameInput);
        String idCard = EditTextUtils.getText(idCardInput);
        // An empty or one-character name fails here; a name of two characters passes.
        if (name.length() < 2) {
            ToastUtils.showToast(this, getString(R.string.lion_toast_user_auth_name));
            return;
        }
        // 18位身份证号，末位可为X
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            // For example, seventeen digits followed by x or X pass, but seventeen digits alone
            // fail.
            ToastUtils.showToast(this, getString(R.string.lion_toast_user_auth_id_card));
            return;
        }
        // The callback gets this activity so it can set RESULT_OK on it and finish it.
        new UserAuthRequest(this, name, idCard, new UserAuthCallback(this)).execute();
    }
}
