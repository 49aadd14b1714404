/*
 * Runs the SDK's login, pay, logout, exit and floating-button flows as a player would. Each test
 * uses a plain Activity with CCPaySdk initialised and the stub server started, and LoginManager is
 * torn down afterwards. Tests reach the current dialog through ShadowDialog.getLatestDialog, fill
 * and press it with type, click and text, and use Net.until to wait for results such as the
 * listener setting user. The stub LoginApi is read back to check accounts, passwords, roles and
 * SMS codes.
 */
package com.garnorio.ccpay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.app.CCPayUserCenterActivity;
import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccpay.dialog.AccountNoticeDialog;
import com.garnorio.ccpay.dialog.ChangePwdDialog;
import com.garnorio.ccpay.dialog.ExitAppDialog;
import com.garnorio.ccpay.dialog.ForgotPwdDialog;
import com.garnorio.ccpay.dialog.LoginDialog;
import com.garnorio.ccpay.dialog.LoginManager;
import com.garnorio.ccpay.dialog.PhoneInputDialog;
import com.garnorio.ccpay.dialog.RegisterDialog;
import com.garnorio.ccpay.dialog.TipDialog;
import com.garnorio.ccpay.utils.ClientInfo;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stub.LoginApi;
import stub.Net;

/**
 * The login jobs as a player goes through them: CCPaySdk opens the dialogs, the test types and clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class CCPaySdkTest {

    /**
     * Plain Activity that hosts the SDK dialogs and records the activities they start.
     */
    private Activity activity;
    /**
     * Set only by onLoginSuccess; tests reset it to null before a login they wait on.
     */
    private SdkUser user;
    /**
     * Static, so the count carries across the test instances of this class; for example, after two
     * uses the next name or phone suffix is 1002.
     */
    private static int accounts;

    /**
     * Only success is recorded; failure and cancel do nothing, so tests observe those through
     * dialogs and toasts.
     */
    private final SdkLoginListener listener = new SdkLoginListener() {
        @Override
        public void onLoginSuccess(SdkUser sdkUser) {
            user = sdkUser;
        }

        @Override
        public void onLoginFail(String msg) {
        }

        @Override
        public void onLoginCancel() {
        }
    };

    @Before
    public void setUp() {
        Net.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CCPaySdk.getInstance().init(activity);
    }

    /**
     * LoginManager is torn down after each test so its state does not carry into the next one.
     */
    @After
    public void tearDown() {
        LoginManager.getInstance().onDestroy();
    }

    @Test
    public void registerThenSavedAccountLogsInThroughLoginDialog() {
        String account = register();
        // The token given to the listener must map to the stub account just registered.
        assertNotNull(LoginApi.accountByToken(user.getToken()));
        assertEquals(account, LoginApi.accountByToken(user.getToken()).account);

        String uid = user.getUid();
        user = null;
        // With a saved account, login opens LoginDialog showing that account and signs in without
        // any input.
        CCPaySdk.getInstance().login(activity, true, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);
        assertEquals("正在登录 " + account, text(dialog, R.id.lion_dlg_login_content));
        // The user arrives only when the automatic login returns, and it must have the same uid as
        // at registration.
        Net.until(() -> user != null);
        assertEquals(uid, user.getUid());

        PlayUserInfo role = new PlayUserInfo();
        role.setRoleName("剑客");
        // The role is recorded by the stub server under the logged-in uid, which the next wait
        // polls for.
        CCPaySdk.getInstance().submitExtraData(role);
        Net.until(() -> LoginApi.roles(uid).size() == 1);
        assertEquals("剑客", LoginApi.roles(uid).get(0).optString("roleName"));
    }

    @Test
    public void payOpensTheCashierAndHandsItsResultToTheListener() {
        int[] status = {0};
        CCPaySdk.getInstance().pay4OLGame(activity, "T1001", null, "60元宝", "6", "ext", new PlayUserInfo(),
                (code, message, orderId) -> status[0] = code);
        // pay4OLGame starts the cashier for a result, and its request code is needed to route the
        // reply back.
        ShadowActivity.IntentForResult cashier = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.garnorio.ccpay.app.user.MyOrderCCSdkActivity", cashier.intent.getComponent().getClassName());
        assertEquals("6", cashier.intent.getStringExtra("money"));
        Intent result = new Intent().putExtra("status", 200).putExtra("partnerTransactionNo", "T1001");
        // A cashier-style reply with status 200 and the same order number must reach the pay
        // callback as 200.
        CCPaySdk.getInstance().onActivityResult(activity, cashier.requestCode, Activity.RESULT_OK, result);
        assertEquals(200, status[0]);
    }

    @Test
    public void logoutFiresListenerAndWrongPasswordReturnsToRegisterDialog() {
        String account = register();
        boolean[] loggedOut = {false};
        CCPaySdk.getInstance().setOnLoginOutListener(() -> loggedOut[0] = true);
        CCPaySdk.getInstance().logout(activity);
        // logout calls the listener at once, without any network wait.
        assertTrue(loggedOut[0]);

        CCPaySdk.getInstance().login(activity, true, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // After logout, login shows a dialog prefilled with the registered account instead of
        // signing in automatically.
        assertEquals(account, text(dialog, R.id.lion_dlg_edit_account));
        type(dialog, R.id.lion_dlg_edit_account_pwd, "wrongpass");
        click(dialog, R.id.lion_dlg_login);
        // The wrong password brings the 密码错误 toast, and the flow falls back to a RegisterDialog
        // with the account still filled in.
        Net.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof RegisterDialog && again.isShowing());
        assertEquals(account, text(again, R.id.lion_dlg_edit_account));
    }

    @Test
    public void forgotPasswordWithCodeThenLoginWithNewPassword() {
        // The phone is a fixed prefix plus 1000 + counter; for example, counter 3 gives
        // 13900001003.
        String phone = "1390000" + (1000 + accounts++);
        CCPaySdk.getInstance().login(activity, true, listener);
        // The phone-register link opens a TipDialog for the phone, the SMS code and a password.
        click(ShadowDialog.getLatestDialog(), R.id.lion_dlg_phone_register);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof TipDialog);
        type(tip, R.id.lion_dlg_input_phone, phone);
        click(tip, R.id.lion_dlg_get_security);
        // The code is read back from the stub server once it has been issued for this phone.
        Net.until(() -> LoginApi.lastCode(phone) != null);
        type(tip, R.id.lion_dlg_input_security, LoginApi.lastCode(phone));
        type(tip, R.id.lion_dlg_edit_account_pwd, "oldpass1");
        click(tip, R.id.lion_dlg_sure);
        Net.until(() -> user != null);
        // Logging out makes the next login show the account dialog, from which forgot-password is
        // reached.
        CCPaySdk.getInstance().logout(activity);

        user = null;
        CCPaySdk.getInstance().login(activity, true, listener);
        click(ShadowDialog.getLatestDialog(), R.id.lion_dlg_forgot_pwd);
        Dialog forgot = ShadowDialog.getLatestDialog();
        assertTrue(forgot instanceof ForgotPwdDialog);
        type(forgot, R.id.lion_dlg_input_phone, phone);
        click(forgot, R.id.lion_dlg_get_security);
        // Requesting a code again replaces the stored one, so the code read here is the reset
        // code.
        Net.until(() -> LoginApi.lastCode(phone) != null);
        type(forgot, R.id.lion_dlg_input_security, LoginApi.lastCode(phone));
        click(forgot, R.id.lion_dlg_forget_pwd_next);

        Dialog change = ShadowDialog.getLatestDialog();
        assertTrue(change instanceof ChangePwdDialog);
        // Both password fields share one id, so each is found inside its own layout.
        EditText first = change.findViewById(R.id.lion_dlg_pwd_input_one_layout).findViewById(R.id.lion_dlg_edit_account_pwd);
        EditText second = change.findViewById(R.id.lion_dlg_pwd_input_again_layout).findViewById(R.id.lion_dlg_edit_account_pwd);
        first.setText("newpass1");
        second.setText("newpass2");
        click(change, R.id.lion_dlg_tv_forget_pwd_commit);
        // The mismatch is refused with a toast read without any wait, and the dialog stays open.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isShowing());
        second.setText("newpass1");
        click(change, R.id.lion_dlg_tv_forget_pwd_commit);
        // After the reset the flow returns to a RegisterDialog, and the stub account now holds the
        // new password.
        Net.until(() -> ShadowDialog.getLatestDialog() instanceof RegisterDialog);
        assertEquals("newpass1", LoginApi.accountByPhone(phone).pwd);

        Dialog register = ShadowDialog.getLatestDialog();
        // That dialog comes prefilled with the phone as the account.
        assertEquals(phone, text(register, R.id.lion_dlg_edit_account));
        type(register, R.id.lion_dlg_edit_account_pwd, "newpass1");
        click(register, R.id.lion_dlg_login);
        Net.until(() -> user != null);
        assertEquals(LoginApi.accountByPhone(phone).uid, user.getUid());
    }

    @Test
    public void fastRegistrationBySmsShowsTheSaveAccountDialog() throws Exception {
        String phone = "1370000" + (1000 + accounts++);
        // ClientInfo's static instance is cleared through reflection so it is built again and
        // reads the SIM operator and line number set below.
        Field clientInfo = ClientInfo.class.getDeclaredField("instance");
        clientInfo.setAccessible(true);
        clientInfo.set(null, null);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperator("46000");
        shadowOf(telephony).setLine1Number(phone);
        // The SMS permission is granted and external storage marked mounted before fast
        // registration runs.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SEND_SMS");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        CCPaySdk.getInstance().login(activity, true, listener);
        click(ShadowDialog.getLatestDialog(), R.id.lion_dlg_fast_register);
        SmsManager sms = SmsManager.getDefault();
        // The SDK sends its own SMS; the test waits for it and reads its text.
        Net.until(() -> shadowOf(sms).getLastSentTextMessageParams() != null);
        String content = shadowOf(sms).getLastSentTextMessageParams().getText();
        assertTrue(content.startsWith("CC"));
        // Delivering that text to the stub server as coming from this phone registers the account.
        LoginApi.receiveSms(phone, content);

        Net.until(() -> ShadowDialog.getLatestDialog() instanceof AccountNoticeDialog);
        Dialog save = ShadowDialog.getLatestDialog();
        String notice = text(save, R.id.lion_dlg_notice_ccpay_account_content);
        assertTrue(notice.contains(phone) && notice.contains(LoginApi.accountByPhone(phone).pwd));
        // The user is still null while the save-account notice shows; login completes only after
        // its confirm button.
        assertEquals(null, user);
        click(save, R.id.lion_dlg_notice_ccpay_account_sure);
        Net.until(() -> user != null);
        assertEquals(LoginApi.accountByPhone(phone).uid, user.getUid());
        assertFalse(save.isShowing());
    }

    @Test
    public void fastRegistrationWithoutTheDeviceNumberAsksForThePhone() throws Exception {
        // Same reset of ClientInfo, but no line number is set, so fast registration asks for the
        // phone instead of sending an SMS.
        Field clientInfo = ClientInfo.class.getDeclaredField("instance");
        clientInfo.setAccessible(true);
        clientInfo.set(null, null);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");

        CCPaySdk.getInstance().login(activity, true, listener);
        click(ShadowDialog.getLatestDialog(), R.id.lion_dlg_fast_register);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhoneInputDialog);
    }

    @Test
    public void exitDialogQuitReachesTheListener() {
        boolean[] exited = {false};
        CCPaySdk.getInstance().exitApp(activity, true, () -> exited[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitAppDialog);
        click(dialog, R.id.lion_dlg_close);
        // Close dismisses the exit dialog without calling the listener, so a second exitApp call
        // is needed to reach the sure button.
        assertFalse(exited[0]);
        CCPaySdk.getInstance().exitApp(activity, true, () -> exited[0] = true);
        click(ShadowDialog.getLatestDialog(), R.id.lion_dlg_sure);
        assertTrue(exited[0]);
    }

    @Test
    public void floatButtonOpensTheUserCentre() {
        CCPaySdk.getInstance().showFloating(activity);
        // The floating button is found in the host window's decor view and clicked there.
        activity.getWindow().getDecorView().findViewById(R.id.lion_view_float).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CCPayUserCenterActivity.class.getName(), started.getComponent().getClassName());
        CCPaySdk.getInstance().dismissFloating(activity);
        // After dismissFloating the view can no longer be found in the decor view.
        assertEquals(null, activity.getWindow().getDecorView().findViewById(R.id.lion_view_float));
    }

    /** Registers a new account through the account dialog; user holds the result. */
    private String register() {
        // Each call takes a new counter value, so account names do not repeat within a run.
        String account = "player" + (1000 + accounts++);
        CCPaySdk.getInstance().login(activity, true, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RegisterDialog);
        type(dialog, R.id.lion_dlg_edit_account, account);
        type(dialog, R.id.lion_dlg_edit_account_pwd, "secret123");
        click(dialog, R.id.lion_dlg_register);
        Net.until(() -> user != null);
        // Registering also signs in, so the listener has fired and the 注册成功 toast is the latest
        // one.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        return account;
    }

    /**
     * Sets text on any TextView in the dialog, including an EditText.
     */
    private static void type(Dialog dialog, int id, String value) {
        ((TextView) dialog.findViewById(id)).setText(value);
    }

    private static void click(Dialog dialog, int id) {
        // Presses the view with this id in the dialog.
        dialog.findViewById(id).performClick();
    }

    /**
     * Reads the text of the view with this id in the dialog as a String.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
