/*
 * Stand-in for the ccpay API's user-centre calls (user info, nickname, password change, phone bind and
 * change, deletion request, real-name authentication). Not the real service: it works on the accounts
 * LoginApi keeps (the caller is the account of the session token) and keeps the real-name records and
 * the deletion requests in memory. The SMS codes are LoginApi's (v3.user.sendUpdatePhoneSms for a new
 * phone, v3.user.sendSmsToCurrentPhone for the bound one).
 */
package stub;

import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class UserCentreApi {

    /** uid -> real name of the accounts that passed real-name authentication. */
    private static final Map<String, String> realNames = new ConcurrentHashMap<>();
    /** uids whose deletion request is waiting. */
    private static final Set<String> deletionRequests = ConcurrentHashMap.newKeySet();

    private UserCentreApi() {
    }

    public static void install(StubServer s) {
        s.api("v3.user.getUserInfo", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            JSONObject data = new JSONObject();
            data.put("accountName", a.account);
            data.put("nickname", a.nickname);
            data.put("phone", a.phone == null ? "" : a.phone);
            data.put("isAuth", realNames.containsKey(a.uid));
            return StubServer.reply(200, "ok", data);
        });
        s.api("v3.user.updateNickname", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            String nickname = params.optString("nickname").trim();
            if (nickname.length() < 2 || nickname.length() > 15) {
                return StubServer.reply(1007, "昵称需为2-15个字", null);
            }
            a.nickname = nickname;
            return StubServer.reply(200, "昵称修改成功", null);
        });
        s.api("v3.user.updatePassword", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            if (!a.pwd.equals(params.optString("old_password"))) {
                return StubServer.reply(1002, "原密码错误", null);
            }
            LoginApi.changePassword(a, params.optString("new_password"));
            return StubServer.reply(200, "密码修改成功", null);
        });
        s.api("v3.user.bindPhone", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            String phone = params.optString("phone");
            if (a.phone != null) {
                return StubServer.reply(1006, "账号已绑定手机号", null);
            }
            if (LoginApi.accountByPhone(phone) != null) {
                return StubServer.reply(1005, "该手机号已绑定其他账号", null);
            }
            if (!LoginApi.checkCode(phone, params.optString("code"))) {
                return StubServer.reply(1004, "验证码错误", null);
            }
            a.phone = phone;
            return StubServer.reply(200, "手机号绑定成功", null);
        });
        s.api("v3.user.checkCurrentPhoneSms", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            // the code stays valid: v3.user.updatePhone checks it again
            if (a.phone == null || !params.optString("code").equals(LoginApi.lastCode(a.phone))) {
                return StubServer.reply(1004, "验证码错误", null);
            }
            return StubServer.reply(200, "ok", null);
        });
        s.api("v3.user.updatePhone", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            String phone = params.optString("phone");
            String oldCode = params.optString("old_code");
            if (a.phone == null || !oldCode.equals(LoginApi.lastCode(a.phone))) {
                return StubServer.reply(1004, "原手机号验证码错误", null);
            }
            if (LoginApi.accountByPhone(phone) != null) {
                return StubServer.reply(1005, "该手机号已绑定其他账号", null);
            }
            if (!LoginApi.checkCode(phone, params.optString("code"))) {
                return StubServer.reply(1004, "验证码错误", null);
            }
            LoginApi.checkCode(a.phone, oldCode);
            a.phone = phone;
            return StubServer.reply(200, "手机号更换成功", null);
        });
        s.api("v3.user.applyDelete", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            if (!deletionRequests.add(a.uid)) {
                return StubServer.reply(1008, "您已提交过注销申请，请耐心等待", null);
            }
            return StubServer.reply(200, "注销申请已提交，我们将在15个工作日内处理", null);
        });
        s.api("v3.user.realNameAuth", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            String name = params.optString("real_name").trim();
            if (name.isEmpty() || !params.optString("id_card").matches("\\d{17}[\\dXx]")) {
                return StubServer.reply(1011, "姓名或身份证号不正确", null);
            }
            if (realNames.containsKey(a.uid)) {
                return StubServer.reply(1009, "账号已完成实名认证", null);
            }
            realNames.put(a.uid, name);
            return StubServer.reply(200, "实名认证成功", null);
        });
    }

    private static JSONObject expired() {
        return StubServer.reply(LoginApi.CODE_LOGIN_EXPIRED, "登录已失效", null);
    }
}
