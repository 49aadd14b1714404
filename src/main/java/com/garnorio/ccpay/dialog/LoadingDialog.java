/*
 * Dialog that shows a fixed message; the text is set once in initView, so it cannot be changed
 * after the dialog is built.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.R;

/**
 * 加载中对话框: a spinner and a message.
 */
public class LoadingDialog extends BaseDialog {

    private final String message;

    public LoadingDialog(Context context, String message) {
        // Defaults to cancelable, so the back key can close it.
        this(context, message, true);
    }

    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context);
        this.message = message;
        setCancelable(cancelable);
        // A touch outside the dialog never closes it, whatever cancelable value is given.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_loading;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.lion_dlg_loading_message)).setText(message);
    }
}
