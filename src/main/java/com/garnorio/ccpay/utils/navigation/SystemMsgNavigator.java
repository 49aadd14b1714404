/*
 * Static helpers that open the system-message list and the detail screen of one message. Both hand
 * their Intent to ActivityNavigator.startActivity and return nothing to the caller.
 */
package com.garnorio.ccpay.utils.navigation;

import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.SystemMsgItemActivity;
import com.garnorio.ccpay.app.SystemMsgListActivity;

/**
 * 导航系统消息
 */
public class SystemMsgNavigator{
	/**
	 * 打开系统消息详情界面
	 * @param context
	 * @param title
	 * @param id
	 * @param shareUrl
	 */
	public static void openSystemMsgItem(Context context,String title,String id,String shareUrl){
		Intent intent = new Intent(context, SystemMsgItemActivity.class);
		intent.putExtra("title", title);
		// The id argument travels under the key "url", so the detail screen must read it from that
		// key.
		intent.putExtra("url", id);
		intent.putExtra("share_url", shareUrl);
		// No result is requested, so a plain Context is enough.
		ActivityNavigator.startActivity(context, intent);
	}
	
	/**
	 * 打开系统消息列表
	 * @param context
	 */
	public static void openSystemMsgList(Context context){
		Intent intent = new Intent(context, SystemMsgListActivity.class);
		ActivityNavigator.startActivity(context, intent);
	}
}
