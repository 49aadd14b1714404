/*
 * Non-cancelable dialog showing a message and a PostProgressView. Progress updates are forwarded
 * to the view once initView has found it.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.view.PostProgressView;
import com.garnorio.pay.sdk.community.R;

/**
 * 加载中Dialog
 */
public class PostDialog extends BaseDialog {
    private String message;
    private PostProgressView progressView;

    public PostDialog(Context context, String message) {
        super(context);
        setCancelable(false);
        this.message = message;
    }

    @Override
    protected void initView(View rootView) {
        TextView tv = (TextView) rootView
                .findViewById(R.id.lion_dlg_post_content);
        tv.setText(message);
        progressView = (PostProgressView) rootView
                .findViewById(R.id.lion_dlg_post_progress);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_post;
    }

    public void setProgress(int progress) {
        // Until initView runs, progressView is null and updates are dropped.
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }
}
