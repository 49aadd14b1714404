/*
 * Shows one post with its first page of floors and a reply bar at the bottom. onCreate adds
 * SubjectDetailFragment and ReplyFragment in one transaction and posts a batch for the post info
 * and page one of the floors. SubjectDetailCallback passes the result to onSubjectLoaded. The
 * reply target is kept in replyUserSpan: onReply sets it together with the input hint,
 * getReplyUserSpan returns it, and onCommentSent clears both. A send made without picking a user
 * therefore has a null span.
 */
package com.garnorio.ccpay.app.community;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.community.view.SubjectDetailFragment;
import com.garnorio.ccpay.reply.ui.ReplyFragment;
import com.garnorio.ccpay.request.api.community.CommunityBatchRequest;
import com.garnorio.ccpay.request.api.community.LoadSubjectDetailTask;
import com.garnorio.ccpay.request.api.community.SubjectInfoRequest;
import com.garnorio.ccpay.utils.reply.ReplyCallback;
import com.garnorio.ccpay.utils.reply.ReplyUserSpan;
import com.garnorio.ccpay.widget.reply.ReplySendView;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 帖子详情: 帖子内容和楼层, 底部回复栏(不指定回复对象时新增一层楼)
 */
public class CommunitySubjectDetailActivity extends FragmentActivity
        implements ReplySendView.OnReplySendListener, ReplyCallback {

    private String subjectId;
    private SubjectDetailFragment fragment;
    private ReplyFragment replyFragment;
    private ReplyUserSpan replyUserSpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_community_frame);
        setTitle(getIntent().getStringExtra("subject_title"));
        subjectId = getIntent().getStringExtra("subject_id");
        fragment = new SubjectDetailFragment();
        replyFragment = new ReplyFragment();
        // The reply fragment gets the post id, and this activity as its reply callback, before the
        // transaction commits.
        replyFragment.setSubjectId(subjectId);
        replyFragment.setOnReplyCommentAction(this);
        getSupportFragmentManager().beginTransaction().add(R.id.lion_activity_community_content, fragment)
                .add(R.id.lion_activity_community_bottom, replyFragment).commit();
        new CommunityBatchRequest(this, new SubjectDetailCallback(this),
                new SubjectInfoRequest(this, subjectId, null),
                new LoadSubjectDetailTask(this, subjectId, "", 1, 10, null)).post();
    }

    /**
     * Floors are added before setSubject, and the fragment is attached only after both, once the
     * batch result arrives.
     */
    void onSubjectLoaded(CommunitySubject subject, List<CommentBean> floors) {
        fragment.addFloors(floors, subjectId);
        fragment.setSubject(subject);
        fragment.setReplyListener(this);
        fragment.lazyAttach(this);
    }

    @Override
    public void onBackPressed() {
        // Order matters: the reply bar consumes back first, then the content fragment, and only
        // then does the activity close.
        if (replyFragment.onBackPressed()) {
            return;
        }
        // 视频全屏时返回键先退出全屏
        if (fragment.onBackPressed()) {
            // All three calls are needed to restore the normal layout and show the header again.
            fragment.setFullScreen(false);
            fragment.setVideoFullScreenLayout(false);
            fragment.setHeaderChildrenVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onReply(String commentId, String userId, String userName) {
        // Replaces any earlier target, so only the most recently clicked user is answered; the
        // hint names that user.
        replyUserSpan = new ReplyUserSpan(commentId, userId, userName, 0, 0);
        ((EditText) findViewById(R.id.lion_fragment_reply_content))
                .setHint(getString(R.string.lion_text_community_reply_hint, userName));
    }

    @Override
    public void onCommentAdd(CommentBean floor, CommunityComment reply) {
        // Shows the new floor or reply in the list, then clears the photos attached in the reply
        // bar.
        fragment.onCommentAdded(floor, reply);
        replyFragment.clearPhotos();
    }

    @Override
    public void onCommentSent(String commentId, String commentCount, String goldCount) {
        // Returns to a plain new-floor reply after each send.
        replyUserSpan = null;
        ((EditText) findViewById(R.id.lion_fragment_reply_content)).setHint(null);
    }

    @Override
    public boolean canReply() {
        // Replies are always allowed on this screen.
        return true;
    }

    @Override
    public ReplyUserSpan getReplyUserSpan() {
        return replyUserSpan;
    }
}
