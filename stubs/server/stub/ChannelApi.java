/*
 * Stand-in for the jqgame channel adapter server (RetrofitUtils, http://channel.jqgame.example/):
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

    /** The game the adapter server knows (the values in src/main/assets/jqgame.properties). */
    static final String APP_ID = "jq10001";
    static final String APP_KEY = "jqkey7f3a91c2";

    /** token issued by fusion login -> channel uid */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** order id -> the add-order request */
    private static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong ORDER_NUMBER = new AtomicLong(100000);

    private ChannelApi() {
    }

    public static void install(StubServer s) {
        s.route("/fusion/login", r -> {
            JSONObject sent = new JSONObject(r.text());
            if (!APP_ID.equals(sent.optString("appId")) || !APP_KEY.equals(sent.optString("appKey"))) {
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
            JSONObject sent = new JSONObject(r.text());
            if (!APP_ID.equals(sent.optString("appId")) || !APP_KEY.equals(sent.optString("appKey"))) {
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
