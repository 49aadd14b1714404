/*
 * Stand-in for the fusion server (fusion.valrovan.example), not the real service: the init that
 * hands out an access token, the fusion login that maps a channel account to a union account, and
 * the pay request that creates a fusion order. Requests are form posts; replies are
 * {code, msg, data} with code 0 for success. Everything is kept in memory.
 */
package stub;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class FusionApi {

    /** The app registered on the fusion server: the values shipped in src/main/assets/fusion.properties. */
    static final String APP_ID = "10001";
    static final String APP_KEY = "f3a9c2e7b1d84c60";

    /** access token -> app id. */
    static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** channel uid -> union uid. */
    static final Map<String, String> unionUids = new ConcurrentHashMap<>();
    /** fusion order id -> the pay request as sent. */
    public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private static final AtomicInteger sequence = new AtomicInteger(100000);

    public static void install(StubServer s) {
        s.route("/sdk/app/initialize", r -> {
            if (!APP_ID.equals(r.form.get("appid")) || !APP_KEY.equals(r.form.get("appsecret"))) {
                return reply(1001, "appid 或 appsecret 错误", null);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, APP_ID);
            return reply(0, "ok", new JSONObject().put("access_token", token));
        });
        s.route("/sdk/user/login", r -> {
            if (!tokens.containsKey(String.valueOf(r.form.get("access_token")))) {
                return reply(1002, "access_token 无效", null);
            }
            JSONObject param = new JSONObject(r.form.get("login_param"));
            String uid = param.optString("uid");
            if (uid.isEmpty() || param.optString("token").isEmpty()) {
                return reply(1003, "渠道登录参数为空", null);
            }
            boolean isNew = !unionUids.containsKey(uid);
            String unionUid = unionUids.computeIfAbsent(uid, k -> String.valueOf(sequence.incrementAndGet()));
            String ext = new JSONObject().put("is_new", isNew).put("channel_uid", uid).toString();
            return reply(0, "ok", new JSONObject()
                    .put("union_uid", unionUid)
                    .put("login_token", UUID.randomUUID().toString().replace("-", ""))
                    .put("account", "ln" + unionUid)
                    .put("ext", URLEncoder.encode(ext, StandardCharsets.UTF_8))
                    .put("channel_uid", uid));
        });
        s.route("/sdk/pay/request", r -> {
            if (!tokens.containsKey(String.valueOf(r.form.get("access_token")))) {
                return reply(1002, "access_token 无效", null);
            }
            long amount;
            try {
                amount = Long.parseLong(r.form.get("amount"));
            } catch (NumberFormatException e) {
                return reply(1004, "金额错误", null);
            }
            String orderId = "F" + sequence.incrementAndGet();
            orders.put(orderId, r.form);
            return reply(0, "ok", new JSONObject()
                    .put("order_id", orderId)
                    .put("gold", String.valueOf(amount))
                    .put("cp_goodName", r.form.get("order_name"))
                    .put("ext", r.form.get("ext"))
                    .put("cp_amount", amount));
        });
    }

    static String reply(int code, String msg, JSONObject data) {
        return StubServer.reply(code, msg, data).toString();
    }
}
