/*
 * Base fragment that inflates its layout and runs initView, initListeners and afterViews in that
 * order. It calls onAttachLazy only once the view has been created and lazyAttach has been called,
 * whichever of the two happens last. Lifecycle callbacks are turned into onVisibilityChanged
 * calls. The activity is captured in onCreate and cleared in onDestroy after release, so the view
 * and lazy-load steps rely on onCreate having run.
 */
package com.garnorio.ccpay.download.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garnorio.ccpay.utils.ViewUtils;

public abstract class LazyFragment extends Fragment {
    public Activity activity;
    /** 控件是否已经被创建好 */
    private boolean created;

    private boolean attached;

    protected boolean resumed;


    /**
     * The init steps run each time a view is created, but created flips only once, so this path
     * triggers onAttachLazy at most once.
     */
    private void bindView(View view) {
        initView(view);

        initListeners(view);

        afterViews();

        if (!created) {
            created = true;

            // If lazyAttach already ran, attached is true and loading starts now; otherwise
            // lazyAttach starts it later.
            if (canLoadLazy()) {
                onAttachLazy(activity);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = ViewUtils.inflate(activity, getLayoutId());

        bindView(view);

        ViewParent parent = view.getParent();

        // When the inflated view already has a parent, that parent becomes the fragment's root
        // instead of the view.
        return (parent != null) ? (View) parent : view;
    }


    protected void onAttachLazy(Context context) {

    }


    public boolean isViewCreated() {
        return created;
    }


    protected boolean canLoadLazy() {
        return attached && created;
    }


    /**
     * Unlike lazyAttach, this calls onAttachLazy without checking attached or created.
     */
    public void refresh() {
        onAttachLazy(activity);
    }

    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Only the first call counts; later calls change nothing.
     */
    public void lazyAttach(Context context) {
        if (!attached) {
            attached = true;

            if (canLoadLazy()) {
                onAttachLazy(context);
            }
        }
    }


    /** 释放工作 */
    protected abstract void release();

    /** 界面加载完成后操作 */
    protected void afterViews() {

    }

    /** 初始化控件 */
    protected abstract void initView(View view);

    /** 初始化事件 */
    protected void initListeners(View view) {

    }

    /** 获取布局id */
    protected abstract int getLayoutId();


    public boolean isFinishing() {
        // True before onCreate and after onDestroy, since activity is null then.
        return activity == null || activity.isFinishing();
    }


    protected void initActivity() {
        activity = getActivity();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        release();

        activity = null;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Together with the next line this sends onVisibilityChanged(true) twice per resume, once
        // through each call.
        setUserVisibleHint(true);
        onHiddenChanged(false);
    }


    @Override
    public void onStop() {
        super.onStop();

        // As in onResume, subclasses get onVisibilityChanged(false) twice here.
        setUserVisibleHint(false);
        onHiddenChanged(true);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        onVisibilityChanged(isVisibleToUser);
    }
}
