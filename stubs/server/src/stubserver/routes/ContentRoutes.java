// Stand-in for the app's backend (test/launcher only): image-text detail and its side data,
// browsing history, search with hot words and the signed search.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.Area;
import stubserver.Env.Page;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class ContentRoutes implements Area {

    private Store db;

    @Override
    public void register(Routes r, Store db) {
        this.db = db;
        String amc = "member/anonymous/amc/";
        r.on(amc + "getImageTextContentById", this::detail);
        r.on(amc + "getImageTextContentOthersById", this::others);
        r.on(amc + "listCommentByCommentIds", q -> {
            List<String> ids = List.of(q.s("commentIds").split(","));
            JsonArray list = new JsonArray();
            db.where("comments", c -> ids.contains(str(c, "id"))).forEach(c -> list.add(Items.comment(db, c, q, false)));
            return ok(obj("list", list, "commentList", list.deepCopy(), "total", list.size()));
        });
        r.on(amc + "finishStudy", q -> {
            JsonObject c = Items.contentById(db, q.s("contentId"));
            if (c == null) return fail("内容不存在");
            db.mark("studies", q.owner(), Items.key(str(c, "contentType"), str(c, "id")), true);
            return ok("学习完成", obj("points", 0, "isStudy", 1));
        });
        // history: the form field "data" holds the record as JSON
        r.on(amc + "statistics/addHistoryRecord", q -> {
            JsonObject h = q.has("data") ? JsonParser.parseString(q.s("data")).getAsJsonObject() : new JsonObject();
            q.params.forEach((k, v) -> {
                if (!"data".equals(k)) h.addProperty(k, v);
            });
            String owner = num(h, "userId") > 0 ? "m" + num(h, "userId") : "d" + str(h, "deviceId");
            String cid = str(h, "contentID").isEmpty() ? str(h, "contentId") : str(h, "contentID");
            db.remove("histories", o -> owner.equals(str(o, "owner")) && cid.equals(str(o, "contentId")));
            h.addProperty("owner", owner);
            h.addProperty("contentId", cid);
            db.add("histories", h);
            return ok("添加成功", null);
        });
        r.on(amc + "statistics/getHistoryRecord", q -> {
            List<JsonObject> mine = db.where("histories", o -> historyOwner(q).equals(str(o, "owner")));
            java.util.Collections.reverse(mine);
            return ok(page(q, mine).data(db, null, "list"));
        });
        r.on(amc + "statistics/deleteHistoryRecord", q -> {
            List<String> ids = List.of(q.s("ids", "id", "historyId").split(","));
            int n = db.remove("histories", o -> historyOwner(q).equals(str(o, "owner")) && ids.contains(str(o, "id")));
            return ok("删除成功", obj("count", n));
        });
        r.on(amc + "statistics/deleteHistoryRecordByUserId", q ->
                ok("删除成功", obj("count", db.remove("histories", o -> historyOwner(q).equals(str(o, "owner"))))));
        // search
        r.on(amc + "listHotSearchWord", q -> {
            Page p = page(q, db.list("hotWords"));
            return ok(obj("listWord", arr(p.items), "total", p.total, "pageNo", p.no));
        });
        r.on(amc + "getApiKey", q -> ok(apiKey()));
        r.on(amc + "searchContentToken", this::search);
        r.on(amc + "listSelfMediaFreChannel", q -> {
            String name = q.s("name");
            return ok(page(q, db.where("selfMedias", m -> str(m, "name").contains(name))
                    .stream().filter(m -> Store.matches(m, q, "nodeCode")).collect(Collectors.toList()))
                    .data(db, null, "list"));
        });
    }

    private String historyOwner(Req q) {
        int m = q.i(0, "userId", "memberId");
        return m > 0 ? "m" + m : "d" + q.s("deviceId");
    }

    private JsonObject findContent(Req q) {
        JsonObject c = Items.contentById(db, q.s("contentId", "id"));
        return c != null ? c : Items.contentById(db, q.s("cId"));
    }

    /** getImageTextContentById: the list shape plus the body and the detail-only keys. */
    private Object detail(Req q) {
        JsonObject c = findContent(q);
        if (c == null) return fail("内容不存在或已下线");
        JsonObject d = Items.content(db, c);
        JsonObject col = db.get("columns", str(c, "columnId"));
        String key = Items.key(str(c, "contentType"), str(c, "id"));
        d.addProperty("text", str(c, "text"));
        d.addProperty("code", "CT" + str(c, "id"));
        d.addProperty("points", 0);
        d.addProperty("allowComment", num(d, "allowComment") == 1);
        d.addProperty("isCollect", db.marked("collects", q.owner(), key) ? 1 : 0);
        d.addProperty("userLikes", db.marked("likes", q.owner(), key) ? 1 : 0);
        d.addProperty("channelId", str(c, "columnId"));
        d.addProperty("channelName", col == null ? "" : str(col, "name"));
        d.addProperty("contentCreationTime", str(d, "publishTime"));
        d.addProperty("sharePictureUrl", str(d, "imgUrl"));
        if (!c.has("ads")) d.add("ads", new JsonArray());
        d.add("relatedContentList", related(c));
        return ok(d);
    }

    private JsonArray related(JsonObject c) {
        JsonArray a = new JsonArray();
        Items.ofColumn(db, str(c, "columnId"), false).stream()
                .filter(o -> !str(o, "id").equals(str(c, "id"))).limit(3)
                .forEach(o -> a.add(Items.content(db, o)));
        return a;
    }

    /** getImageTextContentOthersById: per-viewer state and counts shown around the body. */
    private Object others(Req q) {
        JsonObject c = findContent(q);
        if (c == null) return fail("内容不存在或已下线");
        String key = Items.key(str(c, "contentType"), str(c, "id"));
        JsonObject v = Items.content(db, c);
        JsonObject col = db.get("columns", str(c, "columnId"));
        return ok(obj("isCollect", db.marked("collects", q.owner(), key) ? 1 : 0,
                "collectNum", db.marks("collects", key),
                "userLikes", db.marked("likes", q.owner(), key) ? 1 : 0,
                "topCount", num(v, "topCount"), "commentCount", num(v, "commentCount"),
                "playCount", num(v, "playCount"), "relatedContentList", related(c),
                "recommendChannelJson", col == null ? new JsonObject() : Items.column(db, col, 0)));
    }

    private String apiKey() {
        if (db.value("apiKey") == null) db.put("apiKey", json(UUID.randomUUID().toString().replace("-", "")));
        return db.value("apiKey").getAsString();
    }

    /** searchContentToken: token = MD5(apiKey + "YOUR_APP_SECRET" + requestTime + word). */
    private Object search(Req q) throws Exception {
        String word = q.s("word");
        String expect = md5(apiKey() + "YOUR_APP_SECRET" + q.s("requestTime") + word);
        if (!expect.equalsIgnoreCase(q.s("token"))) return fail("签名校验失败");
        if (q.i("fromFlag", 0) == 2) {
            List<JsonObject> hits = db.where("selfMediaContents", o -> str(o, "title").contains(word));
            return ok(page(q, hits).data(db, null, "list"));
        }
        List<JsonObject> hits = db.where("contents", o -> !word.isEmpty()
                && (str(o, "title").contains(word) || str(o, "summary").contains(word))).stream()
                .sorted(Items.NEWEST).collect(Collectors.toList());
        Page p = page(q, hits);
        return ok(obj("list", Items.contents(db, p.items), "total", p.total, "pageNo", p.no,
                "pageSize", p.size, "listAppButton", new JsonArray()));
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
