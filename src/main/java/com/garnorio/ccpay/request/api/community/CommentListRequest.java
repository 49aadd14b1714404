/*
 * Loads a page of replies under floor commentId from community.reply.list; on code 200 Gson parses
 * data into a List of CommunityComment.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.request.HttpCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.TreeMap;

/**
 * 分页加载一层楼中的回复, commentId 为楼层ID
 */
public class CommentListRequest extends CommunityRequest {
    private String commentId;
    private int page;
    private int pageSize;

    public CommentListRequest(Context context, String commentId, int page, int pageSize, HttpCallback callback) {
        // TypeToken.getParameterized keeps the element type at runtime, so Gson builds
        // CommunityComment objects rather than generic maps.
        super(context, "community.reply.list", TypeToken.getParameterized(List.class, CommunityComment.class).getType(), callback);
        this.commentId = commentId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("comment_id", commentId);
        params.put("page", page);
        params.put("page_size", pageSize);
    }
}
