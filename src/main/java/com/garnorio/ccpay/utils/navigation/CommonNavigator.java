/*
 * Static helpers that build explicit Intents for payment-related screens, put their inputs in as
 * extras and launch them. Some go through the inherited startActivity helper. Others call
 * startActivityForResult so that the caller's onActivityResult gets the outcome under a fixed or
 * caller-given request code. No state is kept between calls.
 */
package com.garnorio.ccpay.utils.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.ChoicePhotoActivity;
import com.garnorio.ccpay.app.WebViewActivity;
import com.garnorio.ccpay.app.user.UserAuthActivity;
import com.garnorio.ccpay.bean.EntityOrderInfoBean;

/**
 * 导航
 */
public class CommonNavigator extends ActivityNavigator{
    /**
     * 通过一个名字启动一个activity
     * @param srcActivity 当前界面
     * @param activityName 目标界面名
     * @param data 数据
     * @param partnerTransactionNo 透传参数
     * @param productId 产品id
     * @param productName 产品名
     * @param productExt 产品扩展
     * @param num 数量
     * @param money 价格
     * @param requestCode 关闭当前界面时传递的标签
     */
    public static void startActivityByName(Activity srcActivity,String activityName,EntityOrderInfoBean data,
                                           String partnerTransactionNo,String productId,String productName,String productExt
                                        ,String num,String money,int requestCode){
        Intent intent = new Intent();
        // The target is resolved inside the caller's own package, so activityName must be a fully
        // qualified class name of an activity in this app. An unknown name fails only when the
        // activity is started, with ActivityNotFoundException.
        intent.setClassName(srcActivity.getPackageName(), activityName);
        // Each value goes under a fixed string key. The started screen must read it back with
        // exactly the same key.
        intent.putExtra("data",data);
        intent.putExtra("partnerTransactionNo",partnerTransactionNo);
        intent.putExtra("productId",productId);
        intent.putExtra("productName",productName);
        intent.putExtra("productExt",productExt);
        intent.putExtra("num",num);
        intent.putExtra("money",money);
        // The result comes back to srcActivity.onActivityResult tagged with requestCode.
        srcActivity.startActivityForResult(intent,requestCode);
    }

    /**
     * 打开WebActivity
     * @param context
     * @param title
     * @param url
     */
    public static void openWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Unlike the other methods here, no result is requested, so any Context is accepted.
        startActivity(context, intent);
    }

    /**
     * 打开用户实名认证
     * @param context
     */
    public static void openUserAuth(Activity context) {
        Intent intent = new Intent(context, UserAuthActivity.class);
        // Request code 1296 is shared with openUserAuthForPay. The caller's onActivityResult
        // cannot tell the two launches apart by code alone.
        context.startActivityForResult(intent, 1296);
    }

    /**
     * 打开用户实名认证
     * @param context
     */
    public static void openUserAuthForPay(Activity context) {
        Intent intent = new Intent(context, UserAuthActivity.class);
        // This boolean extra is the only difference from openUserAuth. It lets the auth screen
        // know it was opened from a payment.
        intent.putExtra("EXTRAN_NAME_FORM_PAY", true);
        context.startActivityForResult(intent, 1296);
    }

    /**
     * 打开照片选择
     * @param context
     */
    public static void openChoicePhoto(Activity context) {
        Intent intent = new Intent(context, ChoicePhotoActivity.class);
        // The caller must match request code 1300 in onActivityResult to get the chosen photo.
        context.startActivityForResult(intent, 1300);
    }
}
