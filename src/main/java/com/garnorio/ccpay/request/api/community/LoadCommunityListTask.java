/*
 * Loads one page of subjects for a category and channel from community.subject.list; on code 200
 * Gson parses data into a List of CommunitySubject.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.request.HttpCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.TreeMap;

/**
 * 按分类(版块)和频道分页加载帖子列表
 */
public class LoadCommunityListTask extends CommunityRequest {
    private String categoryId;
    private String channelType;
    private int page;
    private int pageSize;

    public LoadCommunityListTask(Context context, String categoryId, String channelType, int page, int pageSize, HttpCallback callback) {
        super(context, "community.subject.list", TypeToken.getParameterized(List.class, CommunitySubject.class).getType(), callback);
        this.categoryId = categoryId;
        this.channelType = channelType;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("category_id", categoryId);
        params.put("channel_type", channelType);
        params.put("page", page);
        params.put("page_size", pageSize);
    }
}
