/*
 * Hosts a VideoViewEx for the subject header and passes path, title and full-screen requests to
 * it, ignoring them until initView has found the view. It pauses the video in the fragment's
 * onPause and starts it again in onResume. Back presses are consumed while the view reports itself
 * active. Release detaches the view's action and its children.
 */
package com.garnorio.ccpay.community.view;

import android.view.View;

import com.garnorio.ccpay.download.fragment.HandlerFragment;
import com.garnorio.ccpay.widget.video.VideoViewEx;
import com.garnorio.pay.sdk.community.R;

public class SubjectVideoFragment extends HandlerFragment {
	private VideoViewEx videoView;

	@Override
	protected void initView(View rootView) {
		videoView = (VideoViewEx) rootView
				.findViewById(R.id.lion_layout_media_videoview);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_layout_media_videoview;
	}

	public void setVideoPath(String videoPath) {
		if (null != videoView) {
			videoView.setVideoPath(videoPath);
		}
	}

	public void setVideoTitle(String videoTitle) {
		if (null != videoView) {
			videoView.setVideoTitle(videoTitle);
		}
	}

	public boolean isFullScreen() {
		// This and isPlaying read the view directly, so initView must have run first.
		return videoView.isFullScreen();
	}

	public boolean isPlaying() {
		return videoView.isPlaying();
	}

	public void setFullScreen(boolean isFullScreen) {
		if (null != videoView) {
			videoView.setFullScreen(isFullScreen);
		}
	}

	@Override
	protected void releaseSubclass() {
		if (null != videoView) {
			videoView.setVideoViewExAction(null);
			videoView.removeAllViews();
			videoView = null;
		}
	}

	@Override
	public boolean onBackPressed() {
		if (null != videoView)
			return videoView.isActive();
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (null != videoView) {
			videoView.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != videoView) {
			videoView.start();
		}
	}
}
