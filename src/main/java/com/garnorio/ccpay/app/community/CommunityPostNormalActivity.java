/*
 * Composes a new post for a board. The fragment supplies the title, the content and the chosen
 * photo paths. The photos are uploaded on TaskExecutor, and the upload keys are then sent, joined
 * by commas, with PostSubjectRequest. A PostDialog shows progress from the click until onPosted or
 * onPostFailed dismisses it. title and content are stored in fields at click time because the
 * request is only built later, in onUploadFinished.
 */
package com.garnorio.ccpay.app.community;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.community.view.PostInputFragment;
import com.garnorio.ccpay.dialog.PostDialog;
import com.garnorio.ccpay.request.api.community.PhotoUploadTask;
import com.garnorio.ccpay.request.api.community.PostSubjectRequest;
import com.garnorio.ccpay.task.TaskExecutor;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖: 标题, 内容和照片. 先上传照片, 再发表帖子, 期间显示进度
 */
public class CommunityPostNormalActivity extends FragmentActivity
        implements View.OnClickListener, PhotoUploadTask.UploadListener {

    private String sectionId;
    private PostInputFragment fragment;
    private PostDialog postDialog;
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_community_frame);
        setTitle(R.string.lion_text_community_post_title);
        sectionId = getIntent().getStringExtra("section_id");
        findViewById(R.id.lion_activity_community_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.lion_activity_community_search).setVisibility(View.GONE);
        findViewById(R.id.lion_activity_community_post).setOnClickListener(this);
        fragment = new PostInputFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.lion_activity_community_content, fragment).commit();
        fragment.lazyAttach(this);
    }

    @Override
    public void onBackPressed() {
        // The input fragment gets the first chance to consume the back key.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // 标题和内容不合法时已经提示
        title = fragment.getTitleText();
        // Stops before any dialog or upload when either text is empty.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        content = fragment.getContentText();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        postDialog = new PostDialog(this, getString(R.string.lion_text_community_posting));
        postDialog.show();
        List<String> paths = fragment.getSelectedItems();
        // With no photos the upload step is skipped and an empty key list goes straight on, so the
        // post is sent with an empty image string.
        if (paths == null || paths.isEmpty()) {
            onUploadFinished(new ArrayList<String>(), null);
        } else {
            // PhotoUploadTask reports back to this activity through onUploadProgress and
            // onUploadFinished.
            TaskExecutor.getInstance().submit(new PhotoUploadTask(this, paths, this));
        }
    }

    @Override
    public void onUploadProgress(int progress) {
        postDialog.setProgress(progress);
    }

    @Override
    public void onUploadFinished(List<String> keys, String message) {
        // A null key list signals that the upload failed, and message becomes the toast text.
        // Example: keys [a, b] are sent as "a,b".
        if (keys == null) {
            onPostFailed(message);
        } else {
            new PostSubjectRequest(this, sectionId, title, content, TextUtils.join(",", keys),
                    new PostSubjectCallback(this)).post();
        }
    }

    void onPosted() {
        postDialog.dismiss();
        ToastUtils.showToast(this, getString(R.string.lion_text_community_post_success));
        finish();
    }

    /**
     * Leaves the activity open with its input, so the user can try again.
     */
    void onPostFailed(String message) {
        postDialog.dismiss();
        ToastUtils.showToast(this, message);
    }
}
