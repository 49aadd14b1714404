/*
 * Adds one footer view to the list as soon as the list view is ready, starting hidden, and shows
 * or hides it on request. When the list is released, the footer is removed first and releaseFooter
 * runs afterwards for subclasses.
 */
package com.garnorio.ccpay.download.fragment;

import android.widget.ListView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.widget.FooterView;

public abstract class FooterListFragment<T> extends ListFragment<T> {

    /** 列表的页脚布局 */
    private FooterView footerView;


    /**
     * ListFragment.initView calls this before setAdapter, so the footer is in place before the
     * adapter is attached.
     */
    @Override
    protected void onListViewReady(ListView listView) {

        FooterView footerView = (FooterView)
                ViewUtils.inflate(activity, R.layout.lion_layout_listview_footerview);

        listView.addFooterView(footerView);

        footerView.setShowing(false);

        this.footerView = footerView;
    }


    /** footer释放时调用 */
    protected abstract void releaseFooter();

    @Override
    protected final void onReleaseList() {
        // Must run before ListFragment nulls listView, because removeFooter does nothing without a
        // list view.
        removeFooter(footerView);

        footerView = null;

        releaseFooter();
    }


    /**
     * Does nothing before the list view is ready and after release.
     */
    public void setFooterVisible(boolean visible) {
        if (footerView != null) {
            footerView.setShowing(visible);
        }
    }


    protected boolean isFooterShown() {
        return (footerView != null) && footerView.isShowing();
    }
}
