/*
 * Shows emoji images. Each row is the inflated item layout, whose root view is cast straight to an
 * ImageView. bindView sets that image from the resource id that EmojiHelper's shared instance
 * returns for the bean's emoji index.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.ccpay.bean.EmojiBean;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.widget.reply.emoji.EmojiHelper;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

public class EmojiAdapter extends BaseListAdapter<EmojiBean> {

	public EmojiAdapter(Context context, List<EmojiBean> list) {
		super(context, list);
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		return ViewUtils.inflate(context,
				R.layout.lion_fragment_reply_emoji_item);
	}

	@Override
	public void bindView(Context context, int pos, View v) {
		final EmojiBean item = mList.get(pos);
		((ImageView) v)
				.setImageResource(EmojiHelper.getInstance()
						.getResId(item.emojiIndex));
	}
}
