/*
 * Shows help-center entries through a HelpAdapter over the inherited items. loadData runs the
 * parent's loading step, then sends a HelpRequest whose HelpCallback fills the list.
 */
package com.garnorio.ccpay.download;

import android.content.Context;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.HelpAdapter;
import com.garnorio.ccpay.bean.HelpBean;
import com.garnorio.ccpay.download.fragment.FooterListFragment;
import com.garnorio.ccpay.request.api.HelpRequest;

/**
 * 帮助中心页面
 */
public class HelpFragment extends FooterListFragment<HelpBean> {

    @Override
    protected BaseListAdapter<HelpBean> createAdapter() {
        return new HelpAdapter(activity, getItems());
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        HelpRequest helpRequest = new HelpRequest(activity, new HelpCallback(this));
        helpRequest.send();
    }

    /**
     * There are no footer resources to release here.
     */
    @Override
    protected void releaseFooter() {
    }
}
