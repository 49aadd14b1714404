/*
 * Searches posts within the board given by the section_id extra. It reuses the shared community
 * frame layout, hides the search and post buttons in the bar, and adds a CustomSearchLayout there.
 * SearchResultFragment is set as the search layout's listener before it is added and attached.
 */
package com.garnorio.ccpay.app.community;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garnorio.ccpay.community.view.SearchResultFragment;
import com.garnorio.ccpay.widget.CustomSearchLayout;
import com.garnorio.pay.sdk.community.R;

/**
 * 搜索版块(section_id)中的帖子
 */
public class CommunitySubjectSearchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_community_frame);
        setTitle(R.string.lion_text_community_search);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setSectionId(getIntent().getStringExtra("section_id"));
        CustomSearchLayout searchLayout = new CustomSearchLayout(this, null);
        searchLayout.setSearchListener(fragment);
        ViewGroup bar = findViewById(R.id.lion_activity_community_bar);
        bar.setVisibility(View.VISIBLE);
        findViewById(R.id.lion_activity_community_search).setVisibility(View.GONE);
        findViewById(R.id.lion_activity_community_post).setVisibility(View.GONE);
        // Width 0 with weight 1 lets the search box fill whatever room is left in the bar.
        bar.addView(searchLayout, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        getSupportFragmentManager().beginTransaction().add(R.id.lion_activity_community_content, fragment).commit();
        fragment.lazyAttach(this);
    }
}
