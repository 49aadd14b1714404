/*
 * Connects the game to CCPaySdk: it starts the SDK, runs the SDK login followed by a server-side
 * fusion login, creates a server order before handing payment to the SDK, reports role data and
 * forwards activity lifecycle calls. Results flow back to the game through the static callbacks
 * held in SdkState and JqGame, and login outcomes are written into GameConfig. initSdk must run
 * before logout or switchAccount so that the shared logout listener is registered.
 * SdkState.sActivity must be set before paying, exiting or logging out, because those calls use
 * it. The single instance from getInstance keeps the current role and the report flags across
 * calls.
 */
package com.belvenor.jqgamesdk.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belvenor.jqgamesdk.config.GameConfig;
import com.belvenor.jqgamesdk.app.JqApplication;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.common.SdkState;
import com.belvenor.jqgamesdk.fusion.body.ResultAddOrderBody;
import com.belvenor.jqgamesdk.fusion.body.ResultFusionLoginBody;
import com.belvenor.jqgamesdk.result.ICallBack;
import com.belvenor.jqgamesdk.result.SwitchAccountForFloatBallListener;
import com.belvenor.jqgamesdk.utils.RequestBuilder;
import com.belvenor.jqgamesdk.utils.ResourceUtils;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;
import com.belvenor.jqgamesdk.utils.ToastUtils;
import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccsdk.SdkExitAppListener;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkLogoutListener;
import com.garnorio.ccsdk.SdkPayListener;
import com.garnorio.ccsdk.SdkUser;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 对接 CCPaySdk 的登录、支付、角色上报与生命周期
 */

public class SdkManager {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a reference to a
     * partly built object.
     */
    private static volatile SdkManager instance;
    /**
     * Built once in the constructor and registered with CCPaySdk by initSdk; it decides whether an
     * SDK logout is reported to the game as an account switch.
     */
    private SdkLogoutListener logoutListener;
    /**
     * Last role passed to submitRoleInfo; exitApp reads it to send the exit report (type 5) when
     * the role has a uid.
     */
    private RoleInfo currentRole;

    /**
     * Selects report type 3 for the first submitRoleInfo after a login and type 4 for later ones;
     * handleLoginSuccess sets it back to true.
     */
    private boolean firstRoleSubmit = true;
    /**
     * Allows the extra type-2 report for a low-level role once per instance; unlike
     * firstRoleSubmit, nothing here resets it on a new login.
     */
    private boolean needLowLevelReport = true;
    /**
     * True only between logout() and the logout callback that follows, so that callback can tell a
     * requested logout from an account switch.
     */
    private boolean logoutRequested = false;



    private SdkManager(){
        logoutListener = new SdkLogoutListener() {
            @Override
            public void onLoginOut() {
                // A logout that logout() did not ask for, whether from switchAccount or from the
                // SDK itself, is passed on as an account switch.
                if (!logoutRequested){
                    // Read when the callback fires; if no listener is set, the logout goes
                    // unreported.
                    SwitchAccountForFloatBallListener switchAccountListener = JqGame.sSwitchAccountForFloatBallListener;
                    if (switchAccountListener != null){
                        switchAccountListener.onSwitchAccount();
                    }
                }else {
                    // The flag is true in this branch, so this sets it back to false and the next
                    // unrequested logout is again reported as a switch.
                    logoutRequested = !logoutRequested;
                }
            }
        };
    }



    /**
     * Must come before any logout so the SDK holds the listener that tells logout apart from
     * switchAccount.
     */
    public void initSdk(Activity activity) {
        CCPaySdk.getInstance().init(activity);
        CCPaySdk.getInstance().setOnLoginOutListener(logoutListener);
    }

    /**
     * Activity.onActivityResult
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        CCPaySdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 接收新的 Intent，当前无处理
     * @param activity
     * @param intent
     */
    public void handleNewIntent(Activity activity, Intent intent) {

    }

    /**
     * using single pattern get SdkManager's instance
     * @return SdkManager.instance
     */
    public static SdkManager getInstance() {

        // The unsynchronized check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building an instance.
        if (instance == null){
            synchronized (SdkManager.class){
                if (instance == null){
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }


    /**
     * 使用sdk登录游戏
     * @param activity activity
     */
    public void login(Activity activity) {
        // SDK success is not yet the game's login: the uid and token go to fusionLogin, and only
        // the server reply reaches the game's login callback. A cancel produces no callback at
        // all.
        CCPaySdk.getInstance().login(activity, true, new SdkLoginListener() {

            @Override
            public void onLoginCancel() {

            }

            @Override
            public void onLoginFail(String msg) {
                // Uses the same login_fail resource string as the server-side failures, so the
                // game sees one message whatever failed.
                String loginFailedMessage = ResourceUtils.getString(ResourceUtils.getId("login_fail","string"));
                notifyLoginFailed(loginFailedMessage);
            }

            @Override
            public void onLoginSuccess(SdkUser sdkUser) {
                String uid = sdkUser.getUid();
                String token = sdkUser.getToken();
                fusionLogin(uid, token);
            }
        });
    }

    /**
     * 调用融合登录
     * @param uid uid
     * @param token token
     */
    private void fusionLogin(String uid, String token) {
        // Posts the SDK uid and token to the server; the uid, user name and token in the server
        // reply are what the game receives.
        RetrofitUtils.getInstance(false).fusionLogin(RequestBuilder.getInstance().buildFusionLoginBody(uid, token), new Observer<ResultContent<ResultFusionLoginBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultFusionLoginBody> resultFusionLoginResultContent) {
                // The response code is a string, so it is first mapped to a small int type that
                // picks a branch below; for example "30010" becomes TOKEN_IS_NULL (2).
                final String returnCode = resultFusionLoginResultContent.getHead().getResponseCode();
                final int NORMAL_CODE = 0;
                final int IP_LIMIT = 1;
                final int TOKEN_IS_NULL = 2;
                final int KEY_NOT_MATCH = 3;

                int type = -1;
                // Any response code not listed leaves type at -1, which reports login_fail without a
                // toast.
                switch (returnCode){
                    case "00000":
                        type = NORMAL_CODE;
                        break;
                    case "30047":
                        //userIP与IPWhiteList验证未通过,IP限制拦截
                        type = IP_LIMIT;
                        break;
                    case "30010":
                        //用户登录Token不能为空
                        type = TOKEN_IS_NULL;
                        break;
                    case "30002":
                        type = KEY_NOT_MATCH;
                        //商户号或APPID不存在,原因:appid或appKey与服务端不匹配.
                        break;
                    default:
                        break;
                }
                // The three known error codes also show the failure text as a toast; unknown codes
                // and request errors only notify the callback.
                switch (type){
                    case NORMAL_CODE:
                        ResultFusionLoginBody body = resultFusionLoginResultContent.getBody();
                        String uid = body.getUid();
                        String userName = body.getUserName();
                        String token = body.getToken();
                        handleLoginSuccess(uid, userName, token);
                        break;
                    case IP_LIMIT:
                    case TOKEN_IS_NULL:
                    case KEY_NOT_MATCH:
                        String loginFailedMessage = ResourceUtils.getString(ResourceUtils.getId("login_fail","string"));
                        notifyLoginFailed(loginFailedMessage);
                        ToastUtils.show(loginFailedMessage);
                        break;
                    default:
                        notifyLoginFailed(ResourceUtils.getString(ResourceUtils.getId("login_fail","string")));
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request gives the game login_fail and clears the stored login fields,
                // the same as a rejected login.
                String loginFailedMessage = ResourceUtils.getString(ResourceUtils.getId("login_fail","string"));
                notifyLoginFailed(loginFailedMessage);
            }

            @Override
            public void onComplete() {

            }
        });

    }



    /**
     * SDK调用创建融合订单的接口
     * @param paymentInfo paymentInfo
     */
    public void createOrder(final PaymentInfo paymentInfo) {
        // The order is created on the server first; only the orderId it returns is then used to
        // start the SDK payment.
        RetrofitUtils.getInstance(true).addOrder(RequestBuilder.getInstance().buildAddOrderBody(paymentInfo), new Observer<ResultContent<ResultAddOrderBody>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultContent<ResultAddOrderBody> addOrderBodyResultContent) {
                final String SUCCESS = "00000";

                String responseCode = addOrderBodyResultContent.getHead().getResponseCode();
                int type = -1;
                // Only "00000" starts payment. Any other code ends the flow with pay_fail.
                switch (responseCode){
                    case SUCCESS:
                        type = 0;
                        break;
                    default:
                        break;
                }

                switch (type){
                    case 0:
                        //创建订单成功,在sdk中开始支付
                        ResultAddOrderBody resultAddOrderBody = addOrderBodyResultContent.getBody();
                        // This server-issued id is what startPay passes to the SDK as the order
                        // number.
                        String orderId = resultAddOrderBody.getOrderId();
                        startPay(paymentInfo, orderId);
                        break;
                    default:
                        notifyPayFailed(ResourceUtils.getString(ResourceUtils.getId("pay_fail","string")));
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                //网络请求失败
                String payFailed = ResourceUtils.getString(ResourceUtils.getId("pay_fail","string"));
                // notifyPayFailed also shows a toast, unlike the login failure path.
                notifyPayFailed(payFailed);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 开始创建订单后的调用支付流程
     * @param paymentInfo paymentInfo
     * @param orderId orderId
     */
    private void startPay(PaymentInfo paymentInfo, String orderId){
        // Server id, amount and role level must be decimal integer strings, because
        // Integer.parseInt throws NumberFormatException on anything else, such as "S1".
        PlayUserInfo playUserInfo =new PlayUserInfo();
        playUserInfo.setDataType(4);
        playUserInfo.setServerID(Integer.parseInt(paymentInfo.getServerId()));
        // Falls back to the server id when no server name is given: id "12" with an empty name
        // sends "12" as the name.
        playUserInfo.setServerName(TextUtils.isEmpty(paymentInfo.getServerName())?paymentInfo.getServerId():paymentInfo.getServerName());
        playUserInfo.setMoneyNum(Integer.parseInt(paymentInfo.getOrderAmount()));
        // Creation and level-up times are both set to now in whole seconds; for example 5,250 ms
        // becomes 5.
        playUserInfo.setRoleCreateTime(System.currentTimeMillis() / 1000);//时间戳
        playUserInfo.setRoleGender(1);
        playUserInfo.setRoleID(paymentInfo.getUid());
        playUserInfo.setRoleLevel(Integer.parseInt(paymentInfo.getRoleLevel()));
        playUserInfo.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
        playUserInfo.setRoleName(paymentInfo.getRoleName());
        playUserInfo.setVip("1");
        // The SDK reports back through onPayResult; only status 200 and 201 reach the game, so any
        // other status leaves the pay callback uncalled.
        CCPaySdk.getInstance().pay4OLGame(SdkState.sActivity,orderId, null, paymentInfo.getSubject(),
                paymentInfo.getOrderAmount(),paymentInfo.getExtraInfo(), playUserInfo, new SdkPayListener() {
                    @Override
                    public void onPayResult(int status, String message, String orderId) {
                        if (status == 200){
                            //成功
                            String paySuccess = ResourceUtils.getString(ResourceUtils.getId("pay_success","string"));
                            notifyPaySuccess(paySuccess);

                        }else  if (status == 201){
                            //支付失败
                            String payFailed = ResourceUtils.getString(ResourceUtils.getId("pay_fail","string"));
                            notifyPayFailed(payFailed);
                        }
                    }
                });
    }



    /**
     * 退出游戏
     */
    public void exitApp() {
        // When the SDK calls onExitApp, the steps run in this order: exit report, hide the
        // floating view, the game's onExit, the SDK kill, finishing activities, then killing the
        // process.
        CCPaySdk.getInstance().exitApp(SdkState.sActivity,true, new SdkExitAppListener() {

            @Override
            public void onExitApp() {
                //退出游戏
                if (JqGame.sOnExitListener != null) {
                    // Reached only when JqGame.sOnExitListener is set; the type-5 exit report is
                    // sent only for a role with a non-empty uid.
                    if (currentRole != null && (!TextUtils.isEmpty(currentRole.getUid()))) {
                        submitRoleData(currentRole, 5);
                    }
                    //关闭悬浮
                    CCPaySdk.getInstance().dismissFloating(SdkState.sActivity);
                    //退出游戏
                    JqGame.sOnExitListener.onExit();
                    // The cast requires the app's Application to be JqApplication or a subclass;
                    // otherwise a ClassCastException stops the exit here, after onExit has already
                    // run.
                    JqApplication application = (JqApplication)(SdkState.sActivity.getApplication());
                    CCPaySdk.getInstance().killApp(SdkState.sActivity);
                    // Every tracked activity is finished before killProcess ends the process,
                    // because nothing after killProcess runs.
                    application.finishAllActivity();
                    // kill self
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

            }
        });
    }



    /**
     * 提交角色数据到服务器
     * @param roleInfo roleInfo
     * @param dataType dataType
     */
    private void submitRoleData(RoleInfo roleInfo, int dataType) {
        // Only type 5, the exit report from exitApp, is sent; any other type returns without an
        // SDK call. The fields match those built by buildRoleInfo.
        if (dataType == 5) {
            PlayUserInfo info = new PlayUserInfo();
            info.setDataType(dataType);
            info.setServerID(Integer.parseInt((roleInfo.getGameServerId())));//服务器ID 为int
            info.setServerName(roleInfo.getGameServerId());
            if (1 != dataType) {
                info.setMoneyNum(0);
                info.setRoleCreateTime(System.currentTimeMillis() / 1000);//时间戳
                info.setRoleGender(1);
                info.setRoleID(roleInfo.getUid());
                info.setRoleLevel(Integer.parseInt(roleInfo.getRoleLev()));
                info.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
                info.setRoleName(roleInfo.getRoleName());
                info.setVip("1");
            }
            CCPaySdk.getInstance().submitExtraData(info);
        }
    }

    /**
     * 切换当前的用户
     */
    public void switchAccount() {
        // Clearing the flag makes the listener treat the coming logout callback as an account
        // switch.
        logoutRequested = false;
        CCPaySdk.getInstance().logout(SdkState.sActivity);

    }

    /**
     * 使用sdk注销当前的用户
     */
    public void logout() {
        // Set before the SDK call so the listener sees it; the listener then clears it and reports
        // no switch.
        logoutRequested = true;
        CCPaySdk.getInstance().logout(SdkState.sActivity);
    }


    /**
     * @param activity activity
     */
    public void onActivityCreate(Activity activity) {
        CCPaySdk.getInstance().onCreate(activity);
    }


    public void onActivityStart(Activity activity) {

    }


    public void onActivityPause(Activity activity) {
        CCPaySdk.getInstance().onPause(activity);
    }


    public void onActivityRestart(Activity activity) {
        CCPaySdk.getInstance().onRestart(activity);
    }


    public void onActivityResume(Activity activity) {
        CCPaySdk.getInstance().onResume(activity);
    }


    public void onActivityDestroy(Activity activity) {

    }


    public void onActivityStop(Activity activity) {
        CCPaySdk.getInstance().onStop(activity);
    }

    /**
     * 提交角色信息
     * @param roleInfo
     */
    public void submitRoleInfo(RoleInfo roleInfo){
        // Saved first, so exitApp has a role even if a report below throws on a non-numeric level
        // or server id.
        currentRole = roleInfo;
        //低等级时只额外上报一次
        if (Integer.parseInt((roleInfo.getRoleLev()))<=2&&needLowLevelReport) {
            needLowLevelReport = false;
            CCPaySdk.getInstance().submitExtraData(buildRoleInfo(roleInfo, 2));
        }

        // After a new login the first call sends type 3 and every later call sends type 4, until
        // handleLoginSuccess resets the flag.
        if (firstRoleSubmit){
            firstRoleSubmit = false;
            CCPaySdk.getInstance().submitExtraData(buildRoleInfo(roleInfo, 3));
        }else {
            CCPaySdk.getInstance().submitExtraData(buildRoleInfo(roleInfo, 4));
        }
    }

    private void notifyPaySuccess(String message){
        // Reads the shared callback on each call; with none set, the success is dropped and no
        // toast is shown.
        ICallBack<String> payCallBack = SdkState.sPayCallBack;
        if (payCallBack != null){
            payCallBack.onSuccess(message);
        }
    }


    private void notifyPayFailed(String message){
        ToastUtils.show(message);
        ICallBack<String> payCallBack = SdkState.sPayCallBack;
        if (payCallBack != null){
            payCallBack.onFail(message);
        }
    }


    /**
     * Clears the stored user id, token and login name to empty strings so that later reads don't
     * see a previous login.
     */
    private void notifyLoginFailed(String message){
        GameConfig.userId = "";
        GameConfig.token = "";
        GameConfig.loginName = "";

        ICallBack<LoginInfo> loginCallBack = SdkState.sLoginCallBack;
        if (loginCallBack != null){
            loginCallBack.onFail(message);
        }
    }

    /**
     * 融合登录成功后保存登录信息并回调
     */
    private void handleLoginSuccess(String uid, String userName, String token){

        // Reset so the first role report after this login is type 3 again.
        firstRoleSubmit = true;
        CCPaySdk.getInstance().showFloating(SdkState.sActivity);
        GameConfig.token = token;
        LoginInfo loginInfo = new LoginInfo(uid, token);
        ICallBack<LoginInfo> loginCallBack = SdkState.sLoginCallBack;
        if (loginCallBack != null){
            // loginName is stored only when a login callback is registered; the token is stored
            // either way, and userId is not set here.
            GameConfig.loginName = userName;
            loginCallBack.onSuccess(loginInfo);
        }
    }


    /**
     * Every type except 1 gets the full role fields; type 1 sends only the type and the server id,
     * with the id also used as the server name. The server id and level must parse as integers.
     */
    private PlayUserInfo buildRoleInfo(RoleInfo roleInfo, int dataType) {
        PlayUserInfo info = new PlayUserInfo();
        info.setDataType(dataType);
        info.setServerID(Integer.parseInt((roleInfo.getGameServerId())));//服务器ID 为int
        info.setServerName(roleInfo.getGameServerId());
        if (1 != dataType) {
            info.setMoneyNum(0);
            info.setRoleCreateTime(System.currentTimeMillis() / 1000);//时间戳
            info.setRoleGender(1);
            info.setRoleID(roleInfo.getUid());
            info.setRoleLevel(Integer.parseInt(roleInfo.getRoleLev()));
            info.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
            info.setRoleName(roleInfo.getRoleName());
            info.setVip("1");
        }
        return info;
    }

}
