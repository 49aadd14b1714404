/*
 * Static helpers that open the wallet, order, coupon and card-recharge screens. Most go through
 * the inherited startActivity helper. openGameCoupon needs an Activity because it asks for a
 * result under the caller's request code. openChangeLogDetail and openWalletRecharge call
 * context.startActivity themselves, and only openChangeLogDetail adds FLAG_ACTIVITY_NEW_TASK.
 * Arguments travel as extras under fixed keys that each target screen must read back exactly.
 */
package com.garnorio.ccpay.utils.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.CCPayUserCenterActivity;
import com.garnorio.ccpay.app.user.GameCouponActivity;
import com.garnorio.ccpay.app.user.MyGameCardActivity;
import com.garnorio.ccpay.app.user.MyOrderForRechargeCCActivity;
import com.garnorio.ccpay.app.user.MyRechargeCardActivity;
import com.garnorio.ccpay.app.user.MyWalletChangeLogActivity;
import com.garnorio.ccpay.app.user.MyWalletChangeLogDetailActivity;
import com.garnorio.ccpay.app.user.MyWalletCouponActivity;
import com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity;
import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.bean.EntityUserWalletChangeLogBean;

/**
 * 用户相关导航
 */
public class UserNavigator extends ActivityNavigator {

	/**
	 * 打开游戏券界面
	 *
	 * @param context
	 * @param tn
	 * @param orderPrice
	 * @param couponCode
	 */
	public static void openGameCoupon(Activity context, String tn, String orderPrice, String couponCode, int requestCode) {
		Intent intent = new Intent(context, GameCouponActivity.class);
		// tn, order_price and coupon_code are all strings. The coupon screen gets the price as
		// text, not as a number.
		intent.putExtra("tn", tn);
		intent.putExtra("order_price", orderPrice);
		intent.putExtra("coupon_code", couponCode);
		// The chosen coupon comes back through the caller's onActivityResult tagged with
		// requestCode.
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * 打开充值记录详情界面
	 *
	 * @param context
	 * @param entityOrderInfoBean
	 */
	public static void openRechargeOrder(Context context, EntityOrderInfoBean entityOrderInfoBean) {
		Intent intent = new Intent(context, MyOrderForRechargeCCActivity.class);
		// The order bean travels under "data", the same key CommonNavigator.startActivityByName
		// uses for its order bean.
		intent.putExtra("data", entityOrderInfoBean);
		startActivity(context, intent);
	}

	/**
	 * 打开钱包明细详情
	 *
	 * @param context
	 * @param data
	 */
	public static void openChangeLogDetail(Context context, EntityUserWalletChangeLogBean data) {
		Intent intent = new Intent(context, MyWalletChangeLogDetailActivity.class);
		intent.putExtra("data", data);
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context. That matters because
		// this method calls context.startActivity directly instead of the inherited helper.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 打开充值卡发起请求界面
	 *
	 * @param context
	 * @param tn
	 * @param cardData
	 * @param requestTimes
	 */
	public static void openRechargeCard(Context context, String tn, String cardData, int requestTimes) {
		Intent intent = new Intent(context, MyRechargeCardActivity.class);
		intent.putExtra("tn", tn);
		// request_times is an int extra. The card screen must read it with getIntExtra.
		intent.putExtra("request_times", requestTimes);
		intent.putExtra("card_data", cardData);
		// The card data is passed as one opaque string; nothing here parses it.
		startActivity(context, intent);
	}

	/**
	 * 打开点卡充值发起界面
	 *
	 * @param context
	 * @param tn
	 * @param cardData
	 * @param requestTimes
	 */
	public static void openGameCard(Context context, String tn, String cardData, int requestTimes) {
		Intent intent = new Intent(context, MyGameCardActivity.class);
		intent.putExtra("tn", tn);
		// This uses the same three keys as openRechargeCard, so the two card screens take
		// identical inputs.
		intent.putExtra("request_times", requestTimes);
		intent.putExtra("card_data", cardData);
		startActivity(context, intent);
	}

	/**
	 * 打开用户中心界面
	 *
	 * @param context
	 */
	public static void openUserCenter(Context context) {
		Intent intent = new Intent(context, CCPayUserCenterActivity.class);
		// This opens a different user-centre activity from UserCenterNavigator.openUserCenter.
		startActivity(context, intent);
	}

	/**
	 * 打开钱包流水界面
	 *
	 * @param context
	 */
	public static void openWalletChangeLog(Context context) {
		Intent intent = new Intent(context, MyWalletChangeLogActivity.class);
		// The wallet log screen gets no extras.
		startActivity(context, intent);
	}

	/**
	 * 打开优惠券界面
	 *
	 * @param context
	 */
	public static void openWalletCoupon(Context context) {
		Intent intent = new Intent(context, MyWalletCouponActivity.class);
		// The coupon screen gets no extras and returns no result.
		startActivity(context, intent);
	}

	/**
	 * 打开ccb充值界面
	 *
	 * @param context
	 */
	public static void openWalletRecharge(Context context) {
		Intent intent = new Intent(context, MyWalletRechargeCCActivity.class);
		// This starts the activity directly on the context without any flags, instead of going
		// through the inherited helper.
		context.startActivity(intent);
	}
}
