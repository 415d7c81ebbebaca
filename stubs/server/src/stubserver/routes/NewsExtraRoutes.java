// Stand-in for the app's backend (test/launcher only): the home tab's channel subscription as the
// channel editor uses it. A subscribed column is fixed (subscribed 1: the editor can neither
// remove nor move it) or chosen by the user (subscribed 2); the owner's saved order is kept.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Area;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class NewsExtraRoutes implements Area {

    private Store db;

    @Override
    public void register(Routes r, Store db) {
        this.db = db;
        for (String who : new String[]{"anonymous", "unanonymous"}) {
            String base = "member/" + who + "/member/";
            r.on(base + "listMemberSubscribe", q -> tpl(obj("isEdit", true, "list", list(q, true))));
            r.on(base + "listFreeMemberSubscribe", q -> tpl(obj("isEdit", true, "list", list(q, false))));
            r.on(base + "addMemberSubscribe", this::save);
        }
    }

    private boolean fixed(String columnId) {
        return db.get("fixedColumns", columnId) != null;
    }

    /** The owner's subscribed top columns (id → 1 fixed / 2 chosen) in their order. */
    private Map<String, Integer> subscribed(Req q) {
        List<JsonObject> top = db.where("columns", c -> num(c, "parentId") == 0).stream()
                .sorted(Comparator.comparingInt(c -> num(c, "sort"))).collect(Collectors.toList());
        Map<String, Integer> out = new LinkedHashMap<>();
        for (JsonObject c : top) {
            if (fixed(str(c, "id"))) out.put(str(c, "id"), 1);
        }
        JsonObject saved = db.find("subscriptions", "owner", q.owner());
        if (saved == null) {
            for (JsonObject c : top) {
                if (c.has("home") && c.get("home").getAsBoolean()) out.putIfAbsent(str(c, "id"), 2);
            }
        } else {
            for (JsonElement e : saved.getAsJsonArray("columns")) {
                String id = str(e.getAsJsonObject(), "columnId");
                if (num(e.getAsJsonObject(), "subscribed") != 0 && db.get("columns", id) != null) out.putIfAbsent(id, 2);
            }
        }
        return out;
    }

    /** Subscribed (or, with on = false, the other) top columns, filtered by the contentType list. */
    private JsonArray list(Req q, boolean on) {
        List<String> types = q.has("contentType") ? List.of(q.s("contentType").split(",")) : null;
        Map<String, Integer> subs = subscribed(q);
        List<JsonObject> picked = new ArrayList<>();
        if (on) {
            for (String id : subs.keySet()) picked.add(db.get("columns", id));
        } else {
            db.where("columns", c -> num(c, "parentId") == 0 && !subs.containsKey(str(c, "id"))).stream()
                    .sorted(Comparator.comparingInt(c -> num(c, "sort"))).forEach(picked::add);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : picked) {
            if (types == null || types.contains(str(c, "contentType"))) {
                out.add(Items.column(db, c, on ? subs.get(str(c, "id")) : 0));
            }
        }
        return out;
    }

    /** Body {"childArray":[{columnId, subscribed, ...}]}: the owner's new order; subscribed 0 drops a column. */
    private Object save(Req q) {
        if (q.json == null || !q.json.has("childArray")) return tplFail("参数错误");
        JsonArray cols = new JsonArray();
        for (JsonElement e : q.json.getAsJsonArray("childArray")) {
            JsonObject c = e.getAsJsonObject();
            int sub = c.has("subscribed") ? num(c, "subscribed") : 2;
            if (sub != 0) cols.add(obj("columnId", num(c, "columnId"), "subscribed", fixed(str(c, "columnId")) ? 1 : 2));
        }
        db.remove("subscriptions", s -> q.owner().equals(str(s, "owner")));
        db.add("subscriptions", obj("owner", q.owner(), "columns", cols));
        return tpl("订阅成功");
    }
}
