/*
 * Shows one floor with its first page of replies and a reply bar whose target is always this
 * floor. onCreate posts a batch for the floor info and page one of the replies, and
 * FloorDetailCallback passes the result to onFloorLoaded. The default reply user comes from the
 * intent and is restored after every send. Clicking a user in the replies changes only the user in
 * replyUserSpan, never the comment id.
 */
package com.garnorio.ccpay.app.community;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.community.view.SubjectCommentFragment;
import com.garnorio.ccpay.reply.ui.ReplyFragment;
import com.garnorio.ccpay.request.api.community.CommentListRequest;
import com.garnorio.ccpay.request.api.community.CommunityBatchRequest;
import com.garnorio.ccpay.request.api.community.FloorInfoRequest;
import com.garnorio.ccpay.utils.reply.ReplyCallback;
import com.garnorio.ccpay.utils.reply.ReplyUserSpan;
import com.garnorio.ccpay.widget.reply.ReplySendView;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 楼层详情: 楼层内容和回复, 回复默认对楼层(is_self)或指定的用户, 点击回复中的用户改为回复该用户
 */
public class CommunitySubjectFloorDetailActivity extends FragmentActivity
        implements ReplySendView.OnReplySendListener, ReplyCallback {

    private String commentId;
    private String userId;
    private String userName;
    private SubjectCommentFragment fragment;
    private ReplyFragment replyFragment;
    private ReplyUserSpan replyUserSpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_community_frame);
        setTitle(getIntent().getStringExtra("title"));
        commentId = getIntent().getStringExtra("comment_id");
        // 回复楼层作者时不@用户
        userId = getIntent().getBooleanExtra("is_self", false) ? "" : getIntent().getStringExtra("user_id");
        // userName is kept even when is_self empties userId, so the hint still names the floor
        // author.
        userName = getIntent().getStringExtra("user_name");
        fragment = new SubjectCommentFragment();
        replyFragment = new ReplyFragment();
        // This activity receives reply events and supplies the reply target through
        // getReplyUserSpan.
        replyFragment.setOnReplyCommentAction(this);
        getSupportFragmentManager().beginTransaction().add(R.id.lion_activity_community_content, fragment)
                .add(R.id.lion_activity_community_bottom, replyFragment).commit();
        new CommunityBatchRequest(this, new FloorDetailCallback(this),
                new FloorInfoRequest(this, commentId, null),
                new CommentListRequest(this, commentId, 1, 10, null)).post();
    }

    void onFloorLoaded(CommentBean floor, List<CommunityComment> replies) {
        // The floor's commentId is what the fragment receives as its subject id.
        fragment.setSubjectId(commentId);
        fragment.setComments(floor, replies);
        fragment.setReplyListener(this);
        fragment.lazyAttach(this);
        // Installs the default reply target and hint once the data has arrived.
        onReply(commentId, userId, userName);
    }

    @Override
    public void onBackPressed() {
        // The reply bar gets the back key first; the activity closes only if the bar did not
        // consume it.
        if (!replyFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /** 回复的总是本楼层, userId 为被回复的用户 */
    @Override
    public void onReply(String replyId, String userId, String userName) {
        // replyId is ignored: the span always carries this floor's commentId, so replying to a
        // user inside the floor still lands in this floor.
        replyUserSpan = new ReplyUserSpan(commentId, userId, userName, 0, 0);
        ((EditText) findViewById(R.id.lion_fragment_reply_content))
                .setHint(getString(R.string.lion_text_community_reply_hint, userName));
    }

    @Override
    public void onCommentAdd(CommentBean floor, CommunityComment reply) {
        fragment.onCommentAdded(floor, reply);
        replyFragment.clearPhotos();
    }

    @Override
    public void onCommentSent(String commentId, String commentCount, String goldCount) {
        // Restores the default target from onCreate after each send rather than clearing it.
        // this.commentId is needed because the parameter shadows the field.
        onReply(this.commentId, userId, userName);
    }

    @Override
    public boolean canReply() {
        return true;
    }

    @Override
    public ReplyUserSpan getReplyUserSpan() {
        return replyUserSpan;
    }
}
