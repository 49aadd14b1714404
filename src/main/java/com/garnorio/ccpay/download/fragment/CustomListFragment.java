/*
 * Connects the footer list to a CustomListView. When the layout's list view is a CustomListView,
 * this fragment registers itself as its action. canLoadMoreCustom is answered by an action
 * supplied from outside through setCustomListViewAction. Both references are dropped when the
 * footer is released, before subclasses release their own state.
 */
package com.garnorio.ccpay.download.fragment;

import android.widget.ListView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.widget.CustomListView;

public abstract class CustomListFragment<T> extends FooterListFragment<T>
        implements CustomListView.CustomListViewAction {

    private CustomListView customListView;

    private CustomListView.CustomListViewAction customAction;


    @Override
    protected void onListViewReady(ListView listView) {
        super.onListViewReady(listView);

        // If the layout supplies a plain ListView, customListView stays null and
        // isCustomListEnabled returns false.
        if (listView instanceof CustomListView) {
            customListView = (CustomListView) listView;

            customListView.setCustomListViewAction(this);
        }
    }


    @Override
    protected final void releaseFooter() {
        customListView = null;

        customAction = null;

        // Runs after both fields are nulled, so subclasses cannot reach the list view or the
        // action here.
        releaseCustom();
    }


    protected abstract void releaseCustom();


    @Override
    protected int getListViewId() {
        return R.id.lion_layout_listview_custom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_listview_custom;
    }


    public void setCustomListViewAction(CustomListView.CustomListViewAction action) {
        customAction = action;
    }


    /**
     * Returns false when no action has been set, or after release has cleared it.
     */
    @Override
    public boolean canLoadMoreCustom() {
        return (customAction != null) && customAction.canLoadMoreCustom();
    }


    public boolean isCustomListEnabled() {
        return (customListView != null) && customListView.isCustomListEnabled();
    }

    /**
     * The loading layout is anchored to the same custom list view id that getListViewId returns.
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.lion_layout_listview_custom;
    }
}
