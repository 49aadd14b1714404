/*
 * Lists game card type beans by name, using the same row layout and view id as the game card list.
 * Each row's TextView is looked up once and kept in a ViewHolder set as the row's tag. Later binds
 * of a recycled row read that holder back instead of searching the view tree.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.GameCardTypeBean;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/** 游戏充值卡类型的Adapter */
public class GameCardTypeAdapter extends BaseListAdapter<GameCardTypeBean> {

	public GameCardTypeAdapter(Context context, List<GameCardTypeBean> list) {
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
		if (convertView.getTag() == null) {
			viewHolder = new ViewHolder();
			convertView.setTag(viewHolder);
			viewHolder.typeText = (TextView) convertView
					.findViewById(R.id.lion_layout_game_card_type);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The bean is fetched by position after the holder step, so the text always follows the
		// item now at this position, not the one the recycled row showed before.
		GameCardTypeBean cardTypeBean = mList.get(position);
		viewHolder.typeText.setText(cardTypeBean.name);
	}

	private class ViewHolder {
		TextView typeText;
	}
}
