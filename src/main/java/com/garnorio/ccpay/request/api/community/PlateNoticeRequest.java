/*
 * Fetches a section's pinned notices from community.plate.notice by section_id; on code 200 Gson
 * parses data into a List of PlateNotice, and a missing data field gives null rather than an empty
 * list.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.bean.PlateNotice;
import com.garnorio.ccpay.request.HttpCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.TreeMap;

/**
 * 版块的置顶公告
 */
public class PlateNoticeRequest extends CommunityRequest {
    private String sectionId;

    public PlateNoticeRequest(Context context, String sectionId, HttpCallback callback) {
        super(context, "community.plate.notice", TypeToken.getParameterized(List.class, PlateNotice.class).getType(), callback);
        this.sectionId = sectionId;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("section_id", sectionId);
    }
}
