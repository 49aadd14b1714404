/*
 * Posts a new subject with title, content and image keys to a section through
 * community.subject.post; on code 200 Gson parses data into a CommunitySubject.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.bean.CommunitySubject;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.TreeMap;

/**
 * 在版块中发表新帖子, images 为已上传图片的key, 用逗号分隔
 */
public class PostSubjectRequest extends CommunityRequest {
    private String sectionId;
    private String title;
    private String content;
    private String images;

    public PostSubjectRequest(Context context, String sectionId, String title, String content, String images, HttpCallback callback) {
        super(context, "community.subject.post", CommunitySubject.class, callback);
        this.sectionId = sectionId;
        this.title = title;
        this.content = content;
        this.images = images;
    }

    @Override
    public void putParams(TreeMap<String, Object> params) {
        params.put("section_id", sectionId);
        params.put("title", title);
        params.put("content", content);
        params.put("images", images);
    }
}
