/*
 * Builds the author row of a community post in code: a square avatar, a name line that takes the
 * free width, and the time text at the far end. Each call to setCommunitySubjectUserInfo clears
 * and recreates all three children, so one row can be refilled with another post's data without
 * stacking views.
 */
package com.garnorio.ccpay.widget.community;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.ImageLoaderUtils;

/**
 * 发帖用户: 头像, 昵称, 等级, 头衔, VIP 和时间
 */
public class CommunitySubjectUserInfoLayout extends LinearLayout {

    public CommunitySubjectUserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setCommunitySubjectUserInfo(String userId, String userLevel, String avatarUrl, String displayName,
                                            String userGrade, boolean isVip, String timeText) {
        // Dropping the old children first lets a reused row be filled again; without it each call
        // would append another avatar, name and time.
        removeAllViews();
        Context context = getContext();
        int size = DisplayUtils.dip2px(context, 36f);
        ImageView avatar = new ImageView(context);
        avatar.setTag(userId);
        addView(avatar, new LayoutParams(size, size));
        ImageLoaderUtils.displayImage(avatarUrl, avatar, ImageLoaderUtils.getDefaultOptions());
        // displayName must not be null, since the StringBuilder constructor throws on null.
        // Optional parts are added only when present, e.g. "Ann", level "5", grade "Elder" and VIP
        // true give "Ann  Lv.5  Elder  VIP".
        StringBuilder user = new StringBuilder(displayName);
        if (!TextUtils.isEmpty(userLevel)) {
            user.append("  Lv.").append(userLevel);
        }
        if (!TextUtils.isEmpty(userGrade)) {
            user.append("  ").append(userGrade);
        }
        if (isVip) {
            user.append("  VIP");
        }
        TextView nameView = new TextView(context);
        nameView.setText(user);
        nameView.setPadding(size / 4, 0, size / 4, 0);
        // Zero width with weight 1 gives the name all the space the avatar and time leave, which
        // keeps the time at the right end.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView timeView = new TextView(context);
        timeView.setText(timeText);
        addView(timeView);
    }
}
