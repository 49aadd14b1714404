/*
 * Base for the SDK's AlertDialogs. Subclasses supply a layout id and an initView hook; the final
 * onCreate inflates the layout, passes it to initView and then sizes the window from the screen's
 * short side. Each dialog owns a DialogHandler for delayed tasks. dismiss hides the soft keyboard,
 * clears pending tasks and drops the handler, so postDelayed belongs before dismissal.
 */
package com.garnorio.ccpay.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garnorio.ccpay.utils.DialogHandler;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.HandlerUtils;

/** 
* 所有dialog的父类
*/
public abstract class BaseDialog extends AlertDialog {

	/**
	 * Listener and callback classes use this for toasts and string lookups.
	 */
	public Context mContext;

	protected abstract int getLayoutId();

	protected abstract void initView(View view);

	protected Handler mHandler;

	public BaseDialog(Context context) {
		super(context);
		this.mContext = context;
		this.mHandler = new DialogHandler(this);
	}

	/**
	 * Final, so subclasses customise the dialog only through getLayoutId and initView. initView
	 * runs after setContentView, so findViewById works inside it.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(getLayoutId(), null);
		setContentView(view);
		// 初始化视图
		initView(view);
		int screenOrientation = getWindow().getAttributes().screenOrientation;
		// 按屏幕短边设置宽度
		DisplayMetrics dm = DisplayUtils.getDisplayMetrics(mContext);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Portrait width is the short side minus 30dp. For example, a 1080x1920 screen at density
		// 3 gives 1080 - 90 = 990px.
		int shortSize = screenWidth > screenHeight ? screenHeight : screenWidth;
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		int width,height;
		// Only orientations 90 and 270 count as landscape, and there the width wraps its content.
		if (screenOrientation == 90
				|| screenOrientation == 270) {
			// 横屏
			width = WindowManager.LayoutParams.WRAP_CONTENT;
			height = WindowManager.LayoutParams.WRAP_CONTENT - DisplayUtils.dip2px(mContext, 30.0F);
		} else {
			// 竖屏
			width = shortSize - DisplayUtils.dip2px(mContext, 30.0F);
			height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		layoutParams.width = width;
		layoutParams.height = height;
		getWindow().setAttributes(layoutParams);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With a focused view, the touch only hides the keyboard and returns that call's result,
		// skipping the default handling.
		if (getCurrentFocus() != null) {
			return ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					this.getCurrentFocus().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Handler统一处理
	 */
	public void handleMessage(Message msg) {
	}

	/**
	 * 延迟执行一个任务
	 */
	public final void postDelayed(Runnable r, long delayMillis) {
        HandlerUtils.postDelayed(mHandler, r, delayMillis);
	}

	@Override
	public void dismiss() {
		// The keyboard is hidden only when the focused view is an EditText and the input method is
		// active.
		if (getCurrentFocus() instanceof EditText) {
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
          	}
		}
		super.dismiss();
        // Pending tasks are removed after dismissal and the handler is nulled, so postDelayed must
        // not be used on this dialog afterwards.
        HandlerUtils.removeAll(mHandler);
		mHandler = null;
	}
}
