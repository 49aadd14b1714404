/*
 * Toggles the praise on subject_id through community.subject.praise; on code 200 Gson parses data
 * into a CommunitySubject, or gives null when data is missing.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.TreeMap;

/**
 * 赞或取消赞, 返回帖子新的 praiseCount 和 isPraised
 */
public class PraiseRequest extends CommunityRequest {
    private String subjectId;

    public PraiseRequest(Context context, String subjectId, HttpCallback callback) {
        super(context, "community.subject.praise", CommunitySubject.class, callback);
        this.subjectId = subjectId;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("subject_id", subjectId);
    }
}
