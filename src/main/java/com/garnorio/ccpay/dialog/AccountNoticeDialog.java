/*
 * Shows one notice text with a single confirm button. Callers chain setNotice and setListener
 * before the view is built, and the confirm click goes to AccountNoticeSureListener, which is
 * handed this dialog and can reach the stored listener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

/**
 * 账号提示dialog
 */
public class AccountNoticeDialog extends BaseDialog {
    View.OnClickListener listener;
    private String notice;

    public AccountNoticeDialog(Context context) {
        super(context);
    }

    public AccountNoticeDialog setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public AccountNoticeDialog setNotice(String notice) {
        this.notice = notice;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_notice_ccpay_account;
    }

    @Override
    public void initView(View view) {
        TextView textView = view.findViewById(R.id.lion_dlg_notice_ccpay_account_content);
        // The notice must be set before initView runs; a null notice leaves the text empty.
        textView.setText(this.notice);
        TextView tvSure = view.findViewById(R.id.lion_dlg_notice_ccpay_account_sure);
        tvSure.setOnClickListener(new AccountNoticeSureListener(this));
    }
}
