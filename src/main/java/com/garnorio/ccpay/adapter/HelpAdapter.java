/*
 * Shows one title-and-content row per HelpBean. The first bind of a row caches its two TextViews
 * in a ViewHolder stored as the view's tag, and later binds of the recycled row reuse them instead
 * of looking them up again.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.HelpBean;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.pay.sdk.help.R;

import java.util.List;

/**
 * 帮助中心列表的适配器
 */
public class HelpAdapter extends BaseListAdapter<HelpBean> {

	public HelpAdapter(Context context, List<HelpBean> list) {
		super(context, list);
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		return ViewUtils.inflate(mContext, R.layout.lion_fragment_help_item);
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		HelpBean bean = mList.get(position);
		ViewHolder holder;
		// A null tag marks a row freshly inflated by newView.
		if (convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.lion_fragment_help_item_title);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.lion_fragment_help_item_content);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleText.setText(bean.title);
		holder.contentText.setText(bean.content);
	}

	/**
	 * Lives only in a row's tag, one per inflated row.
	 */
	static class ViewHolder {
		TextView titleText;
		TextView contentText;
	}
}
