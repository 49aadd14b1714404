/*
 * Shows each wallet change log entry as a list row with its title, time and amount, and makes the
 * row open that entry. newView only inflates a fresh row. bindView fills it, caching the three
 * TextViews in a ViewHolder kept as the view's tag so rows reused by the list skip the
 * findViewById calls.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityUserWalletChangeLogBean;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 钱包明细列表的适配器，点击一行打开明细详情
 */
public class WalletChangeLogAdapter extends BaseListAdapter<EntityUserWalletChangeLogBean> {

	public WalletChangeLogAdapter(Context context, List<EntityUserWalletChangeLogBean> list) {
		super(context, list);
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		return ViewUtils.inflate(mContext, R.layout.lion_activity_wallet_change_log_item);
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		EntityUserWalletChangeLogBean bean = mList.get(position);
		ViewHolder holder;
		// A null tag only occurs on a row that newView has just inflated, so the lookups run once
		// per row view.
		if (convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.lion_activity_wallet_change_log_item_title);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.lion_activity_wallet_change_log_item_time);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.lion_activity_wallet_change_log_item_amount);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleText.setText(bean.title);
		holder.timeText.setText(bean.time);
		holder.amountText.setText(bean.amount);
		// The click listener is replaced on every bind so a recycled row acts on the entry now at
		// this position.
		convertView.setOnClickListener(new ChangeLogItemClickListener(this, bean));
	}

	static class ViewHolder {
		TextView titleText;
		TextView timeText;
		TextView amountText;
	}
}
