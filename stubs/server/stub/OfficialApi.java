/*
 * Stand-in for the official server (HostList / Constant.Api, e.g. https://api.sdk.gamestudio.example):
 * guest login, certification, role collect and sdk pay. Not the real service: it answers from what
 * it is sent, keeps guests, roles and orders in memory, and its payments stay unpaid unless a
 * test's own call marks an order paid.
 */
package stub;

import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class OfficialApi {

    /** device id -> guest uid */
    private static final Map<String, String> GUESTS = new ConcurrentHashMap<>();
    /** token -> uid */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** uid -> last role sent */
    private static final Map<String, Map<String, String>> ROLES = new ConcurrentHashMap<>();
    /** order id -> status ("unpaid" or "paid") */
    private static final Map<String, String> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong UID = new AtomicLong(800000);

    private OfficialApi() {
    }

    public static void install(StubServer s) {
        s.route("/v4/user/guest", r -> {
            String deviceId = r.form.getOrDefault("device_id", "");
            if (deviceId.isEmpty()) {
                return fail("设备信息为空");
            }
            String uid = GUESTS.computeIfAbsent(deviceId, d -> String.valueOf(UID.incrementAndGet()));
            String token = UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(token, uid);
            return ok(new JSONObject().put("uid", uid).put("token", token).put("account", "guest" + uid));
        });
        s.route("/V4/user/certification", r -> {
            String idNo = r.form.getOrDefault("id_no", "");
            if (idNo.isEmpty()) {
                return fail("请输入证件号码");
            }
            LocalDate birth = birthDate(idNo);
            if (birth == null) {
                return fail("证件号码格式不正确");
            }
            boolean adult = Period.between(birth, LocalDate.now()).getYears() >= 18;
            return ok(new JSONObject().put("real_name", r.form.getOrDefault("real_name", "")).put("is_adult", adult ? 1 : 0));
        });
        s.route("/V4/role/collect", r -> {
            String uid = TOKENS.get(r.form.getOrDefault("token", ""));
            if (uid == null) {
                return fail("请先登录");
            }
            ROLES.put(uid, r.form);
            return ok(new JSONObject().put("roleid", r.form.getOrDefault("roleid", "")));
        });
        s.route("/V4/order/sdkpay", r -> {
            if (TOKENS.get(r.form.getOrDefault("token", "")) == null) {
                return fail("请先登录");
            }
            String orderId = r.form.getOrDefault("order_id", "");
            ORDERS.putIfAbsent(orderId, "unpaid");
            return ok(new JSONObject().put("order_id", orderId).put("status", ORDERS.get(orderId)));
        });
    }

    /** Only a test's own call marks an order paid. */
    public static void markPaid(String orderId) {
        ORDERS.put(orderId, "paid");
    }

    /** The last role a guest sent, or null. */
    public static Map<String, String> role(String uid) {
        return ROLES.get(uid);
    }

    /** The birth date in an 18-digit id number (digits 7-14, yyyyMMdd), or null when malformed. */
    private static LocalDate birthDate(String idNo) {
        if (!idNo.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(idNo.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (Exception e) {
            return null;
        }
    }

    private static String ok(JSONObject data) {
        return StubServer.reply(200, "ok", data).toString();
    }

    private static String fail(String msg) {
        return StubServer.reply(400, msg, null).toString();
    }
}
