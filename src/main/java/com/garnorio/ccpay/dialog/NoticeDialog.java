/*
 * Builder-style prompt dialog. The setters return this for chaining and only store values;
 * initView applies them to the inflated layout, so they must be called before it runs. Empty
 * title, confirm and cancel texts keep the layout's defaults. The two buttons are wired to
 * NoticeSureClickListener and NoticeCloseClickListener, which each receive this dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.R;

/**
 * 提示Dialog
 */
public class NoticeDialog extends BaseDialog {
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;
    private String cancelText;
    private String confirmText;
    private String content;
    private String title;

    public NoticeDialog(Context context) {
        super(context);
    }

    public NoticeDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public NoticeDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public NoticeDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public NoticeDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public NoticeDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public NoticeDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void initView(View v) {
        TextView text = v.findViewById(R.id.lion_dlg_title);
        // An empty or null title leaves the layout's own title text.
        if (!TextUtils.isEmpty(this.title)) {
            text.setText(this.title);
        }
        text = v.findViewById(R.id.lion_dlg_notice_content);
        // Content is always applied, so a null content leaves the view empty.
        text.setText(this.content);
        text = v.findViewById(R.id.lion_dlg_sure);
        if (!TextUtils.isEmpty(this.confirmText)) {
            text.setText(this.confirmText);
        }
        // The confirm button gets its listener whether or not its text was customised.
        text.setOnClickListener(new NoticeSureClickListener(this));
        text = v.findViewById(R.id.lion_dlg_close);
        if (!TextUtils.isEmpty(this.cancelText)) {
            text.setText(this.cancelText);
        }
        text.setOnClickListener(new NoticeCloseClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_notice;
    }
}
