/*
 * Implements the entry points a game calls: it keeps the current game activity and application,
 * saves the last account and password in the ccpay_account preferences, and drives login, logout,
 * the floating button, payment, role reporting and exit. A login success goes through
 * LoginResultListener, which sets the token on ApiClient and the uid on SDK before the game's
 * listener runs; logout clears both. Payment is a round trip: pay4OLGame stores the listener and
 * starts the cashier with REQUEST_CODE_PAY, and onActivityResult answers that listener once. init
 * loads settings through SDK.init and fetches the exit ad that exitApp shows later.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.bean.ExitAdBean;
import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccpay.bean.RegisterUserBean;
import com.garnorio.ccpay.dialog.ExitAppDialog;
import com.garnorio.ccpay.dialog.LoginManager;
import com.garnorio.ccpay.dialog.SystemMsgDialog;
import com.garnorio.ccpay.manager.ActivityStackManager;
import com.garnorio.ccpay.request.ApiClient;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.ResultPair;
import com.garnorio.ccpay.request.api.ExitAdRequest;
import com.garnorio.ccpay.request.api.SubmitRoleRequest;
import com.garnorio.ccpay.utils.navigation.CommonNavigator;
import com.garnorio.ccpay.utils.navigation.UserNavigator;
import com.garnorio.ccsdk.SdkExitAppListener;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkLogoutListener;
import com.garnorio.ccsdk.SdkPayListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 对接入方（渠道层）提供的入口: login, logout, the floating button, pay, role report and exit.
 */
public class CCPaySdk {

    /** 收银台的请求码 */
    private static final int REQUEST_CODE_PAY = 0x6401;
    /** 记住的账号 */
    private static final String PREFS_NAME = "ccpay_account";
    /**
     * The password is saved beside the account so that login can go straight to LoginDialog;
     * logout removes only KEY_PWD.
     */
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PWD = "pwd";

    /**
     * Created lazily by getInstance; the fields below are process-wide state shared by every
     * caller.
     */
    private static CCPaySdk instance;

    private Application application;
    /**
     * The latest activity passed to onCreate, init, login or onResume.
     */
    private Activity activity;
    private SdkLogoutListener logoutListener;
    /**
     * Set by pay4OLGame and cleared by onActivityResult before it calls back, so each payment is
     * answered at most once.
     */
    private SdkPayListener payListener;
    /**
     * Null until ExitAdCallback succeeds; exitApp passes whatever it holds at that moment.
     */
    private ExitAdBean exitAd;
    /**
     * The single floating button, or null. Its context is the activity it was inflated for, which
     * showFloating and onResume compare against.
     */
    private View floatView;

    /**
     * Synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized CCPaySdk getInstance() {
        if (instance == null) {
            instance = new CCPaySdk();
        }
        return instance;
    }

    public void attachBaseContext(Application application, Context base) {
        this.application = application;
    }

    /**
     * Application.onCreate and the game activity's onCreate: the activity becomes the one the SDK shows on.
     */
    public void onCreate(Context context) {
        // Only Activity and Application contexts are kept; any other kind of context is ignored.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof Application) {
            application = (Application) context;
        }
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onTerminate() {
        // Releases only the login dialogs; unlike killApp, it leaves the floating button and the
        // activity stack alone.
        LoginManager.getInstance().onDestroy();
    }

    /**
     * Keeps the game activity and reads the shipped settings; the exit ad is fetched for later.
     */
    public void init(Activity activity) {
        this.activity = activity;
        // Taking the application from the activity gives submitExtraData a context even when
        // attachBaseContext and onCreate were not called.
        this.application = activity.getApplication();
        // SDK.init runs first so the settings are loaded before ExitAdRequest is built and sent.
        SDK.getInstance().init(activity);
        // The reply arrives later in ExitAdCallback; until then exitAd stays null.
        new ExitAdRequest(activity, new ExitAdCallback()).execute();
    }

    public void setOnLoginOutListener(SdkLogoutListener listener) {
        this.logoutListener = listener;
        // Kept here for logout() and also handed to ApiClient.
        ApiClient.getInstance().setLogoutListener(listener);
    }

    /**
     * A remembered account logs in at once (LoginDialog); otherwise the account dialog opens.
     */
    public void login(Activity activity, boolean showDialog, SdkLoginListener listener) {
        this.activity = activity;
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String account = prefs.getString(KEY_ACCOUNT, "");
        String pwd = prefs.getString(KEY_PWD, "");
        // Wrapping the game's listener lets a success set the session and save the account before
        // the game hears of it.
        SdkLoginListener loginListener = new LoginResultListener(activity, listener);
        // Both values must be non-empty. After logout the password is gone, so for example account
        // "a1" with pwd "" opens the register dialog with "a1" filled in.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            LoginManager.getInstance().showLoginDialog(activity, account, pwd, null, loginListener);
        } else {
            // account is "" here when nothing has been saved yet.
            LoginManager.getInstance().showRegisterDialog(activity, account, "", null, loginListener);
        }
    }

    /**
     * Ends the session; the next login shows the account dialog with the account filled in.
     */
    public void logout(Activity activity) {
        // The token and uid are cleared first, before the game's listener is told.
        ApiClient.getInstance().clearToken();
        SDK.getInstance().setUserId(null);
        // Only the password is removed, so the next login() finds just the account and opens the
        // register dialog with it filled in.
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(KEY_PWD).apply();
        dismissFloating(activity);
        if (logoutListener != null) {
            // The game's listener runs last, after the session, the saved password and the
            // floating button are gone.
            logoutListener.onLoginOut();
        }
    }

    /**
     * 悬浮按钮: a small button over the game that opens the user centre.
     */
    public void showFloating(Activity activity) {
        // Showing again on the same activity does nothing. On another activity the old button is
        // removed first, so only one button exists at a time.
        if (floatView != null) {
            if (floatView.getContext() == activity) {
                return;
            }
            dismissFloating(activity);
        }
        // Inflated with the target activity as its context, which is how onResume later tells
        // where the button lives.
        floatView = View.inflate(activity, R.layout.lion_view_float, null);
        floatView.setOnClickListener(new FloatClickListener(activity));
        // The button is added straight to the decor view, pinned to the left edge and centred
        // vertically, so it sits over the game without changing the game's own layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(floatView, params);
    }

    public void dismissFloating(Activity activity) {
        // A button with no parent is just dropped; the field is cleared in either case.
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }

    /**
     * Opens the cashier; its result comes back through onActivityResult.
     */
    public void pay4OLGame(Activity activity, String transactionNo, String productId, String productTitle,
                           String orderAmount, String ext, PlayUserInfo playUserInfo, SdkPayListener listener) {
        // Only one payment listener is kept; a new call replaces one that was never answered.
        this.payListener = listener;
        // The order carries only the amount and the game's transaction number. The cashier is
        // started by class name with the other fields and REQUEST_CODE_PAY, so its result can be
        // matched here.
        EntityOrderInfoBean order = new EntityOrderInfoBean();
        order.money = orderAmount;
        order.partnerTransactionNo = transactionNo;
        CommonNavigator.startActivityByName(activity, "com.garnorio.ccpay.app.user.MyOrderCCSdkActivity", order,
                transactionNo, productId, productTitle, ext, "1", orderAmount, REQUEST_CODE_PAY);
    }

    /**
     * The cashier answers with status 200 (paid), 201 (failed) or 203 (cancelled).
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results with another request code, or with no waiting listener, are ignored; this also
        // drops a second result after one has been delivered.
        if (requestCode != REQUEST_CODE_PAY || payListener == null) {
            return;
        }
        SdkPayListener listener = payListener;
        // Cleared before the callback, so the same listener cannot be answered twice.
        payListener = null;
        // A missing result intent counts as cancelled, with no transaction number.
        if (data == null) {
            listener.onPayResult(203, "支付取消", null);
            return;
        }
        // A missing status means failure (201). Any code other than 200 or 203 gets the failure
        // message; for example, 205 yields "支付失败" and is passed on unchanged.
        int status = data.getIntExtra("status", 201);
        String message = status == 200 ? "支付成功" : status == 203 ? "支付取消" : "支付失败";
        listener.onPayResult(status, message, data.getStringExtra("partnerTransactionNo"));
    }

    public void submitExtraData(PlayUserInfo info) {
        // Uses the application rather than an activity; it is set by attachBaseContext, onCreate
        // or init.
        new SubmitRoleRequest(application, info, new HttpCallback()).execute();
    }

    /**
     * 退出确认: quitting calls onExitApp, continuing just closes the dialog.
     */
    public void exitApp(Activity activity, boolean showDialog, SdkExitAppListener listener) {
        // Builds a new dialog on each call and passes exitAd as currently held. The wrapper makes
        // a null SdkExitAppListener harmless.
        new ExitAppDialog(activity).setOutBean(exitAd).setListener(new ExitAppClickListener(listener)).show();
    }

    /**
     * Closes the SDK's dialogs and screens before the game ends its process.
     */
    public void killApp(Activity activity) {
        // Clears the floating button field, so a later showFloating starts fresh.
        dismissFloating(activity);
        LoginManager.getInstance().onDestroy();
        ActivityStackManager.getInstance().onActivityDestroy();
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    /**
     * A floating button shown on another activity follows the game to the one resumed.
     */
    public void onResume(Activity activity) {
        // The resumed activity is recorded first, so later calls show on it.
        this.activity = activity;
        // Only a button already shown on another activity moves here. None is created if
        // showFloating was never called, and a button on this activity stays where it is.
        if (floatView != null && floatView.getContext() != activity) {
            showFloating(activity);
        }
    }

    public void onStop(Activity activity) {
    }

    /**
     * Remembers the account, starts the session (token and uid on every request) and hands the
     * user on.
     */
    private static class LoginResultListener implements SdkLoginListener {
        final Context context;
        final SdkLoginListener listener;

        LoginResultListener(Context context, SdkLoginListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onLoginSuccess(SdkUser user) {
            // Session state is set before the game's callback, so requests made from that callback
            // already have the token and uid.
            ApiClient.getInstance().setToken(user.getToken());
            SDK.getInstance().setUserId(user.getUid());
            // Only RegisterUserBean carries account and pwd, so any other kind of user leaves the
            // saved login untouched.
            if (user instanceof RegisterUserBean) {
                RegisterUserBean bean = (RegisterUserBean) user;
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                        .putString(KEY_ACCOUNT, bean.account).putString(KEY_PWD, bean.pwd).apply();
            }
            listener.onLoginSuccess(user);
            // The system message popup is shown after the game has received its user.
            SystemMsgDialog.showPopupMessage(context);
        }

        /**
         * Failure and cancel pass straight through; nothing is saved or cleared.
         */
        @Override
        public void onLoginFail(String msg) {
            listener.onLoginFail(msg);
        }

        @Override
        public void onLoginCancel() {
            listener.onLoginCancel();
        }
    }

    private static class FloatClickListener implements View.OnClickListener {
        /**
         * The activity the button was made for; the user centre opens from it.
         */
        final Activity activity;

        FloatClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            UserNavigator.openUserCenter(activity);
        }
    }

    private static class ExitAppClickListener implements View.OnClickListener {
        final SdkExitAppListener listener;

        ExitAppClickListener(SdkExitAppListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // With a null listener, the quit button does nothing here.
            if (listener != null) {
                listener.onExitApp();
            }
        }
    }

    private class ExitAdCallback extends HttpCallback {
        @Override
        public void onSuccess(Object result) {
            // The base handling runs first, and then the ad is stored.
            super.onSuccess(result);
            // Expects a ResultPair whose second item is the ExitAdBean; each success replaces the
            // stored ad.
            exitAd = (ExitAdBean) ((ResultPair) result).second;
        }
    }
}
