/*
 * Second step of password recovery. The dialog keeps the account and verification code from the
 * earlier step, and its submit listener validates the two password fields before submitChangePwd
 * sends a ChangePwdRequest. The result reaches ChangePwdListener through ChangePwdCallback. Back
 * press reports onCancel before closing, and dismiss clears the listener, so late callbacks notify
 * no one.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.request.api.ChangePwdRequest;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;

/** 
* 变更密码对话框
*/
public class ChangePwdDialog extends BaseDialog {

	/**
	 * Package-level so ChangePwdClickListener can pass them to submitChangePwd.
	 */
	String account;
	String verifyCode;

	ChangePwdListener listener;

	public ChangePwdDialog(Context context, String account, String verifyCode, ChangePwdListener listener) {
		super(context);
		this.account = account;
		this.listener = listener;
		this.verifyCode = verifyCode;
		// 点击空白处不允许消毁
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 提交修改密码
	 */
	final void submitChangePwd(String userName, String code, String pwdValue) {
		new ChangePwdRequest(mContext, userName, code, pwdValue, new ChangePwdCallback(this)).execute();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_login_forgot_pwd_2;
	}

	@Override
	protected void initView(View view) {
		// Clearing this flag lets the soft keyboard appear for the password fields.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// 声明按钮
		EditText et_password = findViewById(R.id.lion_dlg_pwd_input_one_layout).findViewById(
				R.id.lion_dlg_edit_account_pwd);
		// Both password rows reuse the same inner ids, so each field is found through its own
		// container layout.
		EditText et_password_2 = findViewById(R.id.lion_dlg_pwd_input_again_layout).findViewById(
				R.id.lion_dlg_edit_account_pwd);

		TextView tv_commit = findViewById(R.id.lion_dlg_tv_forget_pwd_commit);
		ImageView iv_back = findViewById(R.id.lion_dlg_iv_back);

		// 密码清空按钮
		ImageView iv_pwd_1_clear = findViewById(R.id.lion_dlg_pwd_input_one_layout).findViewById(
				R.id.lion_dlg_iv_clear_pwd);
		ImageView iv_pwd_2_clear = findViewById(R.id.lion_dlg_pwd_input_again_layout).findViewById(
				R.id.lion_dlg_iv_clear_pwd);

		// 设置提示文本
		et_password_2.setHint(R.string.lion_hint_pwd_second);
		// 密码输入框 添加清空监听
		EditTextUtils.bindClearButton(iv_pwd_1_clear, et_password);
		EditTextUtils.bindClearVisibility(iv_pwd_1_clear, et_password);
		EditTextUtils.bindClearButton(iv_pwd_2_clear, et_password_2);
		EditTextUtils.bindClearVisibility(iv_pwd_2_clear, et_password_2);
		EditTextUtils.setTextColor(et_password, Color.BLACK);
		EditTextUtils.setTextColor(et_password_2, Color.BLACK);
		// 设置提交监听
		tv_commit.setOnClickListener(new ChangePwdClickListener(this, et_password, et_password_2));
		iv_back.setOnClickListener(new ChangePwdBackListener(this));
	}

	@Override
	public void dismiss() {
		// The listener is cleared after super.dismiss, so a response arriving later skips
		// onPwdChanged.
		super.dismiss();
		this.listener = null;
	}

	@Override
	public void onBackPressed() {
		// onCancel fires before the dialog closes.
		if(this.listener != null){
			this.listener.onCancel();
		}
		super.onBackPressed();
	}

	public interface ChangePwdListener{
		void onPwdChanged();
		void onCancel();
	}
}
