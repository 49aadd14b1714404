/*
 * Lists game card beans by name in single-text rows inflated from the shared game card list item
 * layout. The first time a row is bound, bindView caches its one TextView in a ViewHolder on the
 * row's tag. On recycled rows it reuses that holder and writes the current bean's name into it.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.GameCardBean;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/** 游戏充值卡类型的Adapter */
public class GameCardAdapter extends BaseListAdapter<GameCardBean> {

	public GameCardAdapter(Context context, List<GameCardBean> list) {
		super(context, list);
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		return ViewUtils.inflate(context,
				R.layout.lion_layout_game_card_list_item);
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		ViewHolder viewHolder = null;
		// A null tag marks a newly inflated row; the holder is attached to the tag before its
		// field is filled.
		if (convertView.getTag() == null) {
			viewHolder = new ViewHolder();
			convertView.setTag(viewHolder);
			viewHolder.typeText = (TextView) convertView
					.findViewById(R.id.lion_layout_game_card_type);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GameCardBean gameCardBean = mList.get(position);
		viewHolder.typeText.setText(gameCardBean.name);
	}

	private class ViewHolder {
		TextView typeText;
	}
}
