/*
 * Lets the user edit the account to recharge. setAccount must come before initView for the field
 * to be prefilled. The sure and close listeners are handed this dialog, the sure listener also
 * gets the input field, and the AccountChangeListener set through setListener is stored here for
 * them to reach.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.pay.sdk.user.R;

/**
 * 更换充值账号dialog
 */
public class ChangeRechargeAccountDialog extends BaseDialog {
    /**
     * Package-private so listeners in this package can read it; stays null if setListener is never
     * called.
     */
    AccountChangeListener listener;
    private String account;

    public interface AccountChangeListener {
        void onAccountChanged(String account);
    }

    public ChangeRechargeAccountDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_chang_recharge_account;
    }

    @Override
    protected void initView(View view) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // These views are looked up on the dialog itself rather than on the passed view.
        TextView tvClose = findViewById(R.id.lion_dlg_close);
        TextView tvSure = findViewById(R.id.lion_dlg_sure);
        ImageView imageViewMore = findViewById(R.id.lion_dlg_iv_get_more);
        ImageView imageViewDel = findViewById(R.id.lion_dlg_iv_clear_input);
        // Resources come from com.garnorio.pay.sdk.user.R.
        final EditText editText = findViewById(R.id.lion_dlg_edit_input_account);

        // 隐藏更多按钮
        imageViewMore.setVisibility(View.GONE);
        // Both helpers tie the delete icon to this input field.
        EditTextUtils.bindClearButton(imageViewDel, editText);
        EditTextUtils.bindClearButtonVisibility(imageViewDel, editText);

        // A null or empty account leaves the field blank; otherwise the cursor goes after the last
        // character, e.g. position 6 for a six-character account.
        if (!TextUtils.isEmpty(account)) {
            editText.setText(account);
            editText.setSelection(editText.length(), editText.length());
        }

        tvSure.setOnClickListener(new ChangeRechargeAccountSureListener(this, editText));

        tvClose.setOnClickListener(new ChangeRechargeAccountCloseListener(this));
    }

    public void setListener(AccountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only read by initView.
     */
    public void setAccount(String account) {
        this.account = account;
    }
}
