/*
 * Hosts the post editor: a title field and a content field, plus a ReplyFragment action panel that
 * initTabs adds into its own container. initView binds the views and watches layout changes
 * through FitInputLayoutListener. It also makes touches on either field hide the panel's open
 * panels. The first time the tab becomes visible, onShow fits the layout once: it either hands the
 * content field to the panel or, in compact mode, shrinks the layout and shows the face button.
 * getTitleText and getContentText return the text only when it passes validation, and releaseTabs
 * drops listeners and views.
 */
package com.garnorio.ccpay.community.view;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnorio.ccpay.download.fragment.TabFragment;
import com.garnorio.ccpay.reply.ui.ReplyFragment;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.ccpay.utils.TimeUtils;
import com.garnorio.ccpay.widget.reply.FitInputLayout;
import com.garnorio.ccpay.widget.reply.ReplyContentEditText;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

public class PostInputFragment extends TabFragment implements View.OnTouchListener {

    // 是否已经调整过布局
    private boolean layoutApplied;
    // 是否使用紧凑布局
    private boolean compactMode;

    private FitInputLayout inputLayout;
    private ViewGroup inputContainer;
    private EditText titleInput;
    private ViewGroup contentLayout;
    private ReplyContentEditText contentInput;
    private ImageView faceButton;
    /**
     * Created in initTabs; onShow and onBackPressed depend on it, and getSelectedItems reads its
     * photo paths.
     */
    private ReplyFragment actionPanel;

    /**
     * Written into the inputs when initView runs.
     */
    private String titleText;
    private String contentText;

    @Override
    protected void setSelection(int position, boolean callOnPageSelected) {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        inputLayout = view.findViewById(R.id.lion_layout_fit_input_layout);
        inputContainer = view.findViewById(R.id.lion_activity_community_post_input);
        titleInput = view.findViewById(R.id.lion_activity_community_post_input_title);
        contentLayout = view.findViewById(R.id.lion_activity_community_post_input_content_layout);
        contentInput = view.findViewById(R.id.lion_activity_community_post_input_content);
        faceButton = view.findViewById(R.id.lion_activity_community_post_input_face);
        // 监听布局变化
        inputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FitInputLayoutListener(this));
        // 设置颜色
        EditTextUtils.setColor(titleInput, Color.BLACK);
        EditTextUtils.setColor(contentInput, Color.BLACK);
        // 设置触摸监听
        titleInput.setOnTouchListener(this);
        contentInput.setOnTouchListener(this);
        // 设置内容
        titleInput.setText(titleText);
        contentInput.setText(contentText);
    }

    @Override
    public boolean onBackPressed() {
        // The action panel handles back first; the fragment's own handling runs only when the
        // panel is absent or returns false.
        if (actionPanel != null && actionPanel.onBackPressed()) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected void releaseTabs() {
        if (inputLayout != null) {
            // Clearing the touch action leaves the layout with no action pointing back here.
            inputLayout.setOnFitInputLayoutTouchAction(null);
            inputLayout = null;
        }
        if (contentLayout != null) {
            contentLayout.removeAllViews();
            contentLayout = null;
        }
        faceButton = null;
        if (titleInput != null) {
            titleInput.setOnTouchListener(null);
            titleInput = null;
        }
        if (contentInput != null) {
            contentInput.setOnTouchListener(null);
            contentInput = null;
        }
        actionPanel = null;
    }

    public List<String> getSelectedItems() {
        // Null when the panel was never created or has been released.
        return actionPanel != null ? actionPanel.getPhotoPaths() : null;
    }

    public String getTitleText() {
        if (titleInput != null) {
            // The keyboard is hidden only when the title passes the check. An empty string comes
            // back both when the check fails and when the view is already released, so callers
            // cannot tell the two apart.
            if (TimeUtils.checkTitle(titleInput)) {
                // 隐藏键盘
                KeyboardUtils.hideSoftInput(activity, titleInput);
                return titleInput.getText().toString();
            }
            return "";
        }
        return "";
    }

    public String getContentText() {
        if (contentInput != null) {
            // Same rule as getTitleText, using the content check.
            if (TimeUtils.checkContent(contentInput)) {
                // 隐藏键盘
                KeyboardUtils.hideSoftInput(activity, contentInput);
                return contentInput.getText().toString();
            }
            return "";
        }
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_community_post_normal;
    }

    @Override
    public void initTabs() {
        actionPanel = new ReplyFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added through fragmentManager into the lion_activity_community_post_action container of
        // this layout.
        transaction.add(R.id.lion_activity_community_post_action, actionPanel);
        transaction.commit();
    }

    @Override
    public void onShow(boolean isVisibleToUser) {
        super.onShow(isVisibleToUser);
        // layoutApplied makes this run on the first visible call only, and later visits keep the
        // layout already chosen. It needs actionPanel from initTabs and the views from initView.
        if (isVisibleToUser && !layoutApplied) {
            if (!compactMode) {
                actionPanel.switchInput(contentInput);
            } else {
                // 把inputLayout 的 LayoutParams 设置为 wrapcontent
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inputLayout.getLayoutParams();
                params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                inputLayout.setLayoutParams(params);
                // 设置inputContainer高度为wrapcontent
                LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) inputContainer.getLayoutParams();
                containerParams.gravity = Gravity.NO_GRAVITY;
                containerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                inputContainer.setLayoutParams(containerParams);
                // 把contentLayout 设置为150个dip
                LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                // The content area gets a fixed height of 150 dip instead of filling the space,
                // since the container now wraps its content.
                contentParams.height = DisplayUtils.dip2px(activity, 150f);
                contentLayout.setLayoutParams(contentParams);
                // 显示表情按钮
                faceButton.setVisibility(View.VISIBLE);
                actionPanel.switchInputAndButton(contentInput, faceButton);
                // Called last, after every size change above has been applied.
                inputLayout.refreshLayout();
            }
            layoutApplied = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (actionPanel != null) {
            actionPanel.hidePanels();
        }
        // Returning false leaves the touch unconsumed, so the field still receives it and can take
        // focus after the panels are hidden.
        return false;
    }
}
