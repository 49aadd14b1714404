package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnorio.ccpay.R;

/**
 * The cover over a screen's content while it loads: a spinner while loading, a message (e.g. an
 * empty list), or a retry text after a failure that reloads on click. showContent means the data
 * is there: the cover goes away.
 */
public class LoadingLayout extends FrameLayout implements View.OnClickListener {

    public interface LoadingAction {
        void onReload();
    }

    public static final int STATE_LOADING = 0;

    private LoadingAction action;

    private boolean failed;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * Lays this cover over the view with anchorId (found in anchor): both go into a new frame that
     * takes the view's place (or becomes the parent of a root view).
     */
    public void attachTo(View anchor, int anchorId) {
        View content = anchor.findViewById(anchorId);
        ViewGroup parent = (ViewGroup) content.getParent();
        FrameLayout frame = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(frame, index, params);
        }
        frame.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setLoadingState(STATE_LOADING);
    }

    public void setOnLoadingAction(LoadingAction action) {
        this.action = action;
    }

    /** 0 shows the spinner; any other state removes the cover. */
    public void setLoadingState(int state) {
        if (state == STATE_LOADING) {
            show(true, getContext().getString(R.string.lion_text_loading));
            failed = false;
        } else {
            showContent();
        }
    }

    /** The data is there: the cover goes away. */
    public void showContent() {
        failed = false;
        setVisibility(View.GONE);
    }

    /** Loading failed: a retry text that reloads on click. */
    public void showLoadFailed() {
        show(false, getContext().getString(R.string.lion_text_load_fail));
        failed = true;
    }

    /** Shows msg (e.g. that the list is empty) over the content. */
    public void showStatus(int msgType, int code, String msg, int shows) {
        show(false, msg);
        failed = false;
    }

    private void show(boolean spinning, String msg) {
        setVisibility(View.VISIBLE);
        findViewById(R.id.lion_layout_loading_progress).setVisibility(spinning ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.lion_layout_loading_message)).setText(msg);
    }

    @Override
    public void onClick(View v) {
        if (failed && action != null) {
            action.onReload();
        }
    }
}
