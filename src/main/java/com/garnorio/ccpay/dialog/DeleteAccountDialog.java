/*
 * Asks the user to confirm closing an account, showing the account name from the given UserBean.
 * Close and sure clicks go to separate listeners that are handed this dialog, and the
 * View.OnClickListener set here is stored for them to reach.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.UserBean;
import com.garnorio.ccpay.sdk.R;

/**
 * 申请注销显示dialog
 */
public class DeleteAccountDialog extends BaseDialog {
    View.OnClickListener listener;
    private UserBean accountBean;

    public DeleteAccountDialog(Context context, UserBean accountBean) {
        super(context);
        this.accountBean = accountBean;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_apply_detete;
    }

    protected void initView(View view) {
        TextView textView = view.findViewById(R.id.lion_dlg_apply_delete_account);
        // The prompt is built in code rather than from resources; accountBean must be non-null
        // before initView runs.
        textView.setText("是否注销账号" + this.accountBean.accountName);
        TextView tvClose = view.findViewById(R.id.lion_dlg_close);
        tvClose.setOnClickListener(new DeleteAccountCloseListener(this));
        TextView tvSure = view.findViewById(R.id.lion_dlg_sure);
        tvSure.setOnClickListener(new DeleteAccountSureListener(this));
    }
}
