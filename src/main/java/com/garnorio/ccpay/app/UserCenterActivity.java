/*
 * Account centre. UserInfoRequest's callback passes the UserBean to showUser, and every row tap is
 * ignored until then. Each row opens a dialog or screen. The dialogs report back through the
 * listener interfaces this activity implements, each of which sends a request. The request's
 * callback then updates the shared fields: user, nicknameText and the dialog references. Changing
 * a bound phone takes two steps: the code from the notice dialog is checked first, then a second
 * dialog is opened with that code. Saved account screenshots are listed newest first, with view,
 * delete and share actions.
 */
package com.garnorio.ccpay.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.ScreenShotAdapter;
import com.garnorio.ccpay.bean.ScreenShotBean;
import com.garnorio.ccpay.bean.UserBean;
import com.garnorio.ccpay.dialog.BindPhoneDialog;
import com.garnorio.ccpay.dialog.BindPhoneNoticeDialog;
import com.garnorio.ccpay.dialog.UpdateNicknameDialog;
import com.garnorio.ccpay.dialog.UpdatePasswordDialog;
import com.garnorio.ccpay.dialog.UpdatePhoneStepTwoDialog;
import com.garnorio.ccpay.presenter.BindPhonePresenter;
import com.garnorio.ccpay.presenter.ChangePhonePresenter;
import com.garnorio.ccpay.request.api.user.CheckPhoneCodeRequest;
import com.garnorio.ccpay.request.api.user.UpdateNicknameRequest;
import com.garnorio.ccpay.request.api.user.UpdatePasswordRequest;
import com.garnorio.ccpay.request.api.user.UserInfoRequest;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.navigation.CommonNavigator;
import com.garnorio.ccpay.utils.navigation.UserCenterNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 账号中心：昵称、密码、手机号、实名认证、防沉迷、申请注销，以及保存的账号截图
 */
public class UserCenterActivity extends Activity implements View.OnClickListener,
        UpdateNicknameDialog.NicknameListener, UpdatePasswordDialog.PasswordListener,
        BindPhoneNoticeDialog.PhoneBindListener, BindPhonePresenter.PhoneView, ScreenShotAdapter.ItemActionListener {

    /** 用户信息, null until v3.user.getUserInfo answers */
    UserBean user;
    /**
     * Package-visible because NicknameCallback sets it after a successful change.
     */
    TextView nicknameText;
    private TextView accountText;
    private TextView phoneText;
    private TextView authText;
    private ListView screenShotList;

    /**
     * Both are package-visible so their callbacks can dismiss them on success. Each tap creates a
     * new dialog and replaces the reference.
     */
    UpdateNicknameDialog nicknameDialog;
    UpdatePasswordDialog passwordDialog;
    /**
     * A phone change uses bindPhoneDialog when no phone is bound, and otherwise phoneNoticeDialog
     * followed by phoneStepTwoDialog.
     */
    private BindPhoneDialog bindPhoneDialog;
    private BindPhoneNoticeDialog phoneNoticeDialog;
    private UpdatePhoneStepTwoDialog phoneStepTwoDialog;

    private ScreenShotAdapter screenShotAdapter;
    /**
     * This same list instance is handed to the adapter. loadScreenShots and onItemDelete change it
     * and then call notifyDataSetChanged.
     */
    private List<ScreenShotBean> screenShots = new ArrayList<ScreenShotBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.lion_text_user_center_title);
        setContentView(R.layout.lion_activity_user_center);
        accountText = findViewById(R.id.lion_activity_user_center_account);
        nicknameText = findViewById(R.id.lion_activity_user_center_nickname);
        phoneText = findViewById(R.id.lion_activity_user_center_phone);
        authText = findViewById(R.id.lion_activity_user_center_auth);
        findViewById(R.id.lion_activity_user_center_nickname_layout).setOnClickListener(this);
        findViewById(R.id.lion_activity_user_center_password_layout).setOnClickListener(this);
        findViewById(R.id.lion_activity_user_center_phone_layout).setOnClickListener(this);
        findViewById(R.id.lion_activity_user_center_auth_layout).setOnClickListener(this);
        findViewById(R.id.lion_activity_user_center_anti_addict).setOnClickListener(this);
        findViewById(R.id.lion_activity_user_center_apply_delete).setOnClickListener(this);

        screenShotList = findViewById(R.id.lion_activity_user_center_screen_shot_list);
        // The empty view appears while the list holds no screenshots.
        screenShotList.setEmptyView(findViewById(R.id.lion_activity_user_center_screen_shot_empty));
        screenShotAdapter = new ScreenShotAdapter(this, screenShots, this);
        screenShotList.setAdapter(screenShotAdapter);
        // Screenshots are read from storage right away; they do not depend on the user info
        // requested next.
        loadScreenShots();

        new UserInfoRequest(this, new UserInfoCallback(this)).execute();
    }

    /**
     * Called by UserInfoCallback and again after the auth result. Setting user here is what makes
     * onClick respond. A null or empty phone shows the unbound text instead.
     */
    void showUser(UserBean bean) {
        user = bean;
        accountText.setText(bean.accountName);
        nicknameText.setText(bean.nickname);
        phoneText.setText(TextUtils.isEmpty(bean.phone) ? getString(R.string.lion_text_user_center_phone_unbind) : bean.phone);
        authText.setText(bean.isAuth ? R.string.lion_text_user_center_auth_yes : R.string.lion_text_user_center_auth_no);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 用户信息未加载时不响应
        if (user == null) {
            return;
        }
        if (id == R.id.lion_activity_user_center_nickname_layout) {
            // The dialog is prefilled with the current nickname; the row changes only when
            // NicknameCallback reports success.
            nicknameDialog = new UpdateNicknameDialog(this).setNickname(user.nickname).setListener(this);
            nicknameDialog.show();
        } else if (id == R.id.lion_activity_user_center_password_layout) {
            passwordDialog = new UpdatePasswordDialog(this).setListener(this);
            passwordDialog.show();
        } else if (id == R.id.lion_activity_user_center_phone_layout) {
            // isEmpty treats both null and an empty string as no bound phone.
            if (TextUtils.isEmpty(user.phone)) {
                // 未绑定手机：直接绑定
                bindPhoneDialog = new BindPhoneDialog(this);
                bindPhoneDialog.setPresenter(new BindPhonePresenter(this, this));
                bindPhoneDialog.show();
            } else {
                // 已绑定：先验证原手机号，再绑定新手机号
                phoneNoticeDialog = new BindPhoneNoticeDialog(this, user.phone);
                phoneNoticeDialog.setListener(this);
                phoneNoticeDialog.show();
            }
        } else if (id == R.id.lion_activity_user_center_auth_layout) {
            // A tap on an account that is already verified does nothing.
            if (!user.isAuth) {
                CommonNavigator.openUserAuth(this);
            }
        } else if (id == R.id.lion_activity_user_center_anti_addict) {
            UserCenterNavigator.openAntiAddict(this);
        } else if (id == R.id.lion_activity_user_center_apply_delete) {
            // The UserBean is passed along so ApplyDeleteActivity can show the account name.
            UserCenterNavigator.openApplyDelete(this, user);
        }
    }

    @Override
    public void onNicknameChanged(String nickname) {
        // The nickname is also kept in the callback because it is only written back on success.
        new UpdateNicknameRequest(this, nickname, new NicknameCallback(this, nickname)).execute();
    }

    @Override
    public void onPasswordChanged(String oldPwd, String newPwd) {
        new UpdatePasswordRequest(this, oldPwd, newPwd, new PasswordCallback(this)).execute();
    }

    @Override
    public void onPhoneBound(String code) {
        // Checks the code for the current phone. On success, PhoneCodeCallback calls
        // showPhoneStepTwo with this same code.
        new CheckPhoneCodeRequest(this, code, new PhoneCodeCallback(this, code)).execute();
    }

    /**
     * 原手机号验证通过，进入更换手机号第二步
     */
    void showPhoneStepTwo(String oldCode) {
        // The notice dialog registered this activity as its PhoneBindListener, so it is closed
        // before step two opens.
        phoneNoticeDialog.dismiss();
        phoneStepTwoDialog = new UpdatePhoneStepTwoDialog(this);
        // The presenter keeps the already checked old code for step two.
        phoneStepTwoDialog.setPresenter(new ChangePhonePresenter(this, this, oldCode));
        phoneStepTwoDialog.show();
    }

    @Override
    public void onPhoneChanged(String phone) {
        // The local bean and row are updated directly; user info is not fetched again.
        user.phone = phone;
        phoneText.setText(phone);
        ToastUtils.showToast(this, getString(R.string.lion_toast_bind_phone_success));
        // Which dialog exists depends on which flow ran, so each one is checked for null
        // separately.
        if (bindPhoneDialog != null) {
            bindPhoneDialog.dismiss();
        }
        if (phoneStepTwoDialog != null) {
            phoneStepTwoDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 实名认证成功
        if (requestCode == 1296 && resultCode == RESULT_OK && user != null) {
            // The flag is changed locally and the rows are re-rendered instead of fetching user
            // info again; the null check covers a result that arrives before user info has loaded.
            user.isAuth = true;
            showUser(user);
        }
    }

    /**
     * 读取保存账号时截下的图片，最新的在前
     */
    private void loadScreenShots() {
        // listFiles returns null when the folder is missing or cannot be read, which leaves the
        // list empty.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            // 文件名带保存时间
            Arrays.sort(files);
            // Arrays.sort orders File objects by pathname, and walking backwards reverses that
            // order. For example, names sorted a, b, c are listed c, b, a. Only names starting
            // with "ccpay_account_" are kept.
            for (int i = files.length - 1; i >= 0; i--) {
                if (files[i].getName().startsWith("ccpay_account_")) {
                    screenShots.add(new ScreenShotBean(files[i]));
                }
            }
        }
        screenShotAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPositionSelected(int position) {
        // 让展开的菜单可见
        screenShotList.smoothScrollToPosition(position);
    }

    @Override
    public void onItemClick(ScreenShotBean bean) {
        // inJustDecodeBounds makes decodeFile read only the size into outWidth and outHeight
        // without building a bitmap. For example, 1920×1080 opens in landscape, while 1080×1920 or
        // a square image opens in portrait.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bean.file.getAbsolutePath(), options);
        // 横图横屏查看
        UserCenterNavigator.openScreenshotDetail(this, bean.imagePath, options.outWidth > options.outHeight
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onItemDelete(ScreenShotBean bean) {
        // The file is removed from storage first, then the bean from the shared list, then the
        // adapter is refreshed.
        bean.file.delete();
        screenShots.remove(bean);
        screenShotAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemShare(ScreenShotBean bean) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // The authority is the package name plus ".screenshot". It must match a FileProvider
        // declared for the app, otherwise getUriForFile throws IllegalArgumentException.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".screenshot", bean.file));
        // Without this grant the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.lion_text_user_center_screen_shot_share)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any dialog still showing is dismissed so its window does not outlive the activity.
        dismiss(nicknameDialog);
        dismiss(passwordDialog);
        dismiss(bindPhoneDialog);
        dismiss(phoneNoticeDialog);
        dismiss(phoneStepTwoDialog);
    }

    /**
     * A dialog that was never opened is still null and is skipped.
     */
    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
