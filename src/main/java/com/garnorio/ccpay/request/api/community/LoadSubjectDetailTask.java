/*
 * Loads one page of a subject's floors from community.floor.list in the order sortType names; on
 * code 200 Gson parses data into a List of CommentBean.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.request.HttpCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.TreeMap;

/**
 * 分页加载帖子的楼层, sortType 为 floor_desc 时倒序
 */
public class LoadSubjectDetailTask extends CommunityRequest {
    private String subjectId;
    private String sortType;
    private int page;
    private int pageSize;

    public LoadSubjectDetailTask(Context context, String subjectId, String sortType, int page, int pageSize, HttpCallback callback) {
        super(context, "community.floor.list", TypeToken.getParameterized(List.class, CommentBean.class).getType(), callback);
        this.subjectId = subjectId;
        this.sortType = sortType;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("subject_id", subjectId);
        params.put("sort_type", sortType);
        params.put("page", page);
        params.put("page_size", pageSize);
    }
}
