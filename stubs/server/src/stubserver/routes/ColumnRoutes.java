// Stand-in for the app's backend (test/launcher only): home column tabs and their subscription,
// column feeds and child columns, the 24-hour hot list.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Area;
import stubserver.Env.Page;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class ColumnRoutes implements Area {

    private Store db;

    @Override
    public void register(Routes r, Store db) {
        this.db = db;
        for (String who : new String[]{"anonymous", "unanonymous"}) {
            String base = "member/" + who + "/member/";
            r.on(base + "listMemberSubscribe", q -> tpl(obj("isEdit", true, "list", subscribed(q, true))));
            r.on(base + "listFreeMemberSubscribe", q -> tpl(obj("isEdit", true, "list", subscribed(q, false))));
            r.on(base + "addMemberSubscribe", this::saveSubscriptions);
        }
        r.on("member/anonymous/template/getChildrenByParentId", q -> tpl(obj("isEdit", false, "list", children(q.s("parentId", "columnId", "id")))));
        r.on("member/anonymous/amc/listChannelByParentId", q -> ok(obj("list", children(q.s("parentId", "columnId", "column", "id")))));
        r.on("member/anonymous/amc/getDirectContentInfoByChannelId", this::directContent);
        r.on("member/anonymous/amc/listContentByColumn", this::feed);
        r.on("member/anonymous/amc/listHomeContentByColumn", this::homeFeed);
        r.on("member/anonymous/amc/findLatestContentPage", q -> {
            List<JsonObject> all = db.list("contents").stream().sorted(Items.NEWEST).collect(Collectors.toList());
            Page p = page(q, all, 20);
            return ok(obj("listAppButton", p.no == 0 ? Items.appButtons(db, q.s("columnId")) : new JsonArray(),
                    "contentList", Items.contents(db, p.items), "total", p.total, "pageNo", p.no, "pageSize", p.size));
        });
    }

    private List<JsonObject> topColumns() {
        return db.where("columns", c -> num(c, "parentId") == 0).stream()
                .sorted(Comparator.comparingInt(c -> num(c, "sort"))).collect(Collectors.toList());
    }

    /** The owner's saved order ({columnId, subscribed} items), or null when never saved. */
    private JsonArray saved(Req q) {
        JsonObject s = db.find("subscriptions", "owner", q.owner());
        return s == null ? null : s.getAsJsonArray("columns");
    }

    /** Subscribed (or, with on = false, not subscribed) top columns, filtered by contentType list. */
    private JsonArray subscribed(Req q, boolean on) {
        List<String> types = q.has("contentType") ? List.of(q.s("contentType").split(",")) : null;
        List<JsonObject> picked = new ArrayList<>();
        JsonArray saved = saved(q);
        if (saved == null) {
            for (JsonObject c : topColumns()) {
                if (c.has("home") && c.get("home").getAsBoolean() == on) picked.add(c);
                else if (!c.has("home") && !on) picked.add(c);
            }
        } else {
            List<String> subIds = new ArrayList<>();
            for (JsonElement e : saved) {
                JsonObject s = e.getAsJsonObject();
                if (num(s, "subscribed") == 1) subIds.add(str(s, "columnId"));
            }
            if (on) {
                for (String id : subIds) {
                    JsonObject c = db.get("columns", id);
                    if (c != null) picked.add(c);
                }
            } else {
                for (JsonObject c : topColumns()) if (!subIds.contains(str(c, "id"))) picked.add(c);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : picked) {
            if (types == null || types.contains(str(c, "contentType"))) out.add(Items.column(db, c, on ? 1 : 0));
        }
        return out;
    }

    /** Body {"childArray":[{columnId, subscribed, ...}]} replaces the owner's column order. */
    private Object saveSubscriptions(Req q) {
        if (q.json == null || !q.json.has("childArray")) return tplFail("参数错误");
        JsonArray cols = new JsonArray();
        for (JsonElement e : q.json.getAsJsonArray("childArray")) {
            JsonObject c = e.getAsJsonObject();
            cols.add(obj("columnId", num(c, "columnId"), "subscribed", c.has("subscribed") ? num(c, "subscribed") : 1));
        }
        db.remove("subscriptions", s -> q.owner().equals(str(s, "owner")));
        db.add("subscriptions", obj("owner", q.owner(), "columns", cols));
        return tpl("订阅成功");
    }

    private JsonArray children(String parentId) {
        JsonArray out = new JsonArray();
        db.where("columns", c -> parentId.equals(str(c, "parentId"))).stream()
                .sorted(Comparator.comparingInt(c -> num(c, "sort")))
                .forEach(c -> out.add(Items.column(db, c, 1)));
        return out;
    }

    private Object directContent(Req q) {
        JsonObject col = db.get("columns", q.s("column", "columnId", "channelId"));
        if (col == null) return fail("该栏目不存在");
        JsonObject c = col.has("directContentId") ? Items.contentById(db, str(col, "directContentId"))
                : Items.ofColumn(db, str(col, "id"), false).stream().findFirst().orElse(null);
        if (c == null) return fail("该栏目暂无内容");
        JsonObject v = Items.content(db, c);
        return ok(obj("contentId", num(v, "contentId"), "originalContentId", num(v, "id"),
                "contentType", num(v, "contentType"), "specialType", num(v, "specialType"),
                "classfyStyleMode", num(v, "classfyStyleMode"), "indexMode", num(v, "indexMode")));
    }

    private static boolean flag(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }

    /** listContentByColumn: focus banner and sticky ticker on the first page, then the paged list. */
    private Object feed(Req q) {
        JsonObject col = db.get("columns", q.s("column", "columnId"));
        if (col == null) return fail("该栏目不存在");
        List<JsonObject> all = Items.ofColumn(db, str(col, "id"), false);
        Page p = page(q, all, 20);
        JsonObject data = obj("style", 1, "columnId", num(col, "id"), "columnName", str(col, "name"),
                "focusList", new JsonArray(), "stickList", new JsonArray(), "listAppButton", new JsonArray(),
                "contentList", Items.contents(db, p.items), "total", p.total, "pageNo", p.no, "pageSize", p.size);
        if (p.no == 0) {
            data.add("focusList", Items.contents(db, all.stream().filter(o -> flag(o, "focus"))
                    .limit(q.i("focusNo", 5)).collect(Collectors.toList())));
            data.add("stickList", Items.contents(db, all.stream().filter(o -> flag(o, "stick"))
                    .limit(q.i("stickNo", 5)).collect(Collectors.toList())));
            data.add("listAppButton", Items.appButtons(db, str(col, "id")));
        }
        JsonObject media = SelfMediaRoutes.mediaJson(db, q, str(col, "id")); // account grid
        if (media != null) data.add("mediaJson", media);
        return ok(data);
    }

    /** listHomeContentByColumn: one block per child column (banner + first items), as getHomePageData reads. */
    private Object homeFeed(Req q) {
        JsonObject col = db.get("columns", q.s("column", "columnId"));
        if (col == null) return fail("该栏目不存在");
        int size = q.i("pageSize", 20);
        List<JsonObject> all = Items.ofColumn(db, str(col, "id"), true);
        JsonArray blocks = new JsonArray();
        db.where("columns", c -> str(col, "id").equals(str(c, "parentId"))).stream()
                .sorted(Comparator.comparingInt(c -> num(c, "sort"))).forEach(child -> {
                    List<JsonObject> items = Items.ofColumn(db, str(child, "id"), false);
                    blocks.add(obj("style", 1, "columnId", num(child, "id"), "columnName", str(child, "name"),
                            "homeChildChannelPageNo", 0, "homeChildChannelPageSize", size,
                            "recommandArray", Items.contents(db, items.stream().filter(o -> flag(o, "focus")).collect(Collectors.toList())),
                            "contentArray", Items.contents(db, items.stream().limit(size).collect(Collectors.toList()))));
                });
        return ok(obj("style", 1, "childChannelJson", blocks, "listAppButton", Items.appButtons(db, str(col, "id")),
                "focusList", Items.contents(db, all.stream().filter(o -> flag(o, "focus")).limit(5).collect(Collectors.toList())),
                "stickList", Items.contents(db, all.stream().filter(o -> flag(o, "stick")).limit(5).collect(Collectors.toList())),
                "contentList", new JsonArray(), "total", all.size(), "pageNo", 0, "pageSize", size));
    }
}
