/*
 * First step of password recovery. It collects a phone number, prefilled from the constructor, and
 * an SMS code requested through the SecurityCode view. ForgotPwdClickListener validates both and
 * passes them to ForgotPwdListener.onForgotPwdNext. Back press calls onCancel, and dismiss clears
 * the listener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.view.SecurityCode;

/** 
* 忘记密码对话框
*/
public class ForgotPwdDialog extends BaseDialog {

	/** 输入框附带的手机号 */
	private String phone;

	ForgotPwdListener listener;
	
	public ForgotPwdDialog(Context context, String phone, ForgotPwdListener listener) {
		super(context);
        this.phone = phone;
		this.listener = listener;
        // 点击空白处不允许消毁
        setCanceledOnTouchOutside(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_login_forgot_pwd;
	}

	@Override
	protected void initView(View view) {
		// Clearing this flag lets the soft keyboard appear for the phone and code inputs.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// 手机号输入框
		EditText et_phone = findViewById(R.id.lion_dlg_input_phone);
		// 验证码
		EditText et_security = findViewById(R.id.lion_dlg_input_security);
		// 下一步
		TextView tv_next = findViewById(R.id.lion_dlg_forget_pwd_next);
		// 获取验证码
		SecurityCode get_security_code = findViewById(R.id.lion_dlg_get_security);
		// 返回按钮
		ImageView iv_back = findViewById(R.id.lion_dlg_iv_back);

		et_phone.setText(this.phone);

		// 帐号清空按钮
		ImageView iv_phone_clear = findViewById(R.id.lion_dlg_iv_clear_phone);
		EditTextUtils.bindClearButton(iv_phone_clear, et_phone);
		EditTextUtils.bindClearVisibility(iv_phone_clear, et_phone);

		// 输入框输入变化监听
		EditTextUtils.addTextWatcher(et_phone);
		EditTextUtils.addTextWatcher(et_security);

		// The code button reads its number from the phone field and calls the named SMS method.
		get_security_code.setPhoneView(et_phone).setSmsMethod("v3.user.sendResetPasswordSms");
		tv_next.setOnClickListener(new ForgotPwdClickListener(this, et_phone, et_security));
		iv_back.setOnClickListener(new ForgotPwdBackListener(this));
	}

	@Override
	public void dismiss() {
		super.dismiss();
		this.listener = null;
	}

	@Override
	public void onBackPressed() {
		if(this.listener != null){
			this.listener.onCancel();
		}
		super.onBackPressed();
	}

	public interface ForgotPwdListener {
		void onForgotPwdNext(String phone, String verifyCode);
		void onCancel();
	}
}
