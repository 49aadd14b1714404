/*
 * Stand-in for the jqgame channel adapter server (RetrofitUtils, https://channel.jqgame.example/):
 * fusion login and add order. Not the real service: it answers from what it is sent and keeps the
 * tokens and orders it issued in memory.
 */
package stub;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ChannelApi {

    /** The game the adapter server knows (at first the values in src/main/assets/jqgame.properties). */
    private static volatile String appId = "jq10001";
    private static volatile String appKey = "jqkey7f3a91c2";
    /** While true the server is down for maintenance and answers every call with 99999. */
    private static volatile boolean maintenance;

    /** token issued by fusion login -> channel uid */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** order id -> the add-order request */
    private static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong ORDER_NUMBER = new AtomicLong(100000);

    private ChannelApi() {
    }

    public static void install(StubServer s) {
        s.route("/fusion/login", r -> {
            if (maintenance) {
                return result("99999", null);
            }
            JSONObject sent = new JSONObject(r.text());
            if (!appId.equals(sent.optString("appId")) || !appKey.equals(sent.optString("appKey"))) {
                return result("30002", null);
            }
            if (sent.optString("token").isEmpty()) {
                return result("30010", null);
            }
            String uid = "jq" + sent.optString("uid");
            String token = UUID.nameUUIDFromBytes((uid + ":" + sent.optString("token")).getBytes()).toString().replace("-", "");
            TOKENS.put(token, uid);
            return result("00000", new JSONObject().put("uid", uid).put("userName", "jq_user_" + sent.optString("uid")).put("token", token));
        });
        s.route("/fusion/order/add", r -> {
            if (maintenance) {
                return result("99999", null);
            }
            JSONObject sent = new JSONObject(r.text());
            if (!appId.equals(sent.optString("appId")) || !appKey.equals(sent.optString("appKey"))) {
                return result("30002", null);
            }
            String token = r.header("token");
            if (token == null || !TOKENS.containsKey(token)) {
                return result("30010", null);
            }
            String orderId = "JQ" + ORDER_NUMBER.incrementAndGet();
            ORDERS.put(orderId, sent);
            return result("00000", new JSONObject().put("orderId", orderId));
        });
    }

    /** Sets the app id and key the server takes (the server's own settings). */
    public static void settings(String id, String key) {
        appId = id;
        appKey = key;
    }

    /** Takes the server down for maintenance, or brings it back. */
    public static void maintenance(boolean on) {
        maintenance = on;
    }

    /** The add-order request stored under an order id, or null. */
    public static JSONObject order(String orderId) {
        return ORDERS.get(orderId);
    }

    private static String result(String responseCode, JSONObject body) throws Exception {
        JSONObject o = new JSONObject().put("head", new JSONObject().put("responseCode", responseCode));
        if (body != null) {
            o.put("body", body);
        }
        return o.toString();
    }
}
