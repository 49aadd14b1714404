/*
 * Send button for replies. A click checks the guards, keeps the trimmed input, then either posts
 * the reply at once or first uploads the chosen photos on TaskExecutor and posts with the returned
 * keys. ReplySendCallback brings the outcome back to onReplySent or onReplyFailed. Both clear the
 * sending flag; success then tells the listener, and failure shows a toast. The edit box and image
 * action are used without null checks, so they must be set before the first click.
 */
package com.garnorio.ccpay.widget.reply;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.bean.ReplyResultBean;
import com.garnorio.ccpay.request.api.community.PhotoUploadTask;
import com.garnorio.ccpay.request.api.community.ReplyRequest;
import com.garnorio.ccpay.task.TaskExecutor;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.reply.ReplyImgAction;
import com.garnorio.ccpay.utils.reply.ReplyUserSpan;

import java.util.List;

/**
 * 发送回复按钮: 上传照片, 发送回复, 再把新的楼层或回复交给监听者
 */
public class ReplySendView extends TextView implements View.OnClickListener, PhotoUploadTask.UploadListener {

    public interface OnReplySendListener {
        void onCommentAdd(CommentBean floor, CommunityComment reply);

        void onCommentSent(String commentId, String commentCount, String goldCount);

        boolean canReply();

        /** 回复的楼层和用户, 为空时新增一层楼 */
        ReplyUserSpan getReplyUserSpan();
    }

    private OnReplySendListener replyAction;
    private ReplyImgAction imgAction;
    private ReplyContentEditText contentEdit;
    private String subjectId;
    /**
     * Trimmed text taken at click time and sent after any upload, so edits made during the upload
     * are not sent.
     */
    private String content;
    /**
     * True from a started send until success or failure, so further clicks are ignored in the
     * meantime.
     */
    private boolean sending;

    public ReplySendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnReplyCommentAction(OnReplySendListener action) {
        this.replyAction = action;
    }

    public void setOnReplyImgAction(ReplyImgAction action) {
        this.imgAction = action;
    }

    public void setReplyContentEditText(ReplyContentEditText edit) {
        this.contentEdit = edit;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public void onClick(View v) {
        if (sending || replyAction == null || !replyAction.canReply()) {
            return;
        }
        content = contentEdit.getText().toString().trim();
        // Empty input shows a toast and returns before sending is set, so the user can try again.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getContext(), "请输入回复内容");
            return;
        }
        sending = true;
        List<String> paths = imgAction.getPhotoPaths();
        if (paths.isEmpty()) {
            sendReply("");
        } else {
            TaskExecutor.getInstance().submit(new PhotoUploadTask(getContext(), paths, this));
        }
    }

    @Override
    public void onUploadProgress(int progress) {
    }

    @Override
    public void onUploadFinished(List<String> keys, String message) {
        if (keys == null) {
            onReplyFailed(message);
        } else {
            // Keys are joined with commas, e.g. ["a1", "b2"] gives "a1,b2"; null keys mean the
            // upload failed.
            sendReply(TextUtils.join(",", keys));
        }
    }

    private void sendReply(String images) {
        // A null span posts a new floor with an empty reply id, user id and name; otherwise the
        // reply goes to that span's floor and user.
        ReplyUserSpan span = replyAction.getReplyUserSpan();
        new ReplyRequest(getContext(), subjectId, span == null ? "" : span.getReplyId(),
                span == null ? "" : span.getUserId(), span == null ? "" : span.getUserName(),
                content, images, new ReplySendCallback(this)).post();
    }

    void onReplySent(ReplyResultBean result) {
        sending = false;
        if (replyAction != null) {
            replyAction.onCommentAdd(result.floor, result.reply);
            replyAction.onCommentSent(result.commentId, result.commentCount, result.goldCount);
        }
    }

    void onReplyFailed(String message) {
        sending = false;
        ToastUtils.showToast(getContext(), message);
    }
}
