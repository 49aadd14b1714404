/*
 * Lists a post's floors, one inflated row per CommentBean. Each bind shows the sort label only on
 * the first row, picks its text from sortDesc, and attaches fresh sort, reply and row-click
 * handlers built around this adapter and the row's bean. Because each bind replaces every handler,
 * a recycled row never keeps the previous bean's handlers.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.navigation.CommunityNavigator;
import com.garnorio.ccpay.widget.community.CommunityCommentLayout;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 帖子的楼层列表, 第一行带有排序切换
 */
public class CommentAdapter extends BaseListAdapter<CommentBean> {

    public interface FloorAdapterListener {
        void setSortType(String sortType);
    }

    /** 是否倒序 */
    boolean sortDesc;
    FloorAdapterListener sortListener;

    public CommentAdapter(Context context, List<CommentBean> list, FloorAdapterListener listener) {
        super(context, list);
        this.sortListener = listener;
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        // Ignores the passed context and convertView; every row comes fresh from the floor layout.
        return ViewUtils.inflate(mContext, R.layout.lion_activity_community_subject_floor_item);
    }

    @Override
    public void bindView(Context context, int position, View convertView) {
        CommentBean floor = mList.get(position);
        TextView sortText = convertView.findViewById(R.id.lion_activity_community_subject_floor_item_sort);
        // GONE rather than INVISIBLE, so later rows reserve no space for the label.
        sortText.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // sortDesc true shows the by-time label; false, the default, shows the by-count label.
        sortText.setText(sortDesc ? R.string.lion_text_community_comment_sort_by_time
                : R.string.lion_text_community_comment_sort_by_num);
        sortText.setOnClickListener(new SortToggleListener(this, mContext, sortText));
        CommunityCommentLayout commentLayout = (CommunityCommentLayout) convertView
                .findViewById(R.id.lion_layout_comment_item_content_layout);
        commentLayout.setEntityCommentBean(floor, new FloorReplyCallback(this, floor));
        convertView.setOnClickListener(new FloorClickListener(this, floor));
    }

    /** 打开楼层详情回复, isSelf 表示回复的是楼层作者 */
    void openFloorReply(String floorLabel, String postId, String userId, String userName, boolean isSelf, boolean isTop) {
        CommunityNavigator.openSubjectFloor(mContext, floorLabel, postId, userId, userName, isSelf);
    }
}
