/*
 * Runs the cashier for an order that already exists. onCreate reads the order and product extras
 * and requests order info, and OrderInfoCallback hands the reply to showOrderInfo, which builds
 * one clickable row per channel. Paying posts a PayRequest whose PayCallback routes the reply to
 * onPayData; that opens a card screen, embeds a WeChat H5 page, or finishes with 200 or 201. The
 * protected hooks return neutral defaults (no conflict, no discount, no handling) so a subclass
 * can add privileges. cardPayTn links the card screens back: onResume queries the order once while
 * it is set.
 */
package com.garnorio.ccpay.app.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.dialog.LoadingDialog;
import com.garnorio.ccpay.download.WeixinPayFragment;
import com.garnorio.ccpay.request.api.OrderInfoRequest;
import com.garnorio.ccpay.request.api.OrderStatusRequest;
import com.garnorio.ccpay.request.api.PayRequest;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.navigation.UserNavigator;
import com.garnorio.pay.sdk.user.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值订单界面（收银台）：显示订单金额和支付渠道，用选中的渠道支付订单。
 * The order's privileges and pay channels come from the server. A channel click goes through
 * isChannelConflicted and handlePayChannel, then startPay; the pay step answers per channel.
 */
public class MyOrderForRechargeCCActivity extends FragmentActivity implements View.OnClickListener {

	/** 余额不足时支付接口返回的错误码 */
	static final int CODE_BALANCE_NOT_ENOUGH = 2001;

	/**
	 * Set to this in onCreate; the requests, dialogs, toasts and navigation in this class take it
	 * as their context.
	 */
	protected Context mContext;
	/** 订单信息 */
	protected EntityOrderInfoBean mOrderInfo;
	/** 商户订单号、商品信息，从SDK打开时才有 */
	protected String mTransactionNo;
	protected String mProductId;
	protected String mProductName;
	protected String mExt;
	/**
	 * Nothing in this class reads these product extras after onCreate; startPay pays with
	 * mOrderInfo.partnerTransactionNo instead.
	 */
	protected String mOrderAmount;

	/** 订单金额区域 */
	protected View mAmountLayout;
	protected TextView payLabelText;
	protected TextView payAmountText;
	/** 支付渠道标题 */
	protected TextView channelTitleText;
	/** 支付提示 */
	protected TextView payTipsText;
	protected CharSequence payTips;

	private ViewGroup channelListLayout;
	private LoadingDialog loadingDialog;
	/**
	 * Non-null only while a WeChat H5 page has been shown; releaseViews detaches its result
	 * listener and drops it.
	 */
	private WeixinPayFragment weixinPayFragment;
	/** 已打开充值卡/点卡界面的订单，回到本界面时查询其支付结果 */
	private String cardPayTn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		Intent intent = getIntent();
		// The data extra is required, because showOrderInfo, initAmountViews and startPay
		// dereference mOrderInfo without a null check.
		mOrderInfo = (EntityOrderInfoBean) intent.getSerializableExtra("data");
		mTransactionNo = intent.getStringExtra("partnerTransactionNo");
		mProductId = intent.getStringExtra("productId");
		mProductName = intent.getStringExtra("productName");
		mExt = intent.getStringExtra("productExt");
		mOrderAmount = intent.getStringExtra("money");
		setContentView(R.layout.lion_activity_user_order_info);
		findViewById(R.id.lion_activity_user_order_info_close).setOnClickListener(this);
		mAmountLayout = findViewById(R.id.lion_activity_user_order_info_amount_layout);
		channelTitleText = findViewById(R.id.lion_activity_user_order_info_channel_title);
		channelListLayout = findViewById(R.id.lion_activity_user_order_info_channel_list);
		payTipsText = findViewById(R.id.lion_activity_user_order_info_pay_tips);
		payTips = getString(R.string.lion_text_wallet_order_privilege_notice_1);
		payTipsText.setText(payTips);
		// This dialog stays up until OrderInfoCallback.onFinish dismisses it.
		showLoadingDialog(getString(R.string.lion_dlg_get_order_info));
		new OrderInfoRequest(this, mOrderInfo, new OrderInfoCallback(this)).post();
	}

	/**
	 * 订单信息返回后显示优惠方式、金额和支付渠道。initPrivilegeViews runs first, because the SDK
	 * subclass's initAmountViews selects a privilege with the views it binds.
	 */
	final void showOrderInfo(JSONObject info) {
		// The privilege data is stored on the order first, so the views built next can read it.
		mOrderInfo.setPrivilege(info);
		initPrivilegeViews();
		initAmountViews();
		JSONArray channels = info.optJSONArray("channels");
		// A missing channels array leaves the list empty instead of failing.
		for (int i = 0; channels != null && i < channels.length(); i++) {
			JSONObject channel = channels.optJSONObject(i);
			// Each row shows the channel name and its price with the yuan suffix (a price of
			// "6.00" shows as 6.00元). The row keeps the channel JSON for its click listener.
			View item = ViewUtils.inflate(mContext, R.layout.lion_activity_user_order_info_channel_item);
			((TextView) item.findViewById(R.id.lion_activity_user_order_info_channel_item_name)).setText(channel.optString("name"));
			((TextView) item.findViewById(R.id.lion_activity_user_order_info_channel_item_price)).setText(channel.optString("price") + "元");
			item.setOnClickListener(new ChannelClickListener(this, channel));
			channelListLayout.addView(item);
		}
	}

	/** 点击支付渠道 */
	final void onChannelClick(JSONObject originalJson) {
		// The channel code decides both the hooks' answers and, later, how onPayData treats the
		// reply (rechargecard and gamecard open card screens).
		String channel = originalJson.optString("channel");
		if (isChannelConflicted(channel)) {
			return;
		}
		// The channel's own price is passed so that an override can compare it with the selected
		// privilege. A true return means the override has taken over, and no pay request is made
		// here.
		if (!handlePayChannel(originalJson, originalJson.optString("price"), channel)) {
			startPay(channel);
		}
	}

	protected void initAmountViews() {
		// payLabelText is bound for subclasses; the base version writes only the amount text.
		payLabelText = findViewById(R.id.lion_activity_user_order_info_pay_label);
		payAmountText = findViewById(R.id.lion_activity_user_order_info_pay_amount);
		// Shows the order's money string exactly as received, without formatting.
		payAmountText.setText(mOrderInfo.money);
	}

	protected void initPrivilegeViews() {
	}

	/**
	 * Called from onDestroy. It cuts the row click listeners and the WeChat result listener, so a
	 * late click or pay result cannot reach a destroyed activity.
	 */
	protected void releaseViews() {
		dismissLoadingDialog();
		if (channelListLayout != null) {
			for (int i = 0; i < channelListLayout.getChildCount(); i++) {
				channelListLayout.getChildAt(i).setOnClickListener(null);
			}
			channelListLayout = null;
		}
		if (weixinPayFragment != null) {
			weixinPayFragment.setPayResultListener(null);
			weixinPayFragment = null;
		}
	}

	/** 取消支付 */
	protected void onPayCancelled() {
		// The base cancel just closes the screen, with no result toast, unlike finishWithResult.
		finish();
	}

	/**
	 * 渠道点击的处理，返回true表示已处理，不再调用startPay
	 */
	protected boolean handlePayChannel(JSONObject originalJson, String channelPrice, String channel) {
		// Default false, so every click that is not conflicted goes on to startPay.
		return false;
	}

	/** 渠道冲突时的提示 */
	protected String getConflictMessage() {
		return "";
	}

	/** 支付时使用的优惠券 */
	protected String getCouponCode() {
		// payOrder reads this and isDiscountChecked when the request is built, so overrides report
		// the selection current at click time.
		return "";
	}

	/** 支付时是否使用折扣 */
	protected boolean isDiscountChecked() {
		return false;
	}

	protected boolean isCcPayChannel(String channel) {
		return false;
	}

	/** 渠道是否与选中的优惠冲突，冲突时自己给出提示 */
	protected boolean isChannelConflicted(String channel) {
		// A true return stops onChannelClick before any request is sent, so the override must show
		// its own message.
		return false;
	}

	/** 充值订单没有优惠券 */
	protected boolean isCouponSupported() {
		return false;
	}

	/** 充值订单已经生成，直接用订单号支付 */
	protected void startPay(String channel) {
		// Reuses the order-info loading text; PayCallback.onFinish dismisses the dialog.
		showLoadingDialog(getString(R.string.lion_dlg_get_order_info));
		// The order already exists, so there is no submit step: its partner transaction number is
		// paid directly.
		payOrder(mOrderInfo.partnerTransactionNo, channel);
	}

	/** 用选中的渠道支付订单 */
	final void payOrder(String tn, String channel) {
		// tn and channel are kept in PayCallback because the reply is routed back to onPayData
		// together with them.
		new PayRequest(mContext, tn, channel, getCouponCode(), isDiscountChecked(), new PayCallback(this, tn, channel)).post();
	}

	/**
	 * 按渠道处理支付接口返回的数据：卡类打开卡号输入界面，微信H5打开支付页，其余渠道直接给出结果
	 */
	final void onPayData(String tn, String channel, JSONObject data) {
		// Card channels store tn in cardPayTn before leaving, so onResume checks the order once
		// when the card screen closes.
		if ("rechargecard".equals(channel)) {
			cardPayTn = tn;
			// card_data and request_times are forwarded as the card screen's type list and its
			// limit on status queries.
			UserNavigator.openRechargeCard(mContext, tn, data.optString("card_data"), data.optInt("request_times"));
		} else if ("gamecard".equals(channel)) {
			cardPayTn = tn;
			UserNavigator.openGameCard(mContext, tn, data.optString("card_data"), data.optInt("request_times"));
		} else if (data.has("pay_url")) {
			showWeixinPay(tn, data.optString("pay_url"));
		} else {
			// With no URL, the reply's status decides at once. Only PAID gives 200; any other
			// status, or a missing one, gives 201.
			finishWithResult("PAID".equals(data.optString("status")) ? 200 : 201);
		}
	}

	/** 微信H5支付页 */
	private void showWeixinPay(String tn, String payUrl) {
		// Held in a field so that releaseViews can detach its listener later.
		weixinPayFragment = new WeixinPayFragment();
		weixinPayFragment.setUrl(payUrl);
		weixinPayFragment.setPayResultListener(new WeixinPayResultListener(this, tn));
		// The web container is made visible over the cashier before the fragment is added into it.
		findViewById(R.id.lion_activity_user_order_info_web_content).setVisibility(View.VISIBLE);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.lion_activity_user_order_info_web_content, weixinPayFragment).commit();
		weixinPayFragment.lazyAttach(this);
	}

	/**
	 * 查询订单的支付结果。finishIfUnpaid: false keeps the screen open for another channel when the
	 * order is still unpaid (after a card screen).
	 */
	final void checkOrderPaid(String tn, boolean finishIfUnpaid) {
		showLoadingDialog(getString(R.string.lion_dlg_get_order_info));
		// finishIfUnpaid travels in OrderStatusCallback, which closes the screen with 201 only
		// when it is true.
		new OrderStatusRequest(mContext, tn, new OrderStatusCallback(this, finishIfUnpaid)).post();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// cardPayTn is cleared before the query, so later resumes (for example after switching
		// apps) do not query the same order again.
		if (cardPayTn != null) {
			String tn = cardPayTn;
			cardPayTn = null;
			checkOrderPaid(tn, false);
		}
	}

	protected void showNotEnoughDialog(String balance) {
		// PayCallback passes the server's error message here as balance, and it is appended after
		// a space.
		ToastUtils.showToast(mContext, getString(R.string.lion_text_money_not_enough) + " " + balance);
	}

	protected void showLoadingDialog(String message) {
		// Any previous dialog is dismissed first, so at most one loading dialog is open and none
		// is left behind.
		dismissLoadingDialog();
		loadingDialog = new LoadingDialog(mContext, message);
		loadingDialog.show();
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Nulled so that a second dismiss from a later callback does nothing.
			loadingDialog = null;
		}
	}

	/** 支付结束：200 已支付，201 失败 */
	public void finishWithResult(int result) {
		// Only 200 counts as success; any other code gets the failure toast.
		ToastUtils.showToast(mContext, getString(200 == result ? R.string.lion_toast_pay_success : R.string.lion_toast_pay_fail));
		finish();
	}

	@Override
	public void onClick(View v) {
		// In this class only the close button uses this listener, so any click means cancel.
		onPayCancelled();
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same cancel hook, so a subclass's cancel handling also covers it.
		onPayCancelled();
	}

	@Override
	protected void onDestroy() {
		// Listeners are released before the activity is torn down.
		releaseViews();
		super.onDestroy();
	}
}
