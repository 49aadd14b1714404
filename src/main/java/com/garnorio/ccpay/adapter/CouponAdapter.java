/*
 * Binds coupon beans into rows showing amount, end time, package title and discount rate, and
 * marks one row as selected by coupon code. newView inflates a fresh row and bindView fills it.
 * bindView keeps the row's child views in a ViewHolder stored as the view's tag, so later binds
 * skip the lookups. setSelectedCode only stores the code and does not notify the list, so rows
 * already drawn keep their old mark until they are bound again.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

public class CouponAdapter extends BaseListAdapter<CouponBean> {

	public CouponAdapter(Context context, List<CouponBean> list) {
		super(context, list);
	}

	/**
	 * Kept non-null so that selectedCode.equals(bean.code) in bindView has a receiver before any
	 * selection is made; a null bean code simply compares false.
	 */
	private String selectedCode = "";

	/** 选中的优惠券 */
	public void setSelectedCode(String code) {
		selectedCode = code;
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		return ViewUtils.inflate(mContext,
				R.layout.lion_activity_available_coupon_item);
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		CouponBean bean = mList.get(position);
		ViewHolder holder;
		// A recycled row already carries its holder in the tag; only a freshly inflated row needs
		// the findViewById lookups.
		if (convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.lion_activity_user_coupon_item_name);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.lion_activity_user_coupon_item_time);
			holder.gameNameText = (TextView) convertView
					.findViewById(R.id.lion_activity_user_coupon_item_game_name);
			holder.noticeText = (TextView) convertView
					.findViewById(R.id.lion_activity_user_coupon_item_use_notice);
			holder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.lion_activity_user_coupon_item_iv);
			holder.content = (LinearLayout) convertView
					.findViewById(R.id.lion_activity_user_coupon_item_content);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameText.setText(mContext.getString(
				R.string.lion_text_game_coupon_1, String.valueOf(bean.amount)));
		holder.timeText.setText(mContext.getString(
				R.string.lion_text_game_coupon_2, bean.endTime));
		holder.gameNameText.setText(bean.packageTitle);
		// Falls back to the text 0.0 when the bean has no discount rate, so the notice string
		// always receives a value.
		String discount = "0.0";
		if (!TextUtils.isEmpty(bean.discountRate)) {
			discount = bean.discountRate;
		}
		holder.noticeText.setText(mContext.getString(
				R.string.lion_text_game_coupon_3, discount));
		holder.selectedIcon.setSelected(selectedCode.equals(bean.code));
		// Rows whose end time is empty or is the literal text null get the yellow background;
		// every other row gets the basic red one.
		if (TextUtils.isEmpty(bean.endTime)||bean.endTime.equals("null")){
			holder.content.setBackgroundResource(R.color.lion_common_yellow);
		}else {
			holder.content.setBackgroundResource(R.color.lion_common_basic_red);
		}

	}

	private class ViewHolder {
		TextView nameText;
		TextView timeText;
		TextView gameNameText;
		TextView noticeText;
		ImageView selectedIcon;
		LinearLayout content;
	}
}
