/*
 * Order screen for SDK purchases that adds a choice between a coupon and a discount, plus a
 * balance payment path, on top of MyOrderForRechargeCCActivity. privilegeMode is the shared state:
 * 0 means none, 1 discount and 2 coupon. selectPrivilege sets it together with the two selector
 * views, the pay-tips text and the displayed amount, and getCouponCode, isDiscountChecked,
 * isCcPayChannel and handlePayChannel read it when a channel is picked. A coupon comes back from
 * another screen through onActivityResult with request code 1 and is applied by applyCouponPrice.
 * Paying submits an OrderSubmitRequest, and finishWithResult hands status, partner transaction
 * number and money back to the caller.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.bean.BalanceBean;
import com.garnorio.ccpay.dialog.BalanceCheckDialog;
import com.garnorio.ccpay.dialog.NoticeDialog;
import com.garnorio.ccpay.request.api.OrderSubmitRequest;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.span.TextSpan;
import com.garnorio.ccsdk.SdkOrderInfo;
import com.garnorio.pay.sdk.user.R;

import org.json.JSONObject;

public class MyOrderCCSdkActivity extends MyOrderForRechargeCCActivity {

	/** 上一次选择的优惠券 */
	String previousCouponCode = "";
	/** 当前选择的优惠券 */
	String couponCode = "";
	/** 当前选择的优惠方式 0：无 1：折扣， 2：优惠券 */
	int privilegeMode = 0;
	/** 上一次选择的优惠方式 0：无 1：折扣， 2：优惠券 **/
	int previousPrivilegeMode = 0;

	/** 余额不足Dialog */
	private NoticeDialog notEnoughDialog;

	/** 优惠券和折扣区域 */
	private ViewGroup privilegeLayout;
	/** 优惠券或者折扣头部区域 */
	private ViewGroup couponHeader;
	/** 优惠券区域 */
	private ViewGroup couponLayout;
	/**
	 * Its selected state tracks whether coupon mode is active, and isChannelConflicted reads it
	 * alongside couponCode.
	 */
	TextView couponSelector;
	private TextView couponNumText;
	/** 折扣区域 */
	private ViewGroup discountLayout;

	/**
	 * Its selected state tracks whether discount mode is active.
	 */
	TextView discountSelector;
	private TextView discountNumText;

	/** 余额支付Dialog */
	private BalanceCheckDialog balanceDialog;

	/** 当前优惠券可抵扣金额 */
	private double couponPrice;

	/**
	 * Shows the amount area with the raw order money. When discounts are supported it preselects
	 * discount mode, which overwrites that text with the reduced amount. This relies on
	 * initPrivilegeViews having bound couponSelector and discountSelector, because selectPrivilege
	 * uses both.
	 */
	@Override
	protected void initAmountViews() {
		super.initAmountViews();
		mAmountLayout.setVisibility(View.VISIBLE);
		super.payLabelText.setText(R.string.lion_text_recharge_must_pay);
		super.payAmountText.setText(mOrderInfo.money);
		if(mOrderInfo.supportDiscount){
			selectPrivilege(false, true);
		}

	}

	/**
	 * Dismisses both dialogs and drops view references and click listeners, so the released views
	 * are no longer held or called back by this activity.
	 */
	@Override
	protected void releaseViews() {
		super.releaseViews();
		dismissNotEnoughDialog();
		dismissBalanceDialog();
		if(couponHeader != null){
			couponHeader.setOnClickListener(null);
			couponHeader = null;
		}
		privilegeLayout = null;
		couponHeader = null;
		if(couponLayout != null){
			couponLayout.setOnClickListener(null);
			couponLayout = null;
		}
		couponSelector = null;
		couponNumText = null;
		if(discountLayout != null){
			discountLayout.setOnClickListener(null);
			discountLayout = null;
		}
		discountSelector = null;
		discountNumText = null;
	}

	/**
	 * Cancelling reports status 203 through finishWithResult, which still sets RESULT_OK, so
	 * callers must read the status extra.
	 */
	@Override
	protected void onPayCancelled() {
		finishWithResult(203);
	}

	/**
	 * ccplaypay is handled here and returns true without calling the superclass. With discount
	 * mode on, only a toast is shown; otherwise a balance dialog is built from the server JSON.
	 * Every other channel goes to the superclass.
	 */
	@Override
	protected boolean handlePayChannel(JSONObject originalJson,
			String channelPrice, String channel) {
		if("ccplaypay".equals(channel)){
			if(privilegeMode == 1){
				// 启用折扣时给出提示
				ToastUtils.showToast(mContext, getString(R.string.lion_toast_user_pay_discount_and_cc));
				return true;
			}
			showBalanceDialog(new BalanceBean(originalJson));
			return true;
		}
		return super.handlePayChannel(originalJson, channelPrice, channel);
	}

	@Override
	protected String getConflictMessage() {
		return getString(R.string.lion_toast_user_pay_discount_and_cc);
	}

	@Override
	protected String getCouponCode() {
		// Only coupon mode exposes the stored code. In modes 0 and 1 an empty string is returned
		// even if couponCode still holds an earlier choice.
		return 2 == privilegeMode ? couponCode:"";
	}

	@Override
	protected boolean isDiscountChecked() {
		return 1 == privilegeMode;
	}

	@Override
	protected boolean isCcPayChannel(String channel) {
		// True only for ccplaypay while discount mode is on, the combination that startPay
		// refuses.
		return isDiscountChecked() && "ccplaypay".equals(channel);
	}

	/**
	 * Recharge cards and game cards are rejected only when a coupon code is stored and the coupon
	 * selector is selected. A stored code while discount mode is active passes.
	 */
	@Override
	protected boolean isChannelConflicted(String channel) {
		// 充值卡、游戏卡不能与选中的优惠券同时使用
		if ("rechargecard".equals(channel) && !TextUtils.isEmpty(couponCode) && couponSelector.isSelected()
				|| "gamecard".equals(channel) && !TextUtils.isEmpty(couponCode) && couponSelector.isSelected()) {
			ToastUtils.showToast(mContext, getString(R.string.lion_toast_pay_and_coupon_not_support));
			return true;
		}
		return false;
	}

	/** 关闭Dialog */
	final void dismissNotEnoughDialog() {
        // Clearing the field after dismissing makes a second call a no-op.
        if (notEnoughDialog != null) {
        	notEnoughDialog.dismiss();
        	notEnoughDialog = null;
        }
	}

	/**
	 * 关闭余额支付的Dialog
	 */
	private void dismissBalanceDialog(){
		if(balanceDialog != null){
			balanceDialog.dismiss();
			balanceDialog = null;
		}
	}

	@Override
	protected boolean isCouponSupported() {
		return false;
	}

	/**
	 * 刷新支付金额
	 * @param privilege 优惠金额
	 */
	private void refreshPayAmount(double privilege) {
		double payAmount = privilege;
		try {
			// mOrderInfo.money must parse as a number. For example, money "10.00" with privilege
			// 3.5 gives 6.5 and shows "6.50元", while privilege 12 is clamped to 0 and shows
			// "0.00元".
			double mustPay = Double.parseDouble(mOrderInfo.money);
			payAmount = Math.max(0, mustPay - privilege);
			String payAmountStr = String.format("%.2f元", payAmount);
			super.payAmountText.setText(payAmountStr);
		} catch (Exception ignored) {
		}
		// A zero amount switches the channel list title to the text for a coupon that pays in
		// full.
		channelTitleText
				.setText(payAmount > 0 ? R.string.lion_text_wallet_order_channel_list
						: R.string.lion_text_recharge_coupon_pay_full);
	}

	/** 供监听器切换优惠方式 */
	static void changePrivilege(MyOrderCCSdkActivity activity, boolean showCoupon, boolean showDiscount) {
		// Lets listener classes such as CouponLayoutClickListener call the private
		// selectPrivilege.
		activity.selectPrivilege(showCoupon, showDiscount);
	}

	@Override
	protected void startPay(String selectedPayChannel) {
		// Picking ccplaypay with discount mode on only shows the conflict toast. Any other choice
		// shows a loading dialog and submits the order.
		if(isCcPayChannel(selectedPayChannel)){
			ToastUtils.showToast(mContext, getConflictMessage());
		}else{
			showLoadingDialog(getString(R.string.lion_dlg_get_order_info));
			submitOrder(selectedPayChannel);
		}
	}

	/**
	 * 弹出余额支付Dialog
	 * @param balanceBean 服务端返回的余额信息
	 */
	private void showBalanceDialog(BalanceBean balanceBean){
		// Dismissing first keeps at most one balance dialog open at a time.
		dismissBalanceDialog();
		//弹出余额选择Dialog
		balanceDialog = new BalanceCheckDialog(mContext, balanceBean,
				new BalanceDialogListener(this));
		balanceDialog.show();
	}

	/** 应用选中的优惠券金额 */
	private void applyCouponPrice(double price){
		// couponPrice is stored before selectPrivilege, so the coupon branch there reads the new
		// value. An empty code falls back to mode 0 and shows the prompt text; otherwise coupon
		// mode is set and the price is formatted into the label. Any exception is swallowed,
		// leaving whatever was set before it.
		try{
			couponPrice = price;
			if(TextUtils.isEmpty(couponCode)){
				selectPrivilege(false, false);
				couponNumText.setText(R.string.lion_text_wallet_order_privilege_notice_5_coupon);
			}else{
				selectPrivilege(true, false);
				couponNumText.setText(getString(R.string.lion_text_recharge_coupon_pay, price));
			}
		}catch (Exception ignored){}
	}

	/**
	 * Coupon wins when both flags are true. (true, true) gives mode 2, (false, true) gives mode 1
	 * and (false, false) gives mode 0. The old mode is saved first so the previous choice stays
	 * readable.
	 */
	private void selectPrivilege(boolean showCoupon, boolean showDiscount){
		previousPrivilegeMode = privilegeMode;
		privilegeMode = (showCoupon ? 2 : showDiscount? 1 : 0 );

		couponSelector.setSelected(showCoupon);
		discountSelector.setSelected(showDiscount);

		if(payTipsText != null){
			// The text is rebuilt from payTips on every call, so the grey 12sp discount notice is
			// appended at most once.
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(payTips);
			if(showDiscount){
				TextSpan textSpan6 = new TextSpan(getResources().getColor(R.color.lion_common_text_gray), DisplayUtils.sp2px(mContext, 12.0F));
				SpannableString spannableString6 = new SpannableString(getString(R.string.lion_text_wallet_order_privilege_notice_6));
				spannableString6.setSpan(textSpan6, 0, spannableString6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(spannableString6);
			}
			payTipsText.setText(builder);
		}

		// The reduction is couponPrice in mode 2, discountAmount in mode 1 and 0 otherwise.
		double privilege = 0;
		if(showCoupon){
			privilege = couponPrice;
		}else if(showDiscount){
			privilege = mOrderInfo.discountAmount;
		}
		refreshPayAmount(privilege);
	}

	@Override
	protected void showNotEnoughDialog(String balance){
		// Replaces any open notice. The balance text becomes the body, and the confirm button is
		// wired to NotEnoughDialogListener with this activity.
		dismissNotEnoughDialog();
		notEnoughDialog = new NoticeDialog(mContext)
				.setTitle(getString(R.string.lion_text_money_not_enough))
				.setContent(balance)
				.setCancelText(getString(R.string.lion_text_pay_other_way))
				.setConfirmText(getString(R.string.lion_text_recharge))
				.setConfirmListener(new NotEnoughDialogListener(this));
		notEnoughDialog.show();
	}

	/** 提交订单请求 */
	private void submitOrder(final String channel){
		// Copies product id, amount, transaction number, title and ext from inherited fields. The
		// chosen channel travels with OrderSubmitCallback, so the response handler knows which
		// channel to continue with.
		SdkOrderInfo orderInfo = new SdkOrderInfo();
		orderInfo.productId = mProductId;
		orderInfo.orderAmount = mOrderAmount;
		orderInfo.transactionNo = mTransactionNo;
		orderInfo.productTitle = mProductName;
		orderInfo.ext = mExt;
		// 提交订单请求
		OrderSubmitRequest request = new OrderSubmitRequest(mContext, orderInfo, new OrderSubmitCallback(this, channel));
		request.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 carries the coupon picker result. Other codes go to the superclass, while
		// a result other than OK for code 1 is ignored.
		if (1 == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				String selectCouponCode = data.getStringExtra("coupon_code");
				// Picking the current coupon again changes nothing, so neither previousCouponCode
				// nor the amount is touched.
				if(selectCouponCode.equals(couponCode)){
					return;
				}
				previousCouponCode = couponCode;
				couponCode = selectCouponCode;
				// A missing order_price extra defaults to 0.
				double selectedPrice = data.getDoubleExtra("order_price", 0d);
				applyCouponPrice(selectedPrice);
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Every outcome finishes with RESULT_OK. The real outcome is the status extra, for example 203
	 * from onPayCancelled, sent together with the partner transaction number and money.
	 */
	@Override
	public void finishWithResult(int result) {
		Intent intent = new Intent();
		intent.putExtra("status", result);
		intent.putExtra("partnerTransactionNo", mOrderInfo.partnerTransactionNo);
		intent.putExtra("money", mOrderInfo.money);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void initPrivilegeViews() {
		super.initPrivilegeViews();
		privilegeLayout = findViewById(R.id.lion_activity_user_order_info_privilege_layout);
		// The header is inserted at index 0 before the support check. So it exists, hidden, even
		// when neither option is supported, and the early return then skips dividers and
		// listeners.
		couponHeader = (ViewGroup) ViewUtils.inflate(mContext, R.layout.lion_activity_order_info_header_coupon);
		privilegeLayout.addView(couponHeader, 0);

		// 标题
		TextView tv_credits = findViewById(R.id.lion_activity_order_info_header_title);
		// 优惠券层布局
		couponLayout = couponHeader.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_coupon_layout);
		couponSelector = couponHeader.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_coupon_selector);
		couponNumText = couponHeader.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_coupon_num);
		View couponLine = couponHeader.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_coupon_layout_line);
		// 折扣层布局
		discountLayout = couponHeader.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_discount_layout);
		discountSelector = couponHeader.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_discount_selector);
		discountNumText = couponHeader.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_discount_num);
		View discountLine = couponHeader.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_discount_layout_line);
		
		if(!mOrderInfo.supportCoupon && !mOrderInfo.supportDiscount){
			couponHeader.setVisibility(View.GONE);
			return;
		}
		
		// 设置订单金额区域背景
		mAmountLayout.setBackgroundResource(R.drawable.lion_common_white_2_gray_selector);
		// 添加分段线
		View view = ViewUtils.inflate(mContext, R.layout.lion_activity_order_info_privilege_dividers);
		privilegeLayout.addView(view);
		couponHeader.setVisibility(View.VISIBLE);
		// With both options, the title gets a grey 12sp suffix and the coupon selector gets a
		// radio icon. With only one option, passing 0 leaves the selector without an icon.
		boolean hasTwo = mOrderInfo.supportCoupon && mOrderInfo.supportDiscount;
		// 有两项时显示为单选项
		// 折扣和优惠券标题
		SpannableStringBuilder builderCredit = new SpannableStringBuilder();
		String content = getString(R.string.lion_text_wallet_order_privilege_notice_2);
		builderCredit.append(content);

		if(hasTwo){
			TextSpan textSpan3 = new TextSpan(getResources().getColor(R.color.lion_common_text_gray), DisplayUtils.sp2px(mContext, 12.0F));
			SpannableString spannableString3 = new SpannableString(getString(R.string.lion_text_wallet_order_privilege_notice_3));
			spannableString3.setSpan(textSpan3, 0, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builderCredit.append(spannableString3);
		}

		tv_credits.setText(builderCredit);
		couponSelector.setCompoundDrawablesWithIntrinsicBounds(hasTwo? R.drawable.lion_icon_radio_selector : 0, 0, 0, 0);

		if(mOrderInfo.supportCoupon){
			couponLayout.setVisibility(View.VISIBLE);
			couponLine.setVisibility(View.VISIBLE);
			couponLayout.setOnClickListener(new CouponLayoutClickListener(this, hasTwo));
			if(hasTwo){
				// The number text gets its own listener only when both options are offered.
				couponNumText.setOnClickListener(new CouponNumClickListener(this));
			}
		}

		if(mOrderInfo.supportDiscount){
			// discountRate is divided by 10 for display, so 85 becomes 8.5, shown next to
			// discountAmount.
			discountNumText.setText(getString(R.string.lion_text_wallet_order_privilege_notice_4_discount, mOrderInfo.discountAmount, mOrderInfo.discountRate / 10f));
			discountLayout.setVisibility(View.VISIBLE);
			discountLine.setVisibility(View.VISIBLE);
			discountLayout.setOnClickListener(new DiscountLayoutClickListener(this));
		}
	}
}
