/*
 * Shows a plate's subjects and pinned notices from data handed in by addData instead of fetching
 * the first page. onListViewReady adds a vertical notice container as a list header and sets
 * headerAdded. loadData then fills the list from the subject buffer and renders the notices into
 * that header, or removes the header when there are none. Further pages come from the inherited
 * scroll loading.
 */
package com.garnorio.ccpay.community.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.bean.PlateNotice;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块详情
 */
public class PlateDetailFragment extends CommunityListFragment{

    // 置顶公告模块
    private LinearLayout noticeContainer;
    private List<PlateNotice> notices = new ArrayList<>();

    private List<CommunitySubject> subjects = new ArrayList<>();

    private void addNoticeItem(PlateNotice plateNotice) {
        // Each notice row is preceded by a separator line, so two notices produce line, row, line,
        // row.
        View line = ViewUtils.inflate(activity, R.layout.lion_layout_line);
        noticeContainer.addView(line);
        View itemLayout = ViewUtils.inflate(activity, R.layout.lion_activity_community_plate_detail_notice_item);
        TextView tvTitle = itemLayout.findViewById(R.id.lion_activity_community_plate_detail_notice_item_title);
        ImageView arrow = itemLayout.findViewById(R.id.lion_activity_community_plate_detail_notice_item_arrow);
        tvTitle.setText(plateNotice.title.trim());
        // The arrow stays hidden, and the whole row is the tap target.
        arrow.setVisibility(View.GONE);
        itemLayout.setOnClickListener(new NoticeClickListener(this, plateNotice));
        noticeContainer.addView(itemLayout);
    }

    private void addAllNotices() {
        // 追加公告
        if (!notices.isEmpty()) {
            for (int i = 0; i < notices.size(); i++) {
                PlateNotice plateNotice = notices.get(i);
                addNoticeItem(plateNotice);
            }
        } else {
            // 移除 noticeContainer
            removeHeader(noticeContainer);
        }
    }

    @Override
    protected void loadData(Context context) {
        // Shows the subjects passed to addData and makes no network request.
        addItems(subjects);
        if (isEmpty()) {
            showMessage("");
        } else {
            showContent();
            // Only exactly 10 items, one full page, enables scroll loading; 9 or 11 leave it off.
            if (this.getItemCount() == 10) {
                registerScroll();
            }
            notifyDataSetChanged();
        }
        // Runs in both branches and needs noticeContainer from onListViewReady to exist.
        addAllNotices();
    }

    @Override
    protected void onListViewReady(ListView listView) {
        super.onListViewReady(listView);
        // 初始化置顶公告模块
        noticeContainer = new LinearLayout(activity);
        noticeContainer.setOrientation(LinearLayout.VERTICAL);
        noticeContainer.setBackgroundResource(R.drawable.lion_common_frame_two_nor);
        listView.addHeaderView(noticeContainer);
        // Marks the list as having a header, which the inherited createAdapter reads to decide
        // whether to show update times.
        headerAdded = true;
    }

    /**
     * Appends to the existing lists. Call it before loadData, which copies subjects into the list.
     */
    public void addData(List<CommunitySubject> subjects, List<PlateNotice> notices) {
        this.subjects.addAll(subjects);
        this.notices.addAll(notices);
    }

    @Override
    protected void releaseCustom() {
        super.releaseCustom();
        // Only the subject buffer is cleared here; the parent has already nulled the query
        // parameters.
        if (this.subjects != null) {
            this.subjects.clear();
            this.subjects = null;
        }
    }
}
