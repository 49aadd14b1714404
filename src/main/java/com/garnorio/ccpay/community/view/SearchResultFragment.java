/*
 * Lists community subjects that match a search query within one section, driven by the search
 * widget through onSearch. A new query resets the list and calls startSearch, whose requesting
 * flag allows one first-page request at a time; SearchCallback clears that flag on failure. Later
 * pages load through onLoadMore and onScrollIdle, which show the footer and ask for the next page
 * of 10. When the fragment becomes visible again with a query and no request in flight, it empties
 * the list and loads it again.
 */
package com.garnorio.ccpay.community.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.SubjectListAdapter;
import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.download.fragment.FooterListFragment;
import com.garnorio.ccpay.request.api.community.SearchRequest;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.widget.CustomSearchLayout;
import com.garnorio.pay.sdk.community.R;

public class SearchResultFragment extends FooterListFragment<CommunitySubject>
		implements CustomSearchLayout.SearchListener {
	private String sectionId;

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	@Override
	protected BaseListAdapter<CommunitySubject> createAdapter() {
		return new SubjectListAdapter(activity, getItems());
	}

	@Override
	protected void onListViewReady(ListView listView) {
		super.onListViewReady(listView);
		listView.setDivider(this.getResources().getDrawable(
				R.color.lion_common_basic_bg));
		// The 7.5dp gap between rows is converted to pixels for the current screen density.
		listView.setDividerHeight(DisplayUtils.dip2px(activity, 7.5f));
	}

	@Override
	protected void releaseFooter() {

	}

	@Override
	protected void onLoadMore() {
		super.onLoadMore();
		if (!isFooterShown()) {
			setFooterVisible(true);
			onScrollIdle();
		}
	}

	@Override
	protected void onScrollIdle() {
		super.onScrollIdle();
		SearchRequest request = new SearchRequest(activity, sectionId, query,
				getNextPage(), 10, new SearchPageCallback(this));
		request.execute();
	}

	/** A reload (the retry text, or the screen shown again after a failure) searches again. */
	@Override
	protected void loadData(Context context) {
		if (!TextUtils.isEmpty(query)) {
			startSearch(context);
		}
	}

	@Override
	protected void showEmptyMessage() {
		showMessage("");
	}

	private String query;
	boolean requesting;

	@Override
	public void onSearch(String query, boolean isKeyWord) {
		// Repeating the current query does nothing, so the list is not cleared and fetched again.
		if (query.equals(this.query)) {
			return;
		}

		this.query = query;

		clearItems();
		unregisterScroll();
		notifyDataSetChanged();

		if (TextUtils.isEmpty(query)) {
			showMessage("");
		} else {
			resetLoading();
			// Clearing the flag lets the new query start even while an earlier request has not
			// answered.
			requesting = false;
			startSearch(activity);

		}
	}

	protected void startSearch(Context context) {
		if (!requesting) {
			requesting = true;
			SearchRequest request = new SearchRequest(context, sectionId, query,
					getNextPage(), 10, new SearchCallback(this));
			request.execute();
		}
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible && isViewCreated() && !requesting
				&& !TextUtils.isEmpty(query)) {
			clearItems();
			unregisterScroll();
			notifyDataSetChanged();

			resetLoading();

			onAttachLazy(activity);
		}
	}
}
