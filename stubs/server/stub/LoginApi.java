/*
 * Stand-in for the ccpay API's account calls (login, register, SMS codes, password reset, one-key SMS
 * registration, role report, exit ad). Not the real service: accounts live in memory with their uid,
 * password, phone and session token; an SMS code is made per phone and kept here instead of being
 * texted (a test reads it with lastCode, as the user would read the SMS); a registration SMS reaches
 * the server only when a test hands it in with receiveSms, as the carrier's gateway would.
 * Other parts of the stand-in reach the accounts through the public static methods.
 */
package stub;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoginApi {

    /** Code the client takes as "this phone has an account already" in the one-key registration. */
    public static final int CODE_PHONE_SMS_REGISTERED = 10105;
    /** Code that ends the session on the client (ApiRequest: forced logout). */
    public static final int CODE_LOGIN_EXPIRED = 1010;

    /** One account. token is the current session (null when signed out or after a password reset). */
    public static final class Account {
        public String uid;
        public String account;
        public String pwd;
        public String phone;
        public String nickname;
        public String token;
    }

    private static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, String> registrationSms = new ConcurrentHashMap<>();
    private static final Map<String, List<JSONObject>> roles = new ConcurrentHashMap<>();
    private static final AtomicInteger nextUid = new AtomicInteger(10001);
    private static final Random random = new Random();

    private LoginApi() {
    }

    public static void install(StubServer s) {
        s.api("v3.user.login", (params, request) -> {
            Account a = find(params.optString("account"));
            if (a == null) {
                return StubServer.reply(1001, "账号不存在", null);
            }
            if (!a.pwd.equals(params.optString("password"))) {
                return StubServer.reply(1002, "密码错误", null);
            }
            return userReply(a, false);
        });
        s.api("v3.user.register", (params, request) -> {
            String name = params.optString("account");
            if (name.isEmpty()) {
                // 游客: the server picks the account and password
                return userReply(create("guest" + (100000 + random.nextInt(900000)), randomPassword(), null), true);
            }
            if (find(name) != null) {
                return StubServer.reply(1003, "账号已存在", null);
            }
            return userReply(create(name, params.optString("password"), null), false);
        });
        s.api("v3.user.phoneRegister", (params, request) -> {
            String phone = params.optString("phone");
            if (accountByPhone(phone) != null) {
                return StubServer.reply(1005, "该手机号已注册，请直接登录", null);
            }
            if (!checkCode(phone, params.optString("code"))) {
                return StubServer.reply(1004, "验证码错误", null);
            }
            return userReply(create(phone, params.optString("password"), phone), false);
        });
        s.api("v3.user.sendRegisterSms", (params, request) -> {
            String phone = params.optString("phone");
            if (accountByPhone(phone) != null) {
                return StubServer.reply(1005, "该手机号已注册，请直接登录", null);
            }
            return sent(phone);
        });
        s.api("v3.user.sendResetPasswordSms", (params, request) -> {
            String phone = params.optString("phone");
            if (accountByPhone(phone) == null) {
                return StubServer.reply(1001, "该手机号未绑定账号", null);
            }
            return sent(phone);
        });
        s.api("v3.user.sendUpdatePhoneSms", (params, request) -> {
            if (accountOf(request) == null) {
                return StubServer.reply(CODE_LOGIN_EXPIRED, "登录已失效", null);
            }
            String phone = params.optString("phone");
            if (accountByPhone(phone) != null) {
                return StubServer.reply(1005, "该手机号已绑定其他账号", null);
            }
            return sent(phone);
        });
        s.api("v3.user.sendSmsToCurrentPhone", (params, request) -> {
            Account a = accountOf(request);
            if (a == null) {
                return StubServer.reply(CODE_LOGIN_EXPIRED, "登录已失效", null);
            }
            if (a.phone == null) {
                return StubServer.reply(1006, "账号未绑定手机号", null);
            }
            return sent(a.phone);
        });
        s.api("v3.user.resetPassword", (params, request) -> {
            String phone = params.optString("phone");
            Account a = accountByPhone(phone);
            if (a == null) {
                return StubServer.reply(1001, "该手机号未绑定账号", null);
            }
            if (!checkCode(phone, params.optString("code"))) {
                return StubServer.reply(1004, "验证码错误", null);
            }
            changePassword(a, params.optString("password"));
            // sessions made with the old password end
            a.token = null;
            return StubServer.reply(200, "ok", null);
        });
        s.api("v3.user.getRegisterInfo", (params, request) -> {
            String body = "ZC" + (10000000 + random.nextInt(90000000));
            JSONObject info = new JSONObject();
            info.put("type", "normal");
            info.put("retryTimes", 30);
            info.put("smsNumber", "10690000000001");
            info.put("smsBody", body);
            info.put("sendType", "send_sms");
            info.put("sendSms", true);
            return StubServer.reply(200, "ok", info);
        });
        s.api("v3.user.fastRegister", (params, request) -> {
            String content = params.optString("smsContent");
            String sender = registrationSms.get(content);
            if (sender == null) {
                return StubServer.reply(10100, "尚未收到注册短信", null);
            }
            registrationSms.remove(content);
            if (accountByPhone(sender) != null) {
                return StubServer.reply(CODE_PHONE_SMS_REGISTERED, "该手机号已注册，请使用手机号登录", null);
            }
            return userReply(create(sender, randomPassword(), sender), true);
        });
        s.api("v3.user.submitRoleInfo", (params, request) -> {
            Account a = accountOf(request);
            if (a == null) {
                return StubServer.reply(CODE_LOGIN_EXPIRED, "登录已失效", null);
            }
            roles.computeIfAbsent(a.uid, k -> new ArrayList<>()).add(params);
            return StubServer.reply(200, "ok", null);
        });
        s.api("v3.ad.getExitAd", (params, request) -> {
            JSONObject ad = new JSONObject();
            ad.put("imageUrl", "");
            ad.put("linkUrl", "");
            return StubServer.reply(200, "暂无退出广告", ad);
        });
    }

    /** The account of the session token in the request's X-Client-User header, or null. */
    public static Account accountOf(StubServer.Request request) {
        String user = request.header("X-Client-User");
        if (user == null || user.isEmpty()) {
            return null;
        }
        try {
            return accountByToken(new JSONObject(user).optString("authorization_token"));
        } catch (Exception e) {
            return null;
        }
    }

    public static Account accountByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    public static Account accountByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    /** The account with this account name or phone, or null. */
    public static Account accountByName(String name) {
        return name == null ? null : find(name);
    }

    public static Account accountByUid(String uid) {
        return uid == null ? null : accounts.get(uid);
    }

    /** Makes a new code for the phone (replacing an earlier one) and returns it. */
    public static String issueCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        return code;
    }

    /** The code last sent to the phone and not used yet, as the user reads it from the SMS; null if none. */
    public static String lastCode(String phone) {
        return codes.get(phone);
    }

    /** True when the code is the one sent to the phone; a code can be used once. */
    public static boolean checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    public static void changePassword(Account account, String pwd) {
        account.pwd = pwd;
    }

    /** The carrier's gateway hands in a registration SMS: its sender and text. */
    public static void receiveSms(String sender, String content) {
        registrationSms.put(content, sender);
    }

    /** The roles reported for the uid, oldest first. */
    public static List<JSONObject> roles(String uid) {
        return roles.getOrDefault(uid, new ArrayList<>());
    }

    /** Account names and bound phones both log in. */
    private static Account find(String name) {
        for (Account a : accounts.values()) {
            if (name.equals(a.account) || name.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    private static Account create(String name, String pwd, String phone) {
        Account a = new Account();
        a.uid = String.valueOf(nextUid.getAndIncrement());
        a.account = name;
        a.nickname = name;
        a.pwd = pwd;
        a.phone = phone;
        accounts.put(a.uid, a);
        return a;
    }

    private static JSONObject sent(String phone) {
        issueCode(phone);
        return StubServer.reply(200, "验证码已发送", null);
    }

    /** A new session for the account: uid, token and account (and the password when the server made it). */
    private static JSONObject userReply(Account a, boolean withPassword) throws Exception {
        a.token = UUID.randomUUID().toString().replace("-", "");
        JSONObject data = new JSONObject();
        data.put("uid", a.uid);
        data.put("token", a.token);
        data.put("account", a.account);
        if (withPassword) {
            data.put("pwd", a.pwd);
        }
        return StubServer.reply(200, "ok", data);
    }

    private static String randomPassword() {
        return String.valueOf(10000000 + random.nextInt(90000000));
    }
}
