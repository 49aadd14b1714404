/*
 * Two unrelated helpers. One checks that a text field is not empty and flags it when it is; the
 * other opens the help screen. The class does not extend ActivityNavigator, so it calls that
 * helper through the class name.
 */
package com.garnorio.ccpay.utils.navigation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.garnorio.ccpay.app.HelpActivity;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.help.R;

/**
 * 帮助
 */
public class HelpNavigator {

	/**
	 * 显示提示信息
	 * @param errTextView
	 * @param text
	 * @param color
	 */
    private static void showError(TextView errTextView, String text, int color) {

        // The toast uses the view's own Context, so no separate Context parameter is needed.
        ToastUtils
                .showToast(errTextView.getContext(), text);

        // The field is made focusable in both touch and non-touch modes, so it can take focus and
        // the user can correct it.
        errTextView.setFocusable(true);
        errTextView.setFocusableInTouchMode(true);
        // The text color stays changed after the field is filled. Nothing in this class resets it.
        errTextView.setTextColor(color);
    }
    /**
     * 判断编辑框是否为空
     *
     * @param editText
     * @return
     */
    public static boolean checkNotEmpty(TextView editText) {
        // 判断编辑框中文字的长度
        int length = editText.getText().toString().length();
        // 判断长度是否为0
        if (length == 0) {
            // 显示提示
    		showError(editText, editText.getResources().getString(R.string.lion_toast_feedback_notice_2), Color.RED);
            // 返回假
            return false;
        }
        // 返回真
        return true;
    }
	
	/**
	 * 打开帮助与反馈界面
	 * 
	 * @param context
	 */
    public static void openHelp(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        // The help screen gets no extras and returns no result.
        ActivityNavigator.startActivity(context, intent);
    }
}
