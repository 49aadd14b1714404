/*
 * Help and feedback screen with two tabs over two containers. Both fragments are added once in
 * onCreate, each to its own container, and lazyAttach is called on each. After that, selectTab
 * only flips the tabs' selected state and which container is visible, so switching tabs never
 * rebuilds a fragment. A click on anything other than a tab, here the back view, finishes the
 * activity.
 */
package com.garnorio.ccpay.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garnorio.ccpay.download.FeedbackFragment;
import com.garnorio.ccpay.download.HelpFragment;
import com.garnorio.pay.sdk.help.R;

/**
 * 帮助与反馈界面：帮助列表和意见反馈两个标签
 */
public class HelpActivity extends FragmentActivity implements View.OnClickListener {

    private View helpTab;
    private View feedbackTab;
    private View helpContent;
    private View feedbackContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_help);
        findViewById(R.id.lion_activity_help_back).setOnClickListener(this);
        helpTab = findViewById(R.id.lion_activity_help_tab_help);
        feedbackTab = findViewById(R.id.lion_activity_help_tab_feedback);
        helpContent = findViewById(R.id.lion_activity_help_content);
        feedbackContent = findViewById(R.id.lion_activity_help_feedback_content);
        helpTab.setOnClickListener(this);
        feedbackTab.setOnClickListener(this);

        HelpFragment helpFragment = new HelpFragment();
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.lion_activity_help_content, helpFragment)
                .add(R.id.lion_activity_help_feedback_content, feedbackFragment).commit();
        helpFragment.lazyAttach(this);
        feedbackFragment.lazyAttach(this);
        // The help tab is the one shown on open.
        selectTab(true);
    }

    /**
     * 切换帮助/反馈标签
     */
    private void selectTab(boolean help) {
        // Exactly one tab is selected and exactly one container is visible. GONE, rather than
        // INVISIBLE, keeps the hidden container from taking space.
        helpTab.setSelected(help);
        feedbackTab.setSelected(!help);
        helpContent.setVisibility(help ? View.VISIBLE : View.GONE);
        feedbackContent.setVisibility(help ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == helpTab) {
            selectTab(true);
        } else if (v == feedbackTab) {
            selectTab(false);
        } else {
            finish();
        }
    }
}
