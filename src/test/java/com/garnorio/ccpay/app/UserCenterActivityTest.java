/*
 * Robolectric tests of the ccpay account centre: nickname, password, phone binding and change,
 * deletion requests and the screenshot list. Each test first registers a new account directly
 * through RegisterRequest and sets its token on the ApiClient singleton, so screens and direct
 * requests act as that user. The static signIn and call helpers are shared with other test
 * classes. Checks wait through Net.until on a toast, a closed dialog or loaded data.
 */
package com.garnorio.ccpay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.request.ApiClient;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.request.api.LoginRequest;
import com.garnorio.ccpay.request.api.RegisterRequest;
import com.garnorio.ccpay.request.api.user.BindPhoneRequest;
import com.garnorio.ccpay.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.LoginApi;
import stub.Net;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    /**
     * The account registered for the current test, used by the password and deletion checks.
     */
    private RegisterUserBean user;

    @Before
    public void signIn() {
        user = signIn("u");
    }

    /** Registers a new account (password secret1) and makes it the session. */
    public static RegisterUserBean signIn(String prefix) {
        Net.server();
        // The prefix plus nanoTime modulo 10^8; for example, "u" and …1234567890 give "u34567890",
        // an unused account name.
        String account = prefix + System.nanoTime() % 100000000;
        // A failed registration would put the message string in second, so the cast would throw
        // and stop the test.
        RegisterUserBean user = (RegisterUserBean) call(
                cb -> new RegisterRequest(RuntimeEnvironment.getApplication(), account, "secret1", cb).execute()).second;
        // Later requests and screens in the test use this token.
        ApiClient.getInstance().setToken(user.token);
        return user;
    }

    /**
     * Lets a lambda start any request with the callback that call supplies.
     */
    interface Call {
        void send(HttpCallback callback);
    }

    /** Sends a request and waits for its answer: the ResultPair, or one holding the failure code. */
    static ResultPair call(Call call) {
        // A one-element array, because the anonymous callback can write only to effectively final
        // locals.
        final ResultPair[] result = new ResultPair[1];
        call.send(new HttpCallback() {
            public void onSuccess(Object o) {
                result[0] = (ResultPair) o;
            }

            public void onFailure(int code, String msg) {
                // Failures are wrapped with the code in first and the message in second, so tests
                // read first the same way for 200 or an error code.
                result[0] = new ResultPair<Integer, String>(code, msg);
            }
        });
        Net.until(() -> result[0] != null);
        return result[0];
    }

    private UserCenterActivity open() {
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The centre loads its user over the network; the helper returns only once the user field
        // is set.
        Net.until(() -> activity.user != null);
        return activity;
    }

    private static Dialog click(UserCenterActivity activity, int row) {
        activity.findViewById(row).performClick();
        // The dialog a row opens is the latest one shown.
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static String text(UserCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asks for a code with the dialog's get-code button and types what the SMS says. */
    private static void typeCode(Dialog dialog, String phone) {
        dialog.findViewById(R.id.lion_dlg_get_security).performClick();
        // Waits until the stub server has issued a code for this phone, then types that code.
        Net.until(() -> LoginApi.lastCode(phone) != null);
        type(dialog, R.id.lion_dlg_input_security, LoginApi.lastCode(phone));
    }

    @Test
    public void changedNicknameShowsWhenTheCentreReopens() {
        Dialog dialog = click(open(), R.id.lion_activity_user_center_nickname_layout);
        type(dialog, R.id.lion_dlg_input_nickname, "a");
        dialog.findViewById(R.id.lion_dlg_sure).performClick();
        // A single character is below the two-character minimum.
        assertEquals("昵称至少需要2个字", ShadowToast.getTextOfLatestToast());

        // Surrounding spaces are trimmed, so the saved and shown name is the bare text.
        type(dialog, R.id.lion_dlg_input_nickname, "  小狮子  ");
        dialog.findViewById(R.id.lion_dlg_sure).performClick();
        Net.until(() -> !dialog.isShowing());
        // A new activity is opened, so the name comes from the server rather than the old screen.
        assertEquals("小狮子", text(open(), R.id.lion_activity_user_center_nickname));
    }

    @Test
    public void changedPasswordLogsIn() {
        Dialog dialog = click(open(), R.id.lion_activity_user_center_password_layout);
        type(dialog, R.id.lion_dlg_input_old_pwd, "wrong12");
        type(dialog, R.id.lion_dlg_input_new_pwd, "newpass2");
        type(dialog, R.id.lion_dlg_input_second_pwd, "newpass2");
        dialog.findViewById(R.id.lion_dlg_sure).performClick();
        // A wrong old password is refused, and the dialog stays open for another try.
        Net.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        type(dialog, R.id.lion_dlg_input_old_pwd, "secret1");
        dialog.findViewById(R.id.lion_dlg_sure).performClick();
        Net.until(() -> !dialog.isShowing());
        // The new password now logs in with code 200, and the old one fails with 1002.
        assertEquals(200, call(cb -> new LoginRequest(RuntimeEnvironment.getApplication(), user.account, "newpass2", cb).execute()).first);
        assertEquals(1002, call(cb -> new LoginRequest(RuntimeEnvironment.getApplication(), user.account, "secret1", cb).execute()).first);
    }

    @Test
    public void bindPhoneWithCode() {
        UserCenterActivity activity = open();
        assertEquals("未绑定", text(activity, R.id.lion_activity_user_center_phone));
        Dialog dialog = click(activity, R.id.lion_activity_user_center_phone_layout);
        // nanoTime modulo 9×10^7, plus 10000000, always has eight digits. With "139" in front it
        // gives an 11-digit number; 2345678 gives 13912345678.
        String phone = "139" + (10000000 + System.nanoTime() % 90000000);
        type(dialog, R.id.lion_dlg_input_phone, phone);
        // 000000 is expected to be rejected before the real code is fetched.
        type(dialog, R.id.lion_dlg_input_security, "000000");
        dialog.findViewById(R.id.lion_dlg_sure).performClick();
        Net.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        typeCode(dialog, phone);
        dialog.findViewById(R.id.lion_dlg_sure).performClick();
        Net.until(() -> !dialog.isShowing());
        assertEquals(phone, text(activity, R.id.lion_activity_user_center_phone));
    }

    @Test
    public void changePhoneInTwoSteps() {
        String oldPhone = "137" + (10000000 + System.nanoTime() % 90000000);
        String newPhone = "136" + (10000000 + System.nanoTime() % 90000000);
        // The old phone is bound directly, with a code issued on the stub, so the centre opens
        // with a phone already bound.
        String code = LoginApi.issueCode(oldPhone);
        call(cb -> new BindPhoneRequest(RuntimeEnvironment.getApplication(), oldPhone, code, cb).execute());
        UserCenterActivity activity = open();

        Dialog notice = click(activity, R.id.lion_activity_user_center_phone_layout);
        // With a phone bound, the row opens a notice that shows the bound number and asks for its
        // code first.
        assertEquals(oldPhone, ((TextView) notice.findViewById(R.id.lion_dlg_tv_bind_phonenum)).getText().toString());
        type(notice, R.id.lion_dlg_input_security, "000000");
        notice.findViewById(R.id.lion_dlg_sure).performClick();
        Net.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        typeCode(notice, oldPhone);
        notice.findViewById(R.id.lion_dlg_sure).performClick();
        Net.until(() -> !notice.isShowing());

        // Verifying the old phone opens a second dialog for the new number, which confirms with
        // its own button.
        Dialog stepTwo = ShadowDialog.getLatestDialog();
        type(stepTwo, R.id.lion_dlg_input_phone, newPhone);
        typeCode(stepTwo, newPhone);
        stepTwo.findViewById(R.id.lion_dlg_tv_sure_bind).performClick();
        Net.until(() -> !stepTwo.isShowing());
        assertEquals(newPhone, text(activity, R.id.lion_activity_user_center_phone));
    }

    @Test
    public void applyForDeletionOnce() {
        UserCenterActivity centre = open();
        centre.findViewById(R.id.lion_activity_user_center_apply_delete).performClick();
        // The same intent is used twice: the first request is accepted, and the second reports one
        // already submitted.
        Intent intent = shadowOf(centre).getNextStartedActivity();
        for (String answer : new String[] {"注销申请已提交，我们将在15个工作日内处理", "您已提交过注销申请，请耐心等待"}) {
            ApplyDeleteActivity activity = Robolectric.buildActivity(ApplyDeleteActivity.class, intent).setup().get();
            assertEquals(user.account, ((TextView) activity.findViewById(R.id.lion_activity_apply_delete_account)).getText().toString());
            activity.findViewById(R.id.lion_activity_apply_delete_commit).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("是否注销账号" + user.account,
                    ((TextView) dialog.findViewById(R.id.lion_dlg_apply_delete_account)).getText().toString());
            dialog.findViewById(R.id.lion_dlg_sure).performClick();
            Net.until(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
            // Either answer closes the confirm dialog.
            assertFalse(dialog.isShowing());
        }
    }

    private static View row(ListView list, int position, int id) {
        // Rows are fetched with no recycled view, so each check reads the row as the adapter
        // builds it now.
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    @Test
    public void openOneScreenshotAndDeleteAnother() throws Exception {
        // Two small PNG screenshots are written to the public Pictures folder before the centre
        // opens.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File first = new File(dir, "ccpay_account_1000.png");
        File second = new File(dir, "ccpay_account_2000.png");
        for (File file : new File[] {first, second}) {
            FileOutputStream out = new FileOutputStream(file);
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        UserCenterActivity activity = open();
        ListView list = activity.findViewById(R.id.lion_activity_user_center_screen_shot_list);
        assertEquals(2, list.getAdapter().getCount());

        // 最新的在前：第一行是second
        row(list, 0, R.id.lion_activity_user_screen_shot_item_content).performClick();
        assertEquals(View.VISIBLE, row(list, 0, R.id.lion_activity_user_screen_shot_item_menu).getVisibility());
        row(list, 0, R.id.lion_activity_user_screen_shot_item_see).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyScreenshotDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives a file URL for the newer file.
        assertEquals("file://" + second.getAbsolutePath(), detail.getStringExtra("url"));
        assertNotNull(Robolectric.buildActivity(MyScreenshotDetailActivity.class, detail).setup().get());

        row(list, 1, R.id.lion_activity_user_screen_shot_item_content).performClick();
        // Deleting from row 1 removes the older file from disk and its row from the list.
        row(list, 1, R.id.lion_activity_user_screen_shot_item_del).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(first.exists());
        assertTrue(second.exists());
    }
}
