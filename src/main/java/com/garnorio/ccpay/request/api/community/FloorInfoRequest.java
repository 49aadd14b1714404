/*
 * Fetches one floor by comment_id from community.floor.info; on code 200 Gson parses data into a
 * CommentBean, and a missing data field gives null.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.TreeMap;

/**
 * 一层楼的详情
 */
public class FloorInfoRequest extends CommunityRequest {
    private String commentId;

    public FloorInfoRequest(Context context, String commentId, HttpCallback callback) {
        super(context, "community.floor.info", CommentBean.class, callback);
        this.commentId = commentId;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("comment_id", commentId);
    }
}
