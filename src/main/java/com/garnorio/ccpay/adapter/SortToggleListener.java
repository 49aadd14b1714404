/*
 * Flips the comment adapter's sort order on each click, sets the sort label from one of two string
 * resources, and reports the new order to the adapter's sort listener if one is set. The
 * descending state sends the key floor_desc; the other state sends an empty string.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.community.R;

class SortToggleListener implements View.OnClickListener {
	final CommentAdapter owner;
	final Context context;
	final TextView sortText;

	SortToggleListener(CommentAdapter owner, Context context,
			TextView sortText) {
		this.owner = owner;
		this.context = context;
		this.sortText = sortText;
	}

	@Override
	public void onClick(View v) {
		owner.sortDesc = !owner.sortDesc;
		String sort = owner.sortDesc ? "floor_desc" : "";
		String str = owner.sortDesc ? context
				.getString(R.string.lion_text_community_comment_sort_by_time)
				: context
						.getString(R.string.lion_text_community_comment_sort_by_num);
		sortText.setText(str);
		if (owner.sortListener != null) {
			owner.sortListener.setSortType(sort);
		}
	}
}
