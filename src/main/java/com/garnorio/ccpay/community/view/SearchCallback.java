/*
 * Handles the first-page search response for SearchResultFragment. A failure shows the failed
 * state and clears the fragment's requesting flag. A success appends the returned subjects, then
 * shows either the message or the content view.
 */
package com.garnorio.ccpay.community.view;

import java.util.List;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;

class SearchCallback extends HttpCallback {
	final SearchResultFragment owner;

	SearchCallback(SearchResultFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int error, String message) {
		owner.showLoadFailed();
		owner.requesting = false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data) {
		ResultPair result = (ResultPair) data;
		List<CommunitySubject> list = (List<CommunitySubject>) result.second;
		owner.addItems(list);
		owner.notifyDataSetChanged();
		// Exactly 10 matches the count sent with the request, so a full page means more may
		// follow; 9 or fewer results leave paging off.
		if (10 == list.size()) {
			owner.registerScroll();
		}
		if (owner.isEmpty()) {
			owner.showMessage("");
		} else {
			owner.showContent();
		}
	}
}
