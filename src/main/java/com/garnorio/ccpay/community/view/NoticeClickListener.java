/*
 * Opens the subject detail screen for one pinned plate notice when its row is tapped, passing the
 * notice's title and id and the owning PlateDetailFragment's activity.
 */
package com.garnorio.ccpay.community.view;

import android.view.View;

import com.garnorio.ccpay.bean.PlateNotice;
import com.garnorio.ccpay.utils.navigation.CommunityNavigator;

class NoticeClickListener implements View.OnClickListener {

    final PlateDetailFragment owner;
    final PlateNotice notice;

    NoticeClickListener(PlateDetailFragment owner, PlateNotice notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        CommunityNavigator.openSubjectDetail(owner.activity, notice.title, notice.id);
    }
}
