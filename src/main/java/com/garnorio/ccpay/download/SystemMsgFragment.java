/*
 * Shows system messages in a paged list. Messages passed to addMessages are buffered in msgList
 * and copied into the adapter's items when loadData runs. Later pages are requested from
 * onScrollIdle, 10 at a time, with SystemMsgCallback. releaseFooter clears the buffer and drops
 * it.
 */
package com.garnorio.ccpay.download;

import android.content.Context;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.SystemMsgAdapter;
import com.garnorio.ccpay.bean.SystemMsgBean;
import com.garnorio.ccpay.download.fragment.FooterListFragment;
import com.garnorio.ccpay.request.api.SystemMsgRequest;
import com.garnorio.pay.sdk.msg.R;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgFragment extends FooterListFragment<SystemMsgBean> {

    /**
     * Buffer filled by addMessages and copied into the list items by loadData.
     */
    private List<SystemMsgBean> msgList = new ArrayList<>();

    @Override
    protected BaseListAdapter<SystemMsgBean> createAdapter() {
        return new SystemMsgAdapter(activity, getItems());
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        addItems(msgList);
        notifyDataSetChanged();

        // getItemCount counts all items after the copy. Exactly 10 registers scrolling for more
        // pages, and 0 shows the no-message text.
        if (10 == getItemCount()) {
            registerScroll();
        }
        if (isEmpty()) {
            showMessage(getString(R.string.lion_text_system_msg_1));
        } else {
            showContent();
        }
    }

    @Override
    protected void releaseFooter() {
        if (msgList != null) {
            msgList.clear();
            msgList = null;
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // While the footer is shown, further load-more events do not send another request.
        if (!isFooterShown()) {
            setFooterVisible(true);
            onScrollIdle();
        }
    }

    @Override
    protected void onScrollIdle() {
        super.onScrollIdle();
        new SystemMsgRequest(activity, getNextPage(),
                10, new SystemMsgCallback(this)).send();
    }

    @Override
    protected void onResumeRefresh() {
        super.onResumeRefresh();
        // On resume the content view is shown without reloading.
        showContent();
    }

    /**
     * @fun 更新消息
     */
    public void addMessages(List<SystemMsgBean> list) {
        // list must be non-null, and this must run before releaseFooter sets msgList to null;
        // otherwise addAll throws NullPointerException.
        msgList.addAll(list);
    }
}
