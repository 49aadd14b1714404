/*
 * Shows each system message as a list row with its title, time and content, and makes the whole
 * row open that message. newView only inflates a fresh row. bindView then fills it, keeping the
 * three TextViews in a ViewHolder stored as the view's tag so recycled rows skip the lookups.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.SystemMsgBean;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.pay.sdk.msg.R;

import java.util.List;

/**
 * 系统消息列表的适配器，点击一条消息打开其详情
 */
public class SystemMsgAdapter extends BaseListAdapter<SystemMsgBean> {

	public SystemMsgAdapter(Context context, List<SystemMsgBean> list) {
		super(context, list);
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		return ViewUtils.inflate(mContext, R.layout.lion_activity_system_msg_item);
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		SystemMsgBean bean = mList.get(position);
		ViewHolder holder;
		// A null tag means newView has just inflated this row and it has never been bound, so the
		// holder is built once here.
		if (convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.lion_activity_system_msg_item_title);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.lion_activity_system_msg_item_time);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.lion_activity_system_msg_item_content);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleText.setText(bean.msgTitle);
		holder.timeText.setText(bean.time);
		holder.contentText.setText(bean.content);
		// A new listener is set on every bind because a recycled row must open the bean now at
		// this position, not the one it showed before.
		convertView.setOnClickListener(new SystemMsgItemClickListener(this, bean));
	}

	static class ViewHolder {
		TextView titleText;
		TextView timeText;
		TextView contentText;
	}
}
