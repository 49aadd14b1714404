/*
 * Shows an account balance next to an order's name and price, and lets the user confirm. The
 * button label and the flag passed to BalanceCheckButtonListener both come from one comparison of
 * balance against price, so the click handler knows whether the balance covers the order.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.BalanceBean;
import com.garnorio.pay.sdk.user.R;

/**
 * 金额确认dialog
 */
public class BalanceCheckDialog extends BaseDialog {

    /**
     * Supplied only through the constructor and left package-private so
     * BalanceCheckButtonListener, which is handed this dialog, can reach it.
     */
    BalanceCheckListener listener;
    /**
     * 账号余额实体
     */
    private BalanceBean accountBean;

    public BalanceCheckDialog(Context context, BalanceBean accountBean, BalanceCheckListener listener) {
        super(context);
        this.listener = listener;
        this.accountBean = accountBean;
    }

    @Override
    protected int getLayoutId() {
        // Resources come from com.garnorio.pay.sdk.user.R, not com.garnorio.ccpay.sdk.R.
        return R.layout.lion_dlg_ccpay_check;
    }

    @Override
    protected void initView(View view) {
        // 账号余额
        ((TextView) view.findViewById(R.id.lion_dlg_ccpay_check_balance)).setText(String.valueOf(accountBean.balance));
        // 订单名称
        ((TextView) view.findViewById(R.id.lion_dlg_ccpay_check_order_name)).setText(accountBean.orderName);
        // 订单金额
        ((TextView) view.findViewById(R.id.lion_dlg_ccpay_check_price)).setText(String.valueOf(accountBean.price));
        // 确认支付/充值
        TextView vCheckBtn = view.findViewById(R.id.lion_dlg_ccpay_check_btn);
        // 判断余额是否充足
        boolean enough = accountBean.balance >= accountBean.price;
        // Equal amounts count as enough: balance 50 and price 50 give true and label notice_4,
        // while balance 49 and price 50 give false and label notice_5.
        vCheckBtn.setText(enough ? R.string.lion_dlg_ccpay_check_notice_4: R.string.lion_dlg_ccpay_check_notice_5);
        vCheckBtn.setOnClickListener(new BalanceCheckButtonListener(this, enough));
    }

    public interface BalanceCheckListener {
        void onConfirm ();
    }
}
