/*
 * Appends a further page of change-log rows. The filter counter is captured at creation, so a page
 * requested before a filter change is dropped. Fewer than 10 rows marks the last page and turns
 * scroll paging off, and the footer is hidden when the request finishes, whether it succeeded or
 * failed.
 */
package com.garnorio.ccpay.wallet.changelog;

import com.garnorio.ccpay.bean.EntityUserWalletChangeLogBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

import java.util.List;

class NextPageCallback extends HttpCallback {
    final WalletChangeLogFragment owner;
    final int filterCount;
    NextPageCallback(WalletChangeLogFragment owner) { this.owner = owner; filterCount = owner.filterCount; }

    @Override
    public void onFinish() {
        owner.setFooterVisible(false);
    }

    @Override
    public void onSuccess(Object result) {
        if (filterCount != owner.filterCount) {
            return;
        }
        List<EntityUserWalletChangeLogBean> list = ((ResultPair<Integer, List<EntityUserWalletChangeLogBean>>) result).second;
        owner.addItems(list);
        owner.notifyDataSetChanged();
        if (10 != list.size()) {
            owner.unregisterScroll();
        }
    }
}
