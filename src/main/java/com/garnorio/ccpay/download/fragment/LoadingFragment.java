/*
 * Wraps part of the view in a LoadingLayout, inflated during initListeners and attached to the
 * view whose id getLoadingViewId returns. Status and state calls are forwarded to it and ignored
 * while it is absent. onReload resets the state to 0 and reruns onAttachLazy. On release, subclass
 * views are torn down before the layout's children are removed.
 */
package com.garnorio.ccpay.download.fragment;

import android.view.View;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.widget.LoadingLayout;

public abstract class LoadingFragment extends HandlerFragment
		implements LoadingLayout.LoadingAction {
	/** 用于界面加载时显示进度的布局 */
	protected LoadingLayout loadingLayout;


	protected void resetLoading() {
		setLoadingState(0);
	}
	
	protected void showStatus(int msgType, int code, String msg, int shows) {
		if (loadingLayout != null) {
			loadingLayout.showStatus(msgType, code, msg, shows);
		}
	}

	public void showContent() {
		if (loadingLayout != null) {
			loadingLayout.showContent();
		}
	}

	public void showLoadFailed() {
		if (loadingLayout != null) {
			loadingLayout.showLoadFailed();
		}
	}


	@Override
	public void onReload() {
		resetLoading();
		onAttachLazy(activity);
	}

	protected final void attachLoading(View anchor, int anchorId) {
		loadingLayout = (LoadingLayout) ViewUtils.inflate(activity, R.layout.lion_layout_loading);
		// With the default id 0, the layout is inflated but never attached and gets no reload
		// action, so loadingLayout is non-null while the calls act on a detached layout.
		if (anchorId > 0) {
			loadingLayout.attachTo(anchor, anchorId);
			loadingLayout.setOnLoadingAction(this);
		}
	}

	protected abstract void releaseViews();

	@Override
	protected final void releaseSubclass() {

		releaseViews();

		if (loadingLayout != null) {
			loadingLayout.removeAllViews();

			loadingLayout = null;
		}

	}

	protected void setLoadingState(int state) {
		if (loadingLayout != null) {
			loadingLayout.setLoadingState(state);
		}
	}

	protected int getLoadingViewId() {
		return 0;
	}

	@Override
	protected void initListeners(View view) {
		super.initListeners(view);
		// initListeners runs after initView in LazyFragment.bindView, so the view the subclass set
		// up is already in place when the layout attaches.
		attachLoading(view, getLoadingViewId());
	}


	public void showMessage(String message) {
		showMessageWithCode(message, -1);
	}


	protected void showMessageWithCode(String msg, int code) {
		// Neither the code argument nor a type is passed on: type, code and shows all go to the
		// layout as -1.
		showStatus(-1, -1, msg, -1);
	}

}
