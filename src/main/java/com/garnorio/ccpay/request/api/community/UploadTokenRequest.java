/*
 * Fetches the image upload token through the community api as a blocking call, because
 * isSyncRequest answers true; the api name and String.class go to CommunityRequest.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;

import com.garnorio.ccpay.request.RequestListener;

import java.util.TreeMap;

/**
 * 上传图片用的token, 同步请求, 只能在工作线程中调用
 */
public class UploadTokenRequest extends CommunityRequest {

    public UploadTokenRequest(Context context, RequestListener listener) {
        super(context, "community.upload.token", String.class, listener);
    }

    /**
     * Leaves params untouched, since this api takes no arguments of its own.
     */
    @Override
    public void putParams(TreeMap<String, Object> params) {
    }

    @Override
    public boolean isSyncRequest() {
        return true;
    }
}
