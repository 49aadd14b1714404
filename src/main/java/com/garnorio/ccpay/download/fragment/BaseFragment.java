package com.garnorio.ccpay.download.fragment;

import android.content.Context;
import android.view.View;

/**
 * The steps every fragment hooks: views (initView, also named initViews and bindViews), data
 * (loadData, also named onInit) once the lazy load runs, back (onBackPressed, also named
 * handleBackPressed) and a refresh on each later resume.
 */
public abstract class BaseFragment extends LazyFragment implements View.OnClickListener {

    private boolean resumedOnce;

    @Override
    protected void initView(View view) {
        initViews(view);
    }

    protected void initViews(View view) {
        bindViews(view);
    }

    protected void bindViews(View view) {
    }

    /**
     * Runs when both the view and lazyAttach are there, and again on refresh or reload.
     */
    @Override
    protected void onAttachLazy(Context context) {
        super.onAttachLazy(context);
        onInit(context);
    }

    protected void onInit(Context context) {
        loadData(context);
    }

    /** 加载数据 */
    protected void loadData(Context context) {
    }

    /** 返回键处理, true when the fragment used it. */
    public boolean onBackPressed() {
        return handleBackPressed();
    }

    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumedOnce) {
            onResumeRefresh();
        }
        resumedOnce = true;
    }

    /** 界面再次显示时刷新 */
    protected void onResumeRefresh() {
    }

    public void onShow(boolean isVisibleToUser) {
    }

    protected void showEmptyMessage() {
    }

    protected void resetFilter() {
    }

    public boolean hasMore() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }
}
