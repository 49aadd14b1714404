/*
 * Each click calls changePrivilege with false and the inverse of the selector's current selected
 * state.
 */
package com.garnorio.ccpay.app.user;

import android.view.View;

/**
 * 折扣区域点击：选中或取消折扣
 */
class DiscountLayoutClickListener implements View.OnClickListener {

    final MyOrderCCSdkActivity activity;

    DiscountLayoutClickListener(MyOrderCCSdkActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        MyOrderCCSdkActivity.changePrivilege(activity, false, !activity.discountSelector.isSelected());
    }
}
