/*
 * Fetches one subject by subject_id from community.subject.info; on code 200 Gson parses data into
 * a CommunitySubject, and a missing data field gives null instead of an error.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.TreeMap;

/**
 * 帖子详情
 */
public class SubjectInfoRequest extends CommunityRequest {
    private String subjectId;

    public SubjectInfoRequest(Context context, String subjectId, HttpCallback callback) {
        super(context, "community.subject.info", CommunitySubject.class, callback);
        this.subjectId = subjectId;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("subject_id", subjectId);
    }
}
