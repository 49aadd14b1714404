/*
 * On a worker thread, execute first posts an UploadTokenRequest with this task as listener, whose
 * callbacks store the token or a failure, then uploads each path in turn through ApiClient.
 * Progress and the final keys pass through a Handler on the main looper, so UploadListener runs on
 * the main thread.
 */
package com.garnorio.ccpay.request.api.community;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garnorio.ccpay.request.ApiClient;
import com.garnorio.ccpay.request.RequestListener;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.request.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 在工作线程中上传照片(提交给 TaskExecutor): 先取上传token, 再逐张上传.
 * 进度和结果回到主线程的 UploadListener.
 */
public class PhotoUploadTask extends Task implements RequestListener, Handler.Callback {

    public interface UploadListener {
        /** 总进度 0-100 */
        void onUploadProgress(int progress);

        /** 全部上传完成, keys 为各照片的key; 失败时 keys 为 null, message 为原因 */
        void onUploadFinished(List<String> keys, String message);
    }

    private static final int MSG_PROGRESS = 1;
    private static final int MSG_FINISHED = 2;

    private Context context;
    private List<String> paths;
    private UploadListener listener;
    private Handler mainHandler;
    private String token;
    /** 失败原因, 为空表示没有失败 */
    String failMessage;
    /** 正在上传的照片序号 */
    int index;

    public PhotoUploadTask(Context context, List<String> paths, UploadListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
        this.mainHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public int getPriority() {
        return 8;
    }

    @Override
    public boolean execute() {
        new UploadTokenRequest(context, this).post();
        List<String> keys = new ArrayList<>();
        // The loop reads token and failMessage right after post returns, so it relies on the token
        // callbacks having run by then; a failure from the token or from any upload stops further
        // uploads.
        for (index = 0; failMessage == null && index < paths.size(); index++) {
            File file = new File(paths.get(index));
            // The key joins a fixed prefix, the current time in ms and the file name: a.jpg at
            // time 123 becomes community/123_a.jpg.
            String key = "community/" + System.currentTimeMillis() + "_" + file.getName();
            ApiClient.getInstance().upload(context, key, token, file, new PhotoUploadCallback(this));
            keys.add(key);
        }
        // On any failure the listener gets null keys, never a partial list.
        mainHandler.obtainMessage(MSG_FINISHED, failMessage == null ? keys : null).sendToTarget();
        return failMessage == null;
    }

    /** 当前照片的上传进度 */
    void onProgress(int bytesWritten, int totalSize) {
        // A totalSize of 0 is skipped, which also avoids dividing by zero.
        if (totalSize > 0) {
            // Finished photos count 100 each and the current one its percent, averaged over all: 4
            // photos, index 1, 50 of 200 bytes gives (100 + 25) / 4 = 31 with integer division.
            int progress = (index * 100 + bytesWritten * 100 / totalSize) / paths.size();
            mainHandler.obtainMessage(MSG_PROGRESS, progress, 0).sendToTarget();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object result) {
        token = (String) ((ResultPair) result).second;
    }

    @Override
    public void onFailure(int code, String message) {
        failMessage = message;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_PROGRESS) {
            listener.onUploadProgress(msg.arg1);
        } else {
            listener.onUploadFinished((List<String>) msg.obj, failMessage);
        }
        return true;
    }
}
