/*
 * Collects feedback text plus an optional contact and sends them as a FeedbackRequest. Two type
 * views act as a toggle for the "phone" or "qq" contact method. onClick validates the content and,
 * when a type is selected, the contact field before submitting. FeedbackCallback reads
 * contentEdit, contactEdit and feedbackRequest and calls the dialog methods, which is why those
 * members are package-visible. releaseSubclass dismisses the dialog and drops the views, click
 * listeners and request.
 */
package com.garnorio.ccpay.download;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.dialog.LoadingDialog;
import com.garnorio.ccpay.download.fragment.HandlerFragment;
import com.garnorio.ccpay.request.api.FeedbackRequest;
import com.garnorio.ccpay.utils.EditTextUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.navigation.HelpNavigator;
import com.garnorio.pay.sdk.help.R;

/**
 * 反馈的页面
 */
public class FeedbackFragment extends HandlerFragment {

    // 内容
    EditText contentEdit;
    // 联系方式
    EditText contactEdit;
    // 手机
    private TextView phoneTypeView;
    // QQ
    private TextView qqTypeView;
    // 提交
    private TextView commitView;

    /**
     * Non-null only while the commit dialog is showing; showCommitDialog and dismissCommitDialog
     * keep it that way.
     */
    private LoadingDialog loadingDialog;
    // 反馈请求
    FeedbackRequest feedbackRequest;

    @Override
    protected void initViews(View v) {
        contentEdit = v.findViewById(R.id.lion_fragment_feedback_content);
        contactEdit = v.findViewById(R.id.lion_fragment_feedback_contact);
        phoneTypeView = v.findViewById(R.id.lion_fragment_feedback_type_phone);
        qqTypeView = v.findViewById(R.id.lion_fragment_feedback_type_qq);
        commitView = v.findViewById(R.id.lion_fragment_feedback_commit);
        phoneTypeView.setOnClickListener(this);
        qqTypeView.setOnClickListener(this);
        commitView.setOnClickListener(this);
        // Both fields get text color 0xff000000 here. onClick changes contentEdit to 0xffd33d3e
        // when the content is too short.
        EditTextUtils.applyColor(contactEdit, 0xff000000);
        EditTextUtils.applyColor(contentEdit, 0xff000000);
    }

    @Override
    protected void releaseSubclass() {
        // Dismisses any open loading dialog before the views are dropped, so a later callback
        // finds loadingDialog already null.
        dismissCommitDialog();
        contentEdit = null;
        contactEdit = null;
        if (phoneTypeView != null) {
            phoneTypeView.setOnClickListener(null);
            phoneTypeView = null;
        }
        if (qqTypeView != null) {
            qqTypeView.setOnClickListener(null);
            qqTypeView = null;
        }
        if (commitView != null) {
            commitView.setOnClickListener(null);
            commitView = null;
        }
        feedbackRequest = null;
    }

    /**
     * 提交反馈
     */
    private void submitFeedback(String content, String method, String contact) {
        // The request is kept in feedbackRequest so FeedbackCallback.onSuccess can read its msg. A
        // new submit replaces the previous reference.
        feedbackRequest = new FeedbackRequest(activity, content, method, contact, new FeedbackCallback(this));
        feedbackRequest.send();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_feedback;
    }

    @Override
    public void onClick(View v) {
        // Selecting one type clears the other, and tapping a selected type deselects it. Starting
        // from none selected, at most one type is ever selected.
        if (v.equals(phoneTypeView)) {
            qqTypeView.setSelected(false);
            phoneTypeView.setSelected(!phoneTypeView.isSelected());
        } else if (v.equals(qqTypeView)) {
            phoneTypeView.setSelected(false);
            qqTypeView.setSelected(!qqTypeView.isSelected());
        } else if (v.equals(commitView)) {
            String content = contentEdit.getText().toString().trim();
            // Trimmed content shorter than 2 characters, for example " a " trimmed to "a", gets a
            // notice toast and no request is sent.
            if (content.length() < 2) {
                ToastUtils.showNoticeToast(activity, getString(R.string.lion_toast_feedback_notice));
                contentEdit.setTextColor(0xffd33d3e);
            } else {
                // With no type selected, method and contact stay "" and the feedback is still
                // sent.
                String method = "";
                String contact = "";
                if (phoneTypeView.isSelected()) {
                    // A failed phone check returns without sending anything.
                    if (!EditTextUtils.checkPhone(contactEdit)) {
                        return;
                    }
                    method = "phone";
                    contact = contactEdit.getText().toString().trim();
                }
                if (qqTypeView.isSelected()) {
                    // For the qq type, the only check is that the contact field is not empty.
                    if (!HelpNavigator.checkNotEmpty(contactEdit)) {
                        return;
                    }
                    method = "qq";
                    contact = contactEdit.getText().toString().trim();
                }
                submitFeedback(content, method, contact);
            }
        }
    }

    /**
     * 显示loading
     */
    final void showCommitDialog() {
        // dismissCommitDialog sets loadingDialog to null, so the check below always passes and a
        // fresh dialog replaces any open one.
        dismissCommitDialog();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, getString(R.string.lion_dlg_help_commit));
            loadingDialog.show();
        }
    }

    /**
     * 取消loading显示
     */
    final void dismissCommitDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
