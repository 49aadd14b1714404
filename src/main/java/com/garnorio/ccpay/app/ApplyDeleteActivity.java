/*
 * Account deletion screen. It shows the account name from the UserBean in the "EXTRA_NAME_USER"
 * extra, offers an example-image dialog and, on commit, opens a confirmation dialog. This activity
 * is also that dialog's listener, so the dialog's confirm button (lion_dlg_sure) arrives in the
 * same onClick and sends ApplyDeleteRequest.
 */
package com.garnorio.ccpay.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.UserBean;
import com.garnorio.ccpay.dialog.DeleteAccountDialog;
import com.garnorio.ccpay.dialog.ImageExampleDialog;
import com.garnorio.ccpay.request.api.user.ApplyDeleteRequest;
import com.garnorio.ccpay.sdk.R;

/**
 * 申请注销账号：说明、示例图片，确认后提交注销申请
 */
public class ApplyDeleteActivity extends Activity implements View.OnClickListener {

    private UserBean user;
    private DeleteAccountDialog deleteDialog;
    private ImageExampleDialog exampleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.lion_text_user_center_apply_delete);
        setContentView(R.layout.lion_activity_apply_delete);
        // The same UserBean is reused when the confirmation dialog is built on commit.
        user = (UserBean) getIntent().getSerializableExtra("EXTRA_NAME_USER");
        ((TextView) findViewById(R.id.lion_activity_apply_delete_account)).setText(user.accountName);
        findViewById(R.id.lion_activity_apply_delete_example).setOnClickListener(this);
        findViewById(R.id.lion_activity_apply_delete_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lion_activity_apply_delete_example) {
            exampleDialog = new ImageExampleDialog(this);
            exampleDialog.show();
        } else if (id == R.id.lion_activity_apply_delete_commit) {
            deleteDialog = new DeleteAccountDialog(this, user);
            // Registering this activity routes the dialog's button clicks into onClick below; the
            // lion_dlg_sure branch only runs because of this line.
            deleteDialog.setListener(this);
            deleteDialog.show();
        } else if (id == R.id.lion_dlg_sure) {
            // 注销确认框的确定按钮
            new ApplyDeleteRequest(this, new ApplyDeleteCallback(this)).execute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any dialog still showing is dismissed so its window does not outlive the activity.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        if (exampleDialog != null && exampleDialog.isShowing()) {
            exampleDialog.dismiss();
        }
    }
}
