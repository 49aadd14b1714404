/*
 * Static helpers for user-centre screens: account-deletion request, screenshot detail, the user
 * centre itself and the anti-addiction notice. Each one builds an explicit Intent, adds any
 * arguments as extras and passes it to the inherited startActivity helper, so any Context works
 * and nothing is returned.
 */
package com.garnorio.ccpay.utils.navigation;

import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.ApplyDeleteActivity;
import com.garnorio.ccpay.app.MyScreenshotDetailActivity;
import com.garnorio.ccpay.app.UserAntiAddictSystemActivity;
import com.garnorio.ccpay.app.UserCenterActivity;
import com.garnorio.ccpay.bean.UserBean;

/**
 * 用户中心导航
 */
public class UserCenterNavigator extends ActivityNavigator {
	/**
	 * 打开账号申请注销界面
	 * @param context
	 * @param user
     */
	public static void openApplyDelete(Context context, UserBean user) {
		Intent intent = new Intent(context, ApplyDeleteActivity.class);
		// The user object is put as one extra. UserBean must therefore be Serializable or
		// Parcelable for this call to compile.
		intent.putExtra("EXTRA_NAME_USER", user);
		startActivity(context, intent);
	}

	/**
	 * 打开截屏详情
	 * @param context
	 * @param url
	 * @param orientation
     */
	public static void openScreenshotDetail(Context context, String url, int orientation) {
		Intent intent = new Intent(context, MyScreenshotDetailActivity.class);
		intent.putExtra("url", url);
		// orientation is an int extra. The detail screen must read it with getIntExtra under
		// "orientation".
		intent.putExtra("orientation", orientation);
		startActivity(context, intent);
	}

	/**
	 * 打开用户中心界面
	 * @param context
     */
	public static void openUserCenter(Context context) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		// No extras are passed. The user-centre screen has to get its own data.
		startActivity(context, intent);
	}

	/**
	 * 打开防沉迷公告
	 * @param context
	 */
	public static void openAntiAddict(Context context) {
		Intent intent = new Intent(context, UserAntiAddictSystemActivity.class);
		// The notice screen receives no arguments.
		startActivity(context, intent);
	}

}
