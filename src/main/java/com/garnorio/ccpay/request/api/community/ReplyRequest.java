/*
 * Sends a reply with content and image keys to community.reply, either as a new floor of
 * subject_id or inside floor comment_id; on code 200 Gson parses data into a ReplyResultBean.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.bean.ReplyResultBean;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.TreeMap;

/**
 * 回复: commentId 为空时在帖子中新增一层楼, 否则回复该楼层(replyUserId 为被回复的用户)
 */
public class ReplyRequest extends CommunityRequest {
    private String subjectId;
    private String commentId;
    private String replyUserId;
    private String replyUserName;
    private String content;
    private String images;

    public ReplyRequest(Context context, String subjectId, String commentId, String replyUserId, String replyUserName,
                        String content, String images, HttpCallback callback) {
        super(context, "community.reply", ReplyResultBean.class, callback);
        this.subjectId = subjectId;
        this.commentId = commentId;
        this.replyUserId = replyUserId;
        this.replyUserName = replyUserName;
        this.content = content;
        this.images = images;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("subject_id", subjectId);
        params.put("comment_id", commentId);
        params.put("reply_user_id", replyUserId);
        params.put("reply_user_name", replyUserName);
        params.put("content", content);
        params.put("images", images);
    }
}
