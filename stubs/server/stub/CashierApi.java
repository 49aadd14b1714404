/*
 * Stand-in for the ccpay API's cashier and wallet calls (order info with pay channels, order submit,
 * pay by channel, order status, card pay, coupons, wallet balance, change log, recharge orders). Not
 * the real billing service: balances, coupons, change log and orders live in memory per LoginApi
 * account (the caller is the account of the session token). A payment always answers UNPAID; only a
 * test's own markPaid call makes an order paid. CC-balance pay answers "not enough" when the balance
 * is below the amount due.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class CashierApi {

    /** Code the cashier takes as "CC balance below the amount due". */
    public static final int CODE_BALANCE_NOT_ENOUGH = 2001;
    /** Discount rate offered on game orders: 90 = 9折. */
    public static final int DISCOUNT_RATE = 90;

    private static final long DAY = 24L * 3600 * 1000;
    private static final Map<String, Double> balances = new ConcurrentHashMap<>();
    private static final Map<String, List<JSONObject>> coupons = new ConcurrentHashMap<>();
    private static final Map<String, List<JSONObject>> changeLogs = new ConcurrentHashMap<>();
    /** tn -> order {tn, uid, money, partnerTransactionNo, recharge}. */
    private static final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    /** Order numbers (tn or the partner's order number) a test marked paid. */
    private static final Set<String> paid = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger nextNo = new AtomicInteger(1);

    private CashierApi() {
    }

    public static void install(StubServer s) {
        s.api("v3.pay.getOrderInfo", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            String no = params.optString("partnerTransactionNo");
            double money = Double.parseDouble(params.optString("money", "0"));
            boolean recharge = orders.containsKey(no) && orders.get(no).optBoolean("recharge");
            JSONObject data = new JSONObject();
            data.put("supportCoupon", !recharge);
            data.put("supportDiscount", !recharge);
            data.put("discountRate", DISCOUNT_RATE);
            data.put("discountAmount", round(money * (100 - DISCOUNT_RATE) / 100));
            JSONArray channels = new JSONArray();
            if (!recharge) {
                JSONObject cc = channel("ccplaypay", "CC币余额支付", money);
                cc.put("balance", balance(a.uid));
                cc.put("orderName", "订单" + no);
                channels.put(cc);
            }
            channels.put(channel("weixinpay", "微信支付", money));
            channels.put(channel("rechargecard", "充值卡支付", money));
            channels.put(channel("gamecard", "游戏点卡支付", money));
            data.put("channels", channels);
            return StubServer.reply(200, "ok", data);
        });
        s.api("v3.pay.submitOrder", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            JSONObject order = newOrder("T", a.uid, params.optString("orderAmount"), false);
            order.put("partnerTransactionNo", params.optString("transactionNo"));
            return StubServer.reply(200, "ok", new JSONObject().put("tn", order.getString("tn")));
        });
        s.api("v3.pay.payOrder", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            JSONObject order = orders.get(params.optString("tn"));
            if (a == null) {
                return expired();
            }
            if (order == null) {
                return StubServer.reply(1201, "订单不存在", null);
            }
            double due = Double.parseDouble(order.getString("money"));
            String couponCode = params.optString("coupon_code");
            if (!couponCode.isEmpty()) {
                JSONObject coupon = coupon(a.uid, couponCode);
                if (coupon == null || coupon.optBoolean("expired")) {
                    return StubServer.reply(1202, "优惠券不可用", null);
                }
                due = Math.max(0, due - coupon.getDouble("amount"));
            } else if (params.optInt("discount") == 1) {
                due = round(due * DISCOUNT_RATE / 100);
            }
            String channel = params.optString("channel");
            JSONObject data = new JSONObject();
            if ("ccplaypay".equals(channel)) {
                if (balance(a.uid) < due) {
                    return StubServer.reply(CODE_BALANCE_NOT_ENOUGH, String.format("当前余额%.2fCC币，需支付%.2f元", balance(a.uid), due), null);
                }
                data.put("status", status(order));
            } else if ("weixinpay".equals(channel)) {
                data.put("pay_url", "https://api.ccpay.example/pay/weixin?tn=" + order.getString("tn"));
            } else if ("rechargecard".equals(channel)) {
                data.put("card_data", "[{\"type\":\"szx\",\"name\":\"移动充值卡\"},{\"type\":\"unicom\",\"name\":\"联通充值卡\"},{\"type\":\"telecom\",\"name\":\"电信充值卡\"}]");
                data.put("request_times", 3);
            } else if ("gamecard".equals(channel)) {
                data.put("card_data", "[{\"code\":\"jcard\",\"name\":\"骏网一卡通\"},{\"code\":\"sndacard\",\"name\":\"盛大一卡通\"}]");
                data.put("request_times", 3);
            } else {
                return StubServer.reply(1203, "不支持的支付方式", null);
            }
            return StubServer.reply(200, "ok", data);
        });
        s.api("v3.pay.getOrderStatus", (params, request) -> {
            JSONObject order = orders.get(params.optString("tn"));
            if (order == null) {
                return StubServer.reply(1201, "订单不存在", null);
            }
            return StubServer.reply(200, "ok", new JSONObject().put("status", status(order)));
        });
        s.api("v3.pay.cardPay", (params, request) -> {
            if (!orders.containsKey(params.optString("tn"))) {
                return StubServer.reply(1201, "订单不存在", null);
            }
            if (params.optString("card_no").isEmpty() || params.optString("card_pwd").isEmpty()) {
                return StubServer.reply(1204, "请输入卡号和密码", null);
            }
            return StubServer.reply(200, "卡已提交", null);
        });
        s.api("v3.coupon.getCouponList", (params, request) -> couponPage(params, request, false));
        s.api("v3.coupon.getOverdueCouponList", (params, request) -> couponPage(params, request, true));
        s.api("v3.coupon.getOrderCouponList", (params, request) -> couponPage(params, request, false));
        s.api("v3.wallet.getBalance", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            JSONObject data = new JSONObject();
            data.put("account", a.account);
            data.put("balance", String.format("%.2f", balance(a.uid)));
            return StubServer.reply(200, "ok", data);
        });
        s.api("v3.wallet.getChangeLog", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            String type = params.optString("logType");
            int days = "day".equals(params.optString("timeRange")) ? 1 : "week".equals(params.optString("timeRange")) ? 7
                    : "month".equals(params.optString("timeRange")) ? 30 : 90;
            long since = System.currentTimeMillis() - days * DAY;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject log : changeLogs.getOrDefault(a.uid, new ArrayList<>())) {
                if (("all".equals(type) || type.equals(log.getString("type"))) && log.getLong("at") >= since) {
                    list.add(0, log);
                }
            }
            return StubServer.reply(200, "ok", page(list, params));
        });
        s.api("v3.wallet.createRechargeOrder", (params, request) -> {
            LoginApi.Account a = LoginApi.accountOf(request);
            if (a == null) {
                return expired();
            }
            LoginApi.Account to = LoginApi.accountByName(params.optString("account"));
            if (to == null) {
                return StubServer.reply(1001, "充值账号不存在", null);
            }
            JSONObject order = newOrder("R", to.uid, params.optString("money"), true);
            order.put("partnerTransactionNo", order.getString("tn"));
            JSONObject data = new JSONObject();
            data.put("money", order.getString("money"));
            data.put("partnerTransactionNo", order.getString("tn"));
            return StubServer.reply(200, "ok", data);
        });
        s.route("/pay/weixin", request -> "<html><body><a href=\"weixin://wap/pay?tn=" + request.query.get("tn")
                + "\">微信支付</a><script>function done(){window.weixinPayListener.onPayResult(0);}</script></body></html>");
    }

    /** A test marks an order paid, by its tn or the partner's order number. */
    public static void markPaid(String orderNo) {
        paid.add(orderNo);
    }

    public static double balance(String uid) {
        return balances.getOrDefault(uid, 0d);
    }

    public static void setBalance(String uid, double balance) {
        balances.put(uid, balance);
    }

    /** Gives the account a coupon worth amount yuan; an expired one shows only in the expired list. */
    public static void addCoupon(String uid, String code, double amount, boolean expired) {
        JSONObject c = new JSONObject();
        try {
            c.put("code", code);
            c.put("amount", amount);
            c.put("endTime", expired ? "2020-01-01" : "2099-12-31");
            c.put("packageTitle", "全部游戏");
            c.put("discountRate", "");
            c.put("expired", expired);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        coupons.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(c);
    }

    /** Adds a wallet change log entry of type recharge or expense, made daysAgo days ago. */
    public static void addLog(String uid, String type, String title, String amount, int daysAgo) {
        long at = System.currentTimeMillis() - daysAgo * DAY;
        JSONObject log = new JSONObject();
        try {
            log.put("logId", "L" + nextNo.getAndIncrement());
            log.put("type", type);
            log.put("title", title);
            log.put("amount", amount);
            log.put("balance", String.format("%.2f", balance(uid)));
            log.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(at)));
            log.put("orderNo", "O" + at);
            log.put("at", at);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        changeLogs.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(log);
    }

    private static JSONObject couponPage(JSONObject params, StubServer.Request request, boolean expired) throws Exception {
        LoginApi.Account a = LoginApi.accountOf(request);
        if (a == null) {
            return expired();
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : coupons.getOrDefault(a.uid, new ArrayList<>())) {
            if (c.optBoolean("expired") == expired) {
                list.add(c);
            }
        }
        return StubServer.reply(200, "ok", page(list, params));
    }

    private static JSONArray page(List<JSONObject> list, JSONObject params) {
        int size = params.optInt("pageSize", 10);
        int from = (Math.max(1, params.optInt("page", 1)) - 1) * size;
        JSONArray array = new JSONArray();
        for (int i = from; i < list.size() && i < from + size; i++) {
            array.put(list.get(i));
        }
        return array;
    }

    private static JSONObject coupon(String uid, String code) {
        for (JSONObject c : coupons.getOrDefault(uid, new ArrayList<>())) {
            if (code.equals(c.optString("code"))) {
                return c;
            }
        }
        return null;
    }

    private static JSONObject newOrder(String prefix, String uid, String money, boolean recharge) throws Exception {
        JSONObject order = new JSONObject();
        order.put("tn", prefix + System.currentTimeMillis() + nextNo.getAndIncrement());
        order.put("uid", uid);
        order.put("money", money);
        order.put("recharge", recharge);
        orders.put(order.getString("tn"), order);
        return order;
    }

    private static String status(JSONObject order) {
        return paid.contains(order.optString("tn")) || paid.contains(order.optString("partnerTransactionNo")) ? "PAID" : "UNPAID";
    }

    private static JSONObject channel(String channel, String name, double price) throws Exception {
        JSONObject o = new JSONObject();
        o.put("channel", channel);
        o.put("name", name);
        o.put("price", String.format("%.2f", price));
        return o;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100d;
    }

    private static JSONObject expired() {
        return StubServer.reply(LoginApi.CODE_LOGIN_EXPIRED, "登录已失效", null);
    }
}
