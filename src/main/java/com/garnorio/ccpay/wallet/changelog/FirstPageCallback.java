/*
 * Fills the wallet change-log list with its first page. The filter counter is copied at creation,
 * so a reply that arrives after applyFilter has moved the counter on is ignored. A full page of 10
 * rows turns on scroll paging for the next page, and an empty list shows the no-records message
 * instead of the content.
 */
package com.garnorio.ccpay.wallet.changelog;

import com.garnorio.ccpay.bean.EntityUserWalletChangeLogBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

class FirstPageCallback extends HttpCallback {
    final WalletChangeLogFragment owner;
    final int filterCount;
    FirstPageCallback(WalletChangeLogFragment owner) { this.owner = owner; filterCount = owner.filterCount; }

    @Override
    public void onFailure(int code, String msg) {
        owner.showLoadFailed();
        ToastUtils.show(owner.activity, msg);
    }

    @Override
    public void onSuccess(Object result) {
        if (filterCount != owner.filterCount) {
            return;
        }
        List<EntityUserWalletChangeLogBean> list = ((ResultPair<Integer, List<EntityUserWalletChangeLogBean>>) result).second;
        owner.addItems(list);
        owner.notifyDataSetChanged();
        // Exactly 10 rows, the page size requested, means more rows may follow.
        if (10 == list.size()) {
            owner.registerScroll();
        }
        if(owner.isEmpty()){
            owner.showMessage(owner.getString(R.string.lion_text_user_change_log_null));
        }else{
            owner.showContent();
        }
    }
}
