/*
 * Searches subjects by text at community.subject.search, one page at a time, optionally within a
 * section; on code 200 Gson parses data into a List of CommunitySubject.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.request.HttpCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.TreeMap;

/**
 * 搜索帖子, sectionId 为搜索范围(版块ID, 为空时搜索全部), query 为搜索的文字
 */
public class SearchRequest extends CommunityRequest {
    private String sectionId;
    private String query;
    private int page;
    private int pageSize;

    public SearchRequest(Context context, String sectionId, String query, int page, int pageSize, HttpCallback callback) {
        super(context, "community.subject.search", TypeToken.getParameterized(List.class, CommunitySubject.class).getType(), callback);
        this.sectionId = sectionId;
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("section_id", sectionId);
        params.put("query", query);
        params.put("page", page);
        params.put("page_size", pageSize);
    }
}
