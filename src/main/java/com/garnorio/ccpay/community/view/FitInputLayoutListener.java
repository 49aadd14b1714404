/*
 * After each global layout of PostInputFragment, calls onShow(true), but only while the fragment
 * is visible, so a layout while it is hidden changes nothing.
 */
package com.garnorio.ccpay.community.view;

import android.view.ViewTreeObserver;

/**
 * 输入布局完成后, 按当前是否可见做一次布局调整(onShow 只调整一次)
 */
class FitInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PostInputFragment owner;

    FitInputLayoutListener(PostInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.isVisible()) {
            owner.onShow(true);
        }
    }
}
