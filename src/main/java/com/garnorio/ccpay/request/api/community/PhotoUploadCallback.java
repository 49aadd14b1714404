/*
 * Relays one photo upload's progress and failure to its PhotoUploadTask; a failure stores the
 * error in owner.failMessage, which ends the task's upload loop.
 */
package com.garnorio.ccpay.request.api.community;

import com.garnorio.ccpay.request.HttpResponse;
import com.garnorio.ccpay.request.ResponseHandler;

/**
 * 一张照片的上传结果, 交给 PhotoUploadTask
 */
class PhotoUploadCallback extends ResponseHandler<String> {
    final PhotoUploadTask owner;

    PhotoUploadCallback(PhotoUploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        owner.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onFailure(int statusCode, String err) {
        owner.failMessage = err;
    }

    /**
     * The body is ignored; the task already holds the key it chose for this photo.
     */
    @Override
    public void onResponse(HttpResponse response, String result) {
    }
}
