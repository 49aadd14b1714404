/*
 * Stand-in for the ccpay API's help, feedback and system-message calls and for the web pages the
 * SDK opens in its WebView (a system message; the user agreement, userAgreementUrl of
 * src/main/assets/ccpay.properties). Not the real service:
 * help items and messages are a small seed kept in memory, feedback is stored and answered with a
 * message, and the message list is paged from what is stored (one message is marked to pop up).
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class HelpApi {

    private static final List<JSONObject> helpItems = new ArrayList<>();
    private static final List<JSONObject> messages = new ArrayList<>();
    private static final List<JSONObject> feedbacks = new ArrayList<>();

    private HelpApi() {
    }

    public static void install(StubServer s) {
        seed();
        s.api("v3.help.getHelpList", (params, request) -> {
            synchronized (helpItems) {
                return StubServer.reply(200, "ok", new JSONArray(helpItems));
            }
        });
        s.api("v3.help.feedback", (params, request) -> {
            if (params.optString("content").trim().length() < 2) {
                return StubServer.reply(400, "反馈内容至少2个字", null);
            }
            synchronized (feedbacks) {
                feedbacks.add(params);
            }
            return StubServer.reply(200, "反馈已提交，感谢您的宝贵意见", null);
        });
        s.api("v3.msg.getSystemMsgList", (params, request) -> {
            int page = Math.max(params.optInt("page", 1), 1);
            int size = Math.max(params.optInt("pageSize", 10), 1);
            JSONArray list = new JSONArray();
            synchronized (messages) {
                for (int i = (page - 1) * size; i < messages.size() && i < page * size; i++) {
                    list.put(messages.get(i));
                }
            }
            return StubServer.reply(200, "ok", list);
        });
        s.route("/msg/detail", request -> page("系统消息",
                "消息 " + request.query.getOrDefault("id", "") + " 的详细内容。"));
        s.route("/agreement.html", request -> page("用户服务协议", "使用本服务即表示您同意遵守本协议的全部条款。"));
    }

    /** The feedback posts received so far, oldest first. */
    public static List<JSONObject> feedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + body + "</p></body></html>";
    }

    private static void seed() {
        synchronized (helpItems) {
            if (!helpItems.isEmpty()) {
                return;
            }
            helpItems.add(item("title", "充值后没有到账怎么办？", "content", "请稍等几分钟后刷新，仍未到账请提交反馈并留下联系方式。"));
            helpItems.add(item("title", "忘记密码怎么办？", "content", "在登录界面点击“忘记密码”，用绑定的手机号重设密码。"));
            helpItems.add(item("title", "优惠券怎么使用？", "content", "支付时在订单界面选择可用的优惠券即可抵扣。"));
        }
        synchronized (messages) {
            for (int i = 1; i <= 12; i++) {
                JSONObject m = item("id", "m" + i, "title", "系统消息" + i, "content", "这是第" + i + "条系统消息。",
                        "time", String.format("2026-12-%02d 10:00", i), "share_url", "http://api.ccpay.example/msg/detail?id=m" + i);
                try {
                    m.put("popup", i == 1 ? 1 : 0);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                messages.add(m);
            }
        }
    }

    private static JSONObject item(String... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                o.put(pairs[i], pairs[i + 1]);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o;
    }
}
