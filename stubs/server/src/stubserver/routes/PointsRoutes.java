// Stand-in for the app's backend (test/launcher only): points home, rank and records, the
// points mall — categories, products, orders paid with points, receiving addresses — and the
// mall tab. Seeded by data/points.json; member scores live in "members", records in
// "scoreLogs" (shared with unifiedScore). Money payments only get prepay data: the payment
// hand-off itself is the app's PayUtil stand-in, which answers unpaid.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Area;
import stubserver.Env.Page;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class PointsRoutes implements Area {

    private static final String AMC = "member/anonymous/amc/";
    /** Seconds an unpaid order waits for its money payment. */
    private static final int PAY_SECONDS = 900;
    private Store db;

    @Override
    public void register(Routes r, Store db) {
        this.db = db;
        // Points home, rank, records, balance
        r.on(AMC + "signAndScore", this::home);
        r.on(AMC + "queryMemberScoreRank", q -> {
            JsonObject m = db.get("members", q.memberId());
            if (m == null) return fail("请先登录");
            long higher = db.where("members", o -> num(o, "score") > num(m, "score")).size();
            return ok(obj("rank", higher + 1, "score", num(m, "score")));
        });
        r.on(AMC + "getScoreListByMemberId", q -> {
            List<JsonObject> logs = db.where("scoreLogs", l -> num(l, "memberId") == q.memberId()).stream()
                    .sorted(Comparator.comparing((JsonObject l) -> str(l, "creationTime")).reversed()).collect(Collectors.toList());
            Page p = page(q, logs, 20);
            JsonArray list = new JsonArray();
            p.items.forEach(l -> list.add(obj("id", num(l, "id"), "name", str(l, "name"), "score", num(l, "score"),
                    "creationTime", str(l, "creationTime"))));
            return ok(obj("list", list, "total", p.total, "pageNo", p.no, "pageSize", p.size));
        });
        r.on(AMC + "getMemberScoreBymemberId", q -> {
            JsonObject m = db.get("members", q.memberId());
            return m == null ? fail("会员不存在") : ok(obj("score", num(m, "score")));
        });
        // Categories and products
        r.on(AMC + "getCommodityCate", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : db.where("commodityCates", c -> num(c, "parentId") == 0)) {
                JsonArray children = new JsonArray();
                db.where("commodityCates", k -> num(k, "parentId") == num(c, "id")).forEach(k -> children.add(
                        obj("id", num(k, "id"), "name", str(k, "name"), "commodityCount", inCate(num(k, "id"), false).size())));
                list.add(obj("id", num(c, "id"), "name", str(c, "name"), "commodityTotal", inCate(num(c, "id"), true).size(),
                        "children", children));
            }
            return ok(obj("list", list));
        });
        r.on(AMC + "listCommodity", this::listCommodity);
        r.on(AMC + "getCommodityDetailed", q -> {
            JsonObject c = db.get("commodities", q.s("commodityId", "id"));
            if (c == null) return fail("商品不存在");
            JsonObject v = db.shape("commodity", c);
            JsonArray pics = new JsonArray();
            for (JsonElement e : v.getAsJsonArray("pics")) pics.add(obj("picUrl", e.getAsString()));
            v.add("pics", pics);
            return ok(v);
        });
        // Orders
        r.on(AMC + "addOrderForm", this::addOrder);
        r.on(AMC + "getPrepayInfo", this::prepay);
        r.on(AMC + "validateOrderState", q -> {
            JsonObject o = db.get("orderForms", q.s("orderFormId"));
            if (o == null) return fail("订单不存在");
            int left = secondsLeft(o);
            boolean open = num(o, "status") != 5 && num(o, "payStatus") == 1 && left > 0;
            return ok(obj("orderState", open ? 1 : 0, "timeOutSeconds", Math.max(left, 0)));
        });
        r.on(AMC + "cancelOrderForm", this::cancelOrder);
        r.on(AMC + "getOrderFormDetailed", q -> {
            JsonObject o = db.get("orderForms", q.s("orderFormId"));
            return o == null ? fail("订单不存在") : ok(order(o));
        });
        r.on(AMC + "confirmTakeDelivery", q -> {
            JsonObject o = db.get("orderForms", q.s("orderFormId"));
            if (o == null) return fail("订单不存在");
            if (num(o, "status") != 3) return ok(obj("result", "0", "message", "订单尚未发货"));
            o.addProperty("status", 4);
            return ok(obj("result", "1", "message", "确认收货成功"));
        });
        r.on(AMC + "listOrderFormByMemberId", q -> {
            List<JsonObject> mine = db.where("orderForms", o -> num(o, "memberId") == q.memberId()).stream()
                    .sorted(Comparator.comparing((JsonObject o) -> str(o, "orderFormTime")).reversed()).collect(Collectors.toList());
            Page p = page(q, mine, 20);
            JsonArray list = new JsonArray();
            p.items.forEach(o -> list.add(order(o)));
            return ok(obj("list", list, "total", p.total, "pageNo", p.no, "pageSize", p.size));
        });
        // Receiving addresses
        r.on(AMC + "listAddress", q -> ok(obj("list", arr(db.where("addresses", a -> num(a, "memberId") == q.memberId())))));
        r.on(AMC + "addAddress", q -> {
            if (q.memberId() == 0) return fail("请先登录");
            if (!complete(q)) return fail("请填写完整的收货信息");
            JsonObject a = db.add("addresses", obj("memberId", q.memberId(), "isDefaultAddress", 0));
            fill(a, q);
            if (q.i("isDefaultAddress", 0) == 1 || db.where("addresses", o -> num(o, "memberId") == q.memberId()).size() == 1) {
                makeDefault(a);
            }
            return ok("添加成功", obj("id", num(a, "id")));
        });
        r.on(AMC + "updateAddress", q -> {
            JsonObject a = db.get("addresses", q.s("addressId", "id"));
            if (a == null) return fail("地址不存在");
            if (!complete(q)) return fail("请填写完整的收货信息");
            fill(a, q);
            if (q.i("isDefaultAddress", 0) == 1) makeDefault(a);
            return ok("修改成功", obj("id", num(a, "id")));
        });
        r.on(AMC + "updateDefaultAddress", q -> {
            JsonObject a = db.get("addresses", q.s("addressId", "id"));
            if (a == null) return fail("地址不存在");
            makeDefault(a);
            return ok("设置成功", obj());
        });
        r.on(AMC + "deleteAddress", q -> {
            JsonObject a = db.get("addresses", q.s("addressId", "id"));
            if (a == null) return fail("地址不存在");
            db.remove("addresses", o -> o == a);
            if (num(a, "isDefaultAddress") == 1) {
                JsonObject next = db.first("addresses", o -> num(o, "memberId") == num(a, "memberId"));
                if (next != null) makeDefault(next);
            }
            return ok("删除成功", obj());
        });
        // Mall tab: banner and mall block on the first page, then the mall column's articles
        r.on(AMC + "mallIndex", q -> {
            List<JsonObject> all = Items.ofColumn(db, "1740", false);
            Page p = page(q, all, 20);
            JsonObject data = obj("style", 1, "listAppButton", new JsonArray(), "contentList", Items.contents(db, p.items),
                    "total", p.total, "pageNo", p.no, "pageSize", p.size, "focusList", new JsonArray());
            if (p.no == 0) {
                data.add("focusList", Items.contents(db, all.stream().filter(o -> str(o, "focus").equals("true"))
                        .collect(Collectors.toList())));
                JsonObject mall = db.object("mallJson");
                JsonObject m = new JsonObject();
                for (String k : new String[]{"saleOnTime", "snackSpecials", "dailyFrenzy"}) {
                    m.addProperty(k + "Label", str(mall, k + "Label"));
                }
                for (String k : new String[]{"saleOnTime", "snackSpecials", "dailyFrenzy", "mallHome"}) {
                    JsonArray products = new JsonArray();
                    for (JsonElement id : mall.getAsJsonArray(k + "Ids")) {
                        JsonObject c = db.get("commodities", id.getAsString());
                        if (c != null) products.add(brief(c));
                    }
                    m.add(k + "JsonArray", products);
                }
                data.add("mallJson", m);
                data.add("serviceJson", ServiceRoutes.serviceJson(db, q, db.object("serviceJson")));
            }
            return ok(data);
        });
    }

    // ---- points home ----

    /** The points home: balance, today's points, sign-in streak and the tasks with today's progress. */
    private Object home(Req q) {
        JsonObject m = db.get("members", q.memberId());
        if (m == null) return fail("请先登录");
        int id = num(m, "id");
        String today = LocalDate.now().toString();
        List<JsonObject> todayLogs = db.where("scoreLogs", l -> num(l, "memberId") == id && str(l, "creationTime").startsWith(today));
        JsonObject signRule = db.find("scoreRules", "code", "mrqd");
        int signPoints = signRule == null ? 0 : num(signRule, "points");
        boolean signedToday = signedOn(id, LocalDate.now());
        int streak = 0;
        for (LocalDate d = signedToday ? LocalDate.now() : LocalDate.now().minusDays(1); signedOn(id, d); d = d.minusDays(1)) {
            streak++;
        }
        JsonArray days = new JsonArray();
        for (int day = 1; day <= 6; day++) days.add(obj("dayKey", day, "dayScorePer", signPoints));
        JsonArray tasks = new JsonArray();
        String next = signedToday ? "" : "mrqd";
        for (JsonObject rule : db.list("scoreRules")) {
            long done = todayLogs.stream().filter(l -> str(l, "code").equals(str(rule, "code"))).count();
            tasks.add(obj("scoreRuleCode", str(rule, "code"), "description", str(rule, "name"), "score", num(rule, "points"),
                    "dayCount", done, "availableTimesPerDay", num(rule, "dailyLimit")));
            if (next.isEmpty() && done < num(rule, "dailyLimit")) next = str(rule, "code");
        }
        int todayTotal = todayLogs.stream().mapToInt(l -> Math.max(num(l, "score"), 0)).sum();
        return ok(obj("totalScore", num(m, "score"), "todayTotalScore", todayTotal, "signToday", signedToday ? 1 : 0,
                "signContinueDay", streak, "signContinueScore", signPoints, "singEndDayScore", signPoints,
                "scoreRuleCode", next, "daySignScore", days, "scoreRuleList", tasks));
    }

    private boolean signedOn(int memberId, LocalDate day) {
        String d = day.toString();
        return db.first("signs", s -> num(s, "memberId") == memberId && str(s, "signtime").startsWith(d)) != null;
    }

    // ---- products ----

    /** Products of a category; deep also takes those of its sub categories. */
    private List<JsonObject> inCate(int cateId, boolean deep) {
        return db.where("commodities", c -> num(c, "cateId") == cateId
                || deep && num(db.get("commodityCates", num(c, "cateId")), "parentId") == cateId);
    }

    private Object listCommodity(Req q) {
        int cateId = q.i("cateId", 0);
        List<JsonObject> list = cateId > 0 ? inCate(cateId, q.i("isAllCommodity", 1) == 1) : db.list("commodities");
        if (q.has("memberId")) {
            // 我可兑换: what the member's points can pay for
            int score = num(db.get("members", q.s("memberId")), "score");
            list = list.stream().filter(c -> num(c, "exchangeMode") != 2 && num(c, "price") <= score).collect(Collectors.toList());
        }
        String name = q.s("commodityName");
        if (!name.isEmpty()) list = list.stream().filter(c -> str(c, "name").contains(name)).collect(Collectors.toList());
        Page p = page(q, list, 20);
        JsonArray items = new JsonArray();
        p.items.forEach(c -> items.add(brief(c)));
        return ok(obj("list", items, "total", p.total, "pageNo", p.no, "pageSize", p.size));
    }

    /** A product as lists show it (no pictures list or detail). */
    private JsonObject brief(JsonObject c) {
        JsonObject v = db.shape("commodity", c);
        v.remove("pics");
        v.remove("detail");
        v.remove("exchangeDesc");
        return v;
    }

    // ---- orders ----

    private Object addOrder(Req q) {
        JsonObject m = db.get("members", q.memberId());
        if (m == null) return fail("请先登录");
        JsonObject c = db.get("commodities", q.s("commodityId"));
        if (c == null) return fail("商品不存在");
        JsonObject p = db.shape("commodity", c);
        int n = q.i("commodityNumber", 1);
        if (n < 1) return fail("购买数量有误");
        if (num(c, "remain") < n) return fail("库存不足");
        int limit = num(p, "exchangeNumber");
        int bought = db.where("orderForms", o -> num(o, "memberId") == num(m, "id") && num(o, "commodityId") == num(c, "id")
                && num(o, "status") != 5).stream().mapToInt(o -> num(o, "commodityNumber")).sum();
        if (limit > 0 && bought + n > limit) return fail("每位会员只能购买" + limit + "个");
        if (num(p, "deliveryType") == 2 && q.s("address").isEmpty()) return fail("请填写收货地址");
        int mode = num(p, "exchangeMode");
        int points = mode == 2 ? 0 : num(p, "price") * n;
        if (num(m, "score") < points) return fail("积分不足");
        if (points > 0) addScore(m, -points, "积分兑换：" + str(c, "name"));
        c.addProperty("remain", num(c, "remain") - n);
        boolean paid = mode == 1;
        boolean pickUp = num(p, "deliveryType") != 2;
        String now = Store.now();
        JsonObject o = db.add("orderForms", obj("memberId", num(m, "id"), "commodityId", num(c, "id"),
                "commodityName", str(c, "name"), "picUrl", str(c, "picUrl"), "commodityType", num(p, "commodityType"),
                "commodityNumber", n, "price", num(p, "price"), "money", p.get("money").getAsDouble(),
                "totalMoney", mode == 1 ? "0" : String.format(Locale.ROOT, "%.2f", p.get("money").getAsDouble() * n),
                "exchangeMode", mode, "exchangeDesc", str(p, "exchangeDesc"), "deliveryType", num(p, "deliveryType"),
                "deliveryAddress", pickUp ? "" : q.s("address"), "pickUpAddress", str(p, "pickUpAddress"),
                "linkMan", q.s("linkMan"), "phoneNumber", q.s("phoneNumber"), "expressName", "", "expressSerialNumber", "",
                "status", pickUp ? 2 : 1, "payStatus", paid ? 2 : 1, "orderFormTime", now,
                "exchangeTime", paid ? now : "", "deliveryTime", ""));
        o.addProperty("serialNumber", "JF" + now.replaceAll("\\D", "") + num(o, "id"));
        o.addProperty("authenticationCode", pickUp ? String.valueOf(1000 + num(o, "id") * 37 % 9000) : "");
        return ok("下单成功", obj("orderFormId", num(o, "id"), "timeOutSeconds", paid ? 0 : PAY_SECONDS));
    }

    /** Prepay data for the payment SDK; the order stays unpaid until the payment service reports. */
    private Object prepay(Req q) {
        JsonObject o = db.get("orderForms", q.s("orderFormId"));
        if (o == null) return fail("订单不存在");
        if (num(o, "status") == 5 || num(o, "payStatus") != 1) return fail("订单状态已变更");
        if (secondsLeft(o) <= 0) return fail("订单已超时");
        String no = str(o, "serialNumber");
        if ("Alipay".equals(q.s("payType"))) return ok(obj("aliOrderinfo", "out_trade_no=" + no + "&total_amount=" + str(o, "totalMoney")));
        return ok(obj("appid", "stand-in-app", "noncestr", no, "package", "Sign=WXPay", "partnerid", "stand-in",
                "prepayid", "prepay-" + no, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in"));
    }

    private Object cancelOrder(Req q) {
        JsonObject o = db.get("orderForms", q.s("orderFormId"));
        if (o == null || q.memberId() != 0 && num(o, "memberId") != q.memberId()) return fail("订单不存在");
        if (num(o, "status") == 5) return fail("订单已取消");
        if (num(o, "payStatus") == 2) return fail("订单已支付，不能取消");
        o.addProperty("status", 5);
        o.addProperty("payStatus", 4);
        JsonObject c = db.get("commodities", str(o, "commodityId"));
        if (c != null) c.addProperty("remain", num(c, "remain") + num(o, "commodityNumber"));
        int points = num(o, "exchangeMode") == 2 ? 0 : num(o, "price") * num(o, "commodityNumber");
        JsonObject m = db.get("members", num(o, "memberId"));
        if (points > 0 && m != null) addScore(m, points, "订单取消退还：" + str(o, "commodityName"));
        return ok("订单已取消", obj());
    }

    private int secondsLeft(JsonObject o) {
        try {
            long placed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(o, "orderFormTime")).getTime();
            return (int) (PAY_SECONDS - (System.currentTimeMillis() - placed) / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** An order with its product's discounts, as the order parsers read it. */
    private JsonObject order(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject c = db.shape("commodity", db.get("commodities", str(o, "commodityId")) == null ? new JsonObject()
                : db.get("commodities", str(o, "commodityId")));
        for (String k : new String[]{"alipayDiscountAmount", "ccbDiscountAmount", "weChatDiscountAmount"}) v.add(k, c.get(k));
        v.addProperty("commodityDetail", str(c, "detail"));
        return v;
    }

    private void addScore(JsonObject m, int points, String name) {
        m.addProperty("score", num(m, "score") + points);
        db.add("scoreLogs", obj("memberId", num(m, "id"), "code", "jfdh", "name", name, "score", points));
    }

    // ---- addresses ----

    private static boolean complete(Req q) {
        return q.has("nice") && q.has("phone") && q.has("address");
    }

    private static void fill(JsonObject a, Req q) {
        for (String k : new String[]{"nice", "phone", "province", "city", "county", "address"}) a.addProperty(k, q.s(k));
    }

    private void makeDefault(JsonObject a) {
        db.where("addresses", o -> num(o, "memberId") == num(a, "memberId")).forEach(o -> o.addProperty("isDefaultAddress", 0));
        a.addProperty("isDefaultAddress", 1);
    }
}
