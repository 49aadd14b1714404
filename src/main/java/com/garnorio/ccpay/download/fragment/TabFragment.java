/*
 * Keeps the selected tab index, which starts at -1, and gives subclasses the child fragment
 * manager to build tabs with. setCurrentItem deselects the old index and then selects the new one
 * through the subclass's setSelection.
 */
package com.garnorio.ccpay.download.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

public abstract class TabFragment extends LoadingFragment {
    protected FragmentManager fragmentManager;
    private int currentIndex = -1;

    public abstract void initTabs();

    protected abstract void releaseTabs();

    @Override
    protected void initView(View view) {
        fragmentManager = getChildFragmentManager();
        initTabs();
    }

    public void setCurrentItem(int index) {
        if (currentIndex != index) {
            // The first call passes -1 here, so setSelection must accept -1. Example: moving from
            // 2 to 0 calls setSelection(2,false) then setSelection(0,true); the same index only
            // selects again.
            setSelection(currentIndex, false);
        }

        currentIndex = index;
        setSelection(currentIndex, true);
    }


    @Override
    protected void releaseViews() {
        // The manager is nulled before releaseTabs, so releaseTabs cannot use it.
        fragmentManager = null;

        releaseTabs();
    }

    /**
     * description Tab切换
     *
     * @param index      Tab 序号
     * @param isSelected true 选中状态 false 非选中状态
     */
    protected abstract void setSelection(int index, boolean isSelected);


    public int getCurrentItem() {
        return currentIndex;
    }

}
