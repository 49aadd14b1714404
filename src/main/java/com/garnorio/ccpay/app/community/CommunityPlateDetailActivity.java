/*
 * Shows one board, given by section_id, with its pinned notices, a first page of posts, and search
 * and new-post buttons in the bar. onCreate adds an empty PlateDetailFragment at once and fires a
 * single batch request for posts and notices. PlateDetailCallback then calls onPlateLoaded, which
 * fills the fragment and only after that attaches it. Both buttons pass sectionId on to
 * CommunityNavigator.
 */
package com.garnorio.ccpay.app.community;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.bean.PlateNotice;
import com.garnorio.ccpay.community.view.PlateDetailFragment;
import com.garnorio.ccpay.request.api.community.CommunityBatchRequest;
import com.garnorio.ccpay.request.api.community.LoadCommunityListTask;
import com.garnorio.ccpay.request.api.community.PlateNoticeRequest;
import com.garnorio.ccpay.utils.navigation.CommunityNavigator;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 版块详情: 置顶公告和帖子列表, 可以搜索和发帖
 */
public class CommunityPlateDetailActivity extends FragmentActivity implements View.OnClickListener {

    private String sectionId;
    private PlateDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_community_frame);
        setTitle(getIntent().getStringExtra("title"));
        sectionId = getIntent().getStringExtra("section_id");
        findViewById(R.id.lion_activity_community_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.lion_activity_community_search).setOnClickListener(this);
        findViewById(R.id.lion_activity_community_post).setOnClickListener(this);
        fragment = new PlateDetailFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.lion_activity_community_content, fragment).commit();
        // 第一页帖子和公告一起加载
        new CommunityBatchRequest(this, new PlateDetailCallback(this),
                new LoadCommunityListTask(this, sectionId, "", 1, 10, null),
                new PlateNoticeRequest(this, sectionId, null)).post();
    }

    /**
     * Called by PlateDetailCallback on success, and on failure with two empty lists, so the
     * fragment is attached in both cases. setParams gets the same sectionId and empty string that
     * the first-page request used.
     */
    void onPlateLoaded(List<CommunitySubject> subjects, List<PlateNotice> notices) {
        fragment.setParams(sectionId, "");
        fragment.addData(subjects, notices);
        fragment.lazyAttach(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lion_activity_community_search) {
            CommunityNavigator.openSubjectSearch(this, sectionId);
        } else {
            CommunityNavigator.openPostNormal(this, sectionId);
        }
    }
}
