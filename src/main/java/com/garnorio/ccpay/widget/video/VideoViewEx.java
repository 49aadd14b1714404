/*
 * Wraps the platform VideoView with a white title line on top; tapping anywhere on the frame
 * toggles play and pause. setFullScreen only stores the flag, hides the title while in full screen
 * and notifies the listener; it changes no sizes itself. isActive reports the same flag.
 */
package com.garnorio.ccpay.widget.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * 帖子视频: 系统 VideoView 加标题, 点击播放或暂停, 可以全屏
 */
public class VideoViewEx extends FrameLayout implements View.OnClickListener {

    public interface VideoViewExAction {
        void onFullScreenChanged(boolean isFullScreen);
    }

    private VideoView videoView;
    private TextView titleView;
    private boolean fullScreen;
    private VideoViewExAction action;

    public VideoViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // The video fills the frame and the title is added after it, so the title draws over the
        // top of the video.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setOnClickListener(this);
    }

    public void setVideoPath(String path) {
        videoView.setVideoURI(Uri.parse(path));
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        titleView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        if (action != null) {
            action.onFullScreenChanged(isFullScreen);
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** 全屏时返回键由视频处理 */
    public boolean isActive() {
        // Returns the same value as isFullScreen; callers can test it to let the video take the
        // back key.
        return fullScreen;
    }

    public void pause() {
        videoView.pause();
    }

    public void start() {
        videoView.start();
    }

    public void setVideoViewExAction(VideoViewExAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The playing state is read from the VideoView on each tap, so the toggle stays in step
        // with play and pause calls made elsewhere.
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }
}
