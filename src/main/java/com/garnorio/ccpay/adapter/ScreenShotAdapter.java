/*
 * Shows screenshots as rows with a thumbnail, a formatted name and size, and a menu of see, delete
 * and share actions that is open on at most one row. selectedPosition tracks the open row, with -1
 * meaning none. ScreenShotPreviewClickListener toggles that row, resetSelection closes it, and
 * both redraw the list with notifyDataSetChanged. Each bind records the row's ImageView and
 * position on the bean and attaches new click listeners built from the adapter and the position or
 * bean.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.ScreenShotBean;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.ListUtils;
import com.garnorio.ccpay.utils.ViewUtils;

import java.util.List;

public class ScreenShotAdapter extends BaseListAdapter<ScreenShotBean> {

	public ScreenShotAdapter(Context context, List<ScreenShotBean> list,
							 ItemActionListener l) {
		super(context, list);
		listener = l;
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		return ViewUtils.inflate(mContext,
				R.layout.lion_activity_user_screen_shot_item);
	}

	@Override
	public void bindView(Context context, final int position, View convertView) {
		final ScreenShotBean bean = mList.get(position);
		ImageView image = (ImageView) convertView
				.findViewById(R.id.lion_activity_user_screen_shot_item_icon);
		TextView name = (TextView) convertView
				.findViewById(R.id.lion_activity_user_screen_shot_item_name);
		TextView desc = (TextView) convertView
				.findViewById(R.id.lion_activity_user_screen_shot_item_desc);
		ImageView menu = (ImageView) convertView
				.findViewById(R.id.lion_activity_user_screen_shot_item_arrow);
		TextView menuText = (TextView) convertView
				.findViewById(R.id.lion_activity_user_screen_shot_item_see);
		name.setText(ListUtils.formatName(bean.rawName));
		desc.setText(ListUtils.formatDesc(bean.fileSize));
		// The image is tagged with its position, and the bean takes the row's thumbnail view and
		// position on every bind; with recycling, these always reflect the most recent bind.
		image.setTag(position);
		bean.imageView = image;
		bean.position = position;

		View menuInfo = convertView
				.findViewById(R.id.lion_activity_user_screen_shot_item_menu);
		// The menu shows only on the selected row, and the arrow's selected state mirrors it;
		// while selectedPosition is -1, every menu is hidden.
		menuInfo.setVisibility(selectedPosition == position ? View.VISIBLE
				: View.GONE);
		menu.setSelected(selectedPosition == position);
		ImageLoaderUtils.displayImage(bean.imagePath, image,
				ImageLoaderUtils.getDisplayOptions());

		convertView.findViewById(
				R.id.lion_activity_user_screen_shot_item_content)
				.setOnClickListener(new ScreenShotPreviewClickListener(this, position));
		menuText.setOnClickListener(new ScreenShotSeeClickListener(this, bean));
		menuInfo.findViewById(R.id.lion_activity_user_screen_shot_item_del)
				.setOnClickListener(new ScreenShotDeleteClickListener(this,
						bean));
		menuInfo.findViewById(R.id.lion_activity_user_screen_shot_item_share)
				.setOnClickListener(new ScreenShotShareClickListener(this,
						bean));
	}

	@Override
	public boolean resetSelection() {
		boolean result = false;
		if (selectedPosition != -1) {
			selectedPosition = -1;
			notifyDataSetChanged();
			result = true;
		}
		return result;
	}

	/**
	 * Callbacks to the host of the list; onPositionSelected receives the clicked position whenever
	 * a row's content area is clicked.
	 */
	public interface ItemActionListener {
		void onPositionSelected(int position);

		void onItemClick(ScreenShotBean bean);

		void onItemDelete(ScreenShotBean bean);

		void onItemShare(ScreenShotBean bean);
	}

	/**
	 * Package-visible so the click listener classes in this package can read and change them
	 * directly.
	 */
	ItemActionListener listener;
	int selectedPosition = -1;

}
