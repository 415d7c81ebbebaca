// Stand-in for the app's backend (test/launcher only): live rooms, the live list's floating
// entry and mall lives, anchor lives and their barrage logs. The anchor lives' chat runs
// on BarrageServer, a WebSocket server started on first use next to this one; its address is given
// to the app in getAnchorLiveInfoById as barrageServerUrl. Paid flowers and donations go through an
// outside payment service in the real app: here they are kept as unpaid logs and answered unpaid.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Area;
import stubserver.Env.Page;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class LiveRoutes implements Area {

    private static final String AMC = "member/anonymous/amc/";
    private Store db;
    private BarrageServer barrage;

    @Override
    public void register(Routes r, Store db) {
        this.db = db;
        // a list item shows the status of its room
        for (JsonObject room : db.list("liverooms")) {
            JsonObject c = Items.contentById(db, str(room, "id"));
            if (c != null) c.addProperty("status", num(db.shape("liveroom", room), "status"));
        }
        r.on(AMC + "getLiveroomInfo", this::room);
        r.on(AMC + "liveRoomNum", q -> {
            JsonObject room = db.get("liverooms", q.s("liveroomId"));
            return room == null ? fail("直播间不存在") : with(ok(null), "participantsNumber", num(room, "partCount"));
        });
        r.on(AMC + "getRewardLogByliveroomId", q -> {
            String id = q.s("liveroomId");
            JsonObject room = db.get("liverooms", id);
            if (room == null) return fail("直播间不存在");
            int flowers = db.where("flowerLogs", l -> id.equals(str(l, "liveroomId")) && num(l, "payStatus") == 1)
                    .stream().mapToInt(l -> num(l, "number")).sum();
            int donations = db.where("donationLogs", l -> id.equals(str(l, "liveroomId")) && num(l, "payStatus") == 1).size();
            return ok(obj("flowerTimes", flowers, "donationTimes", donations, "topTimes", num(Items.contentById(db, id), "topCount"),
                    "partCount", num(room, "partCount"), "viewTimes", num(room, "viewTimes")));
        });
        r.on(AMC + "addFlowersLog", q -> {
            if (db.get("liverooms", q.s("liveroomId")) == null) return fail("直播间不存在");
            boolean paid = q.i("chargeType", 0) == 1;
            JsonObject log = log(q, "flowerLogs", "flowerJson", "chargeType", "number", "payType");
            log.addProperty("number", Math.max(1, q.i("number", 1)));
            // In this stub no payment service is reached, whereas the real app's paid flowers go
            // through an outside one. A log with chargeType 1 is stored with payStatus 0 and
            // answered with the unpaid failure. Any other chargeType is stored with payStatus 1
            // and answered as sent, so only those flowers add to flowerTimes in
            // getRewardLogByliveroomId.
            log.addProperty("payStatus", paid ? 0 : 1);
            return paid ? unpaid(log) : ok("送花成功", obj("id", num(log, "id")));
        });
        r.on(AMC + "addDonationLog", q -> {
            if (db.get("liverooms", q.s("liveroomId")) == null) return fail("直播间不存在");
            JsonObject log = log(q, "donationLogs", "title", "amount", "payType");
            // In the real app a donation goes through an outside payment service. Here every new
            // donation stays at payStatus 0 and gets the unpaid answer, so donationTimes only
            // counts paid logs already in the stored data.
            log.addProperty("payStatus", 0);
            return unpaid(log);
        });
        r.on(AMC + "listGuestReviewByLiveroomid", q -> {
            String id = q.s("liveroomid", "liveroomId");
            Comparator<JsonObject> byTime = Comparator.comparing(o -> str(o, "createTime"));
            List<JsonObject> all = db.where("guestSpeeches", s -> id.equals(str(s, "liveroomId"))).stream()
                    .sorted(q.i("orderType", 0) == 1 ? byTime : byTime.reversed()).collect(Collectors.toList());
            Page p = page(q, all);
            JsonArray list = new JsonArray();
            for (JsonObject s : p.items) list.add(with(db.shape("guestSpeech", s), "speechId", str(s, "id")));
            return ok(obj("list", list, "total", p.total, "pageNo", p.no, "pageSize", p.size));
        });
        r.on(AMC + "getLiveRoomPrograms", q -> ok(obj("list", arr(db.filter("livePrograms", q, "liveroomId", "dateType")))));
        r.on(AMC + "getLiveRoomFloat", q -> ok(db.value("liveRoomFloat")));
        r.on(AMC + "listMallLiveList", q -> {
            List<JsonObject> all = db.where("contents", c -> num(c, "contentType") == 4 && c.has("mall")).stream()
                    .sorted(Items.NEWEST).collect(Collectors.toList());
            Page p = page(q, all, 20);
            return ok(obj("style", 1, "focusList", new JsonArray(), "stickList", new JsonArray(), "listAppButton", new JsonArray(),
                    "contentList", Items.contents(db, p.items), "total", p.total, "pageNo", p.no, "pageSize", p.size));
        });
        // anchor shows
        r.on(AMC + "getAnchorLiveList", q -> {
            List<JsonObject> all = db.filter("anchorLives", q, "memberId").stream()
                    .sorted(Comparator.comparing((JsonObject o) -> str(o, "creationTime")).reversed()).collect(Collectors.toList());
            Page p = page(q, all);
            JsonArray list = new JsonArray();
            p.items.forEach(l -> list.add(anchorLive(l, q)));
            return ok(obj("list", list, "total", p.total, "pageNo", p.no, "pageSize", p.size));
        });
        r.on(AMC + "getAnchorLiveInfoById", q -> {
            JsonObject live = db.get("anchorLives", q.s("anchorLiveId"));
            return live == null ? fail("直播不存在") : ok(anchorLive(live, q));
        });
        r.on(AMC + "getViewPeopleByAnchorLiveId", q -> ok(obj("viewPeople",
                barrage == null ? 0 : barrage.listeners(q.s("anchorLiveId")))));
        r.on(AMC + "getTopCountLogList", q -> logPage(q, "topLogs"));
        r.on(AMC + "getTextBarrageLogList", q -> logPage(q, "textBarrages"));
    }

    private Object room(Req q) {
        JsonObject room = db.get("liverooms", q.s("liveroomId"));
        if (room == null) return fail("直播间不存在");
        room.addProperty("viewTimes", num(room, "viewTimes") + 1);
        JsonObject item = Items.contentById(db, str(room, "id"));
        JsonObject v = db.shape("liveroom", room);
        v.addProperty("topCount", num(item, "topCount"));
        v.addProperty("commentCount", item == null ? 0 : num(Items.content(db, item), "commentCount"));
        return ok(v);
    }

    private JsonObject log(Req q, String coll, String... keys) {
        JsonObject log = obj("liveroomId", q.s("liveroomId"), "memberId", q.memberId(), "memberNickname", q.s("memberNickname"),
                "terminalType", q.s("terminalType"));
        for (String k : keys) log.addProperty(k, q.s(k));
        return db.add(coll, log);
    }

    /** The payment service's answer for a logged order that was not paid. */
    private static JsonObject unpaid(JsonObject log) {
        JsonObject o = fail("支付未完成");
        o.add("data", obj("id", num(log, "id"), "payStatus", 0));
        return o;
    }

    private JsonObject anchorLive(JsonObject live, Req q) {
        String id = str(live, "id");
        JsonObject v = db.shape("anchorLive", live);
        v.addProperty("anchorLiveId", num(live, "id"));
        v.addProperty("topCount", num(live, "topCount") + db.where("topLogs", l -> id.equals(str(l, "anchorLiveId"))).size());
        if (num(v, "status") == 1) v.addProperty("barrageServerUrl", barrageUrl(q));
        return v;
    }

    /** ws://HOST:PORT/barrage on the host the app reached this server by. */
    private synchronized String barrageUrl(Req q) {
        if (barrage == null) barrage = BarrageServer.start(db);
        String host = q.header("Host").replaceFirst(":\\d+$", "");
        return "ws://" + (host.isEmpty() ? "127.0.0.1" : host) + ":" + barrage.getPort() + "/barrage";
    }

    private Object logPage(Req q, String coll) {
        String id = q.s("anchorLiveId");
        List<JsonObject> all = db.where(coll, l -> id.equals(str(l, "anchorLiveId"))).stream()
                .sorted(Comparator.comparing((JsonObject o) -> str(o, "creationTime")).reversed()).collect(Collectors.toList());
        Page p = page(q, all);
        return ok(obj("list", arr(p.items), "total", p.total, "pageNo", p.no, "pageSize", p.size));
    }
}
