// Stand-in for the app's backend (test/launcher only): self-media accounts — categories, the
// accounts in each, an account's page and content list, recommended accounts and contents,
// subscribing per member ("mediaSubs" marks: what "my subscriptions" and isSubscribe read), search,
// message boards, and the account grid ("mediaJson") that home column feeds carry. Seeded by
// data/selfmedia.json; self-media contents are items of "contents" with a mediaId.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Area;
import stubserver.Env.Page;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class SelfMediaRoutes implements Area {

    private static final String AMC = "member/anonymous/amc/";
    private static Store db;

    @Override
    public void register(Routes r, Store store) {
        db = store;
        // contents of accounts: searchable as self-media contents, and carrying their account
        // (channelJson) into the content detail, whose follow button reads it
        for (JsonObject c : db.where("contents", c -> c.has("mediaId"))) {
            JsonObject m = db.get("selfMedias", str(c, "mediaId"));
            if (m != null) c.add("channelJson", obj("id", str(m, "id"), "name", str(m, "name"), "lconImagePath", str(m, "lconImagePath")));
            if (!db.list("selfMediaContents").contains(c)) db.list("selfMediaContents").add(c);
        }
        // subscribing
        r.on(AMC + "isSubscribe", q -> db.marked("mediaSubs", q.owner(), q.s("id")) ? ok("已订阅", null) : fail("未订阅"));
        r.on(AMC + "subscribeSelfMedia", q -> subscribe(q, true));
        r.on(AMC + "unSubscribeSelfMedia", q -> subscribe(q, false));
        r.on(AMC + "getMySubscribeSelfMedia", q -> mediaPage(q, medias(q, m -> subscribed(q, m))));
        // accounts
        r.on(AMC + "listAllSelfMediaRecommend", q -> {
            List<JsonObject> all = medias(q, m -> flag(m, "recommend"));
            int n = q.i("redisRandomMenber", all.size());
            return ok(obj("list", views(q, all.subList(0, Math.min(n, all.size()))), "total", all.size()));
        });
        r.on("member/anonymous/amc/listSelfMediaFreChannelV2", q -> {
            String cat = q.s("categoryId");
            return mediaPage(q, medias(q, m -> cat.isEmpty() || cat.equals(str(m, "categoryId"))
                    || cat.equals(str(db.get("selfMediaCategories", str(m, "categoryId")), "parentId"))));
        });
        r.on(AMC + "searchSelfMedia", q -> {
            String word = q.s("keyWord", "keyword", "name");
            return mediaPage(q, medias(q, m -> !word.isEmpty()
                    && (str(m, "name").contains(word) || introduce(m).contains(word))));
        });
        r.on(AMC + "getSelfMediaFreChannel", this::detail);
        r.on("getSelfMediaFreChannel", this::detail);
        // categories
        r.on(AMC + "getSelfMediaCategory", q -> ok(obj("list", arr(categories("0")))));
        r.on("member/anonymous/amc/getSelfMediaCategoryListByParenId", q -> {
            List<JsonObject> list = categories(q.s("parenId").isEmpty() ? "0" : q.s("parenId"));
            return ok(page(q, list, 100).data(db, null, "list"));
        });
        // contents
        r.on(AMC + "findSelfMediaContentRecommend", q ->
                contentPage(q, contents(c -> flag(c, "recommend") && typeOk(q, db.get("selfMedias", str(c, "mediaId"))))));
        r.on(AMC + "findMySelfMedioAndSelfMedioContent", q -> contentPage(q, contents(c -> {
            JsonObject m = db.get("selfMedias", str(c, "mediaId"));
            return m != null && typeOk(q, m) && subscribed(q, m);
        })));
        r.on("findSelfContentListByMmberId", q -> contentPage(q, contents(c -> {
            JsonObject m = db.get("selfMedias", str(c, "mediaId"));
            return m != null && subscribed(q, m);
        })));
        r.on(AMC + "findContentPageByFreChannelId", q -> contentPage(q, contents(c -> q.s("frechannelId").equals(str(c, "mediaId")))));
        r.on("getSelfContentList", q -> contentPage(q, contents(c -> q.s("frechannelId").equals(str(c, "mediaId"))
                && (q.i("contentCategoryId", 0) == 0 || q.s("contentCategoryId").equals(str(c, "contentCategoryId"))))));
        // message boards
        r.on(AMC + "listSelfMediaMessagesLabel", q -> ok(obj("list", arr(db.list("selfMediaMessageLabels")))));
        r.on(AMC + "listSelfMediaMessages", q -> {
            String media = q.s("selfMediaId", "mediaId", "id");
            List<JsonObject> all = db.where("selfMediaMessages", o -> media.equals(str(o, "selfMediaId")));
            all.sort((a, b) -> str(b, "creationTime").compareTo(str(a, "creationTime")));
            return ok(page(q, all, 20).data(db, null, "list"));
        });
        r.on(AMC + "saveSelfMediaMessages", this::saveMessage);
    }

    /** The "mediaJson" block a home column feed carries (seeded per column in selfMediaHomeGrid). */
    public static JsonObject mediaJson(Store store, Req q, String columnId) {
        JsonObject grid = store.object("selfMediaHomeGrid").getAsJsonObject(columnId);
        if (grid == null || db != store) return null;
        JsonArray list = new JsonArray();
        for (JsonObject m : store.where("selfMedias", m -> flag(m, "homeGrid"))) {
            JsonObject v = view(q, m);
            v.add("selfMediaListJson", arr(contents(c -> str(m, "id").equals(str(c, "mediaId"))).stream()
                    .limit(3).map(SelfMediaRoutes::content).collect(Collectors.toList())));
            list.add(v);
        }
        return with(grid, "mediaJsonArray", list);
    }

    private Object subscribe(Req q, boolean on) {
        JsonObject m = db.get("selfMedias", q.s("id"));
        if (m == null) return fail("媒体号不存在");
        if (q.memberId() <= 0) return fail("请先登录");
        db.mark("mediaSubs", q.owner(), str(m, "id"), on);
        return ok(on ? "订阅成功" : "取消订阅成功", obj("isSubscribe", on ? 1 : 0, "subscribeNum", fans(m)));
    }

    /** An account's page: its data, the asker's state, counts and content categories (tabs). */
    private Object detail(Req q) {
        JsonObject m = db.get("selfMedias", q.s("id"));
        if (m == null) return fail("媒体号不存在");
        JsonArray tabs = new JsonArray();
        if (m.has("columns")) {
            m.getAsJsonArray("columns").forEach(t -> tabs.add(with(t.getAsJsonObject(), "freChannelId", num(m, "id"))));
        }
        return ok(with(view(q, m), "categoryList", tabs, "creationTime", str(m, "creationTime"),
                "shareUrl", str(m, "shareUrl").isEmpty() ? "${server}/share/media/" + str(m, "id") : str(m, "shareUrl"),
                "isShowSubscribeNum", m.has("isShowSubscribeNum") ? num(m, "isShowSubscribeNum") : 1,
                "isReporterFreChannel", num(m, "isReporterFreChannel"),
                "pubContentsCount", contents(c -> str(m, "id").equals(str(c, "mediaId"))).size()));
    }

    private Object saveMessage(Req q) {
        JsonObject m = db.get("selfMedias", q.s("selfMediaId", "mediaId", "id"));
        if (m == null) return fail("媒体号不存在");
        JsonObject member = db.get("members", q.memberId());
        if (member == null) return fail("请先登录");
        if (q.s("content").trim().isEmpty()) return fail("留言内容不能为空");
        JsonObject label = db.get("selfMediaMessageLabels", q.s("labelId"));
        String name = str(member, "nickName");
        db.add("selfMediaMessages", obj("selfMediaId", num(m, "id"), "memberId", num(member, "id"),
                "memberName", name.isEmpty() ? str(member, "mobilePhone") : name, "content", q.s("content").trim(),
                "labelId", num(label, "id"), "labelName", str(label, "name"), "reply", "", "creationTime", Store.now()));
        return ok("留言成功", null);
    }

    // ---- views ----

    /** An account in a list, under every key the app's beans read. */
    private static JsonObject view(Req q, JsonObject m) {
        int sub = subscribed(q, m) ? 1 : 0;
        return obj("id", num(m, "id"), "name", str(m, "name"), "introduce", introduce(m), "introduction", introduce(m),
                "lconImagePath", str(m, "lconImagePath"), "imagePath", str(m, "imagePath"),
                "focusImagePath", str(m, "imagePath"), "tags", str(m, "tags"), "type", num(m, "type"),
                "isSubscribe", sub, "subscribeNum", fans(m), "fansNum", fans(m),
                "contentNum", contents(c -> str(m, "id").equals(str(c, "mediaId"))).size());
    }

    private static JsonArray views(Req q, List<JsonObject> medias) {
        return arr(medias.stream().map(m -> view(q, m)).collect(Collectors.toList()));
    }

    private Object mediaPage(Req q, List<JsonObject> medias) {
        Page p = page(q, medias, 20);
        return ok(obj("list", views(q, p.items), "total", p.total, "pageNo", p.no, "pageSize", p.size));
    }

    /** A self-media content item with every key the self-media list parsers insist on. */
    private static JsonObject content(JsonObject o) {
        JsonObject c = db.shape("selfMediaContent", Items.content(db, o));
        c.addProperty("frechannelId", num(o, "mediaId"));
        c.addProperty("smallPicUrl", str(c, "imgUrl"));
        c.addProperty("bigUrl", str(c, "imgUrl"));
        c.addProperty("publishTimeStr", str(c, "publishTime"));
        c.addProperty("createdTime", str(c, "publishTime"));
        c.addProperty("modifiedTime", str(c, "publishTime"));
        c.add("picList", c.get("imgList"));
        c.addProperty("picTotal", c.getAsJsonArray("imgList").size());
        c.addProperty("isSpecial", 2);
        c.addProperty("isSpecialContent", 2);
        return c;
    }

    /** A page of contents: data.list for the typed and field-by-field parsers, plus a top-level list. */
    private Object contentPage(Req q, List<JsonObject> items) {
        Page p = page(q, items, 20);
        JsonArray list = arr(p.items.stream().map(SelfMediaRoutes::content).collect(Collectors.toList()));
        return with(ok(obj("list", list, "total", p.total, "pageNo", p.no, "pageSize", p.size)), "list", list.deepCopy());
    }

    // ---- queries ----

    private static List<JsonObject> contents(Predicate<JsonObject> p) {
        return db.where("contents", c -> c.has("mediaId") && p.test(c)).stream()
                .sorted(Items.NEWEST).collect(Collectors.toList());
    }

    /** Accounts passing p and the request's type filter (absent or -1: any type). */
    private List<JsonObject> medias(Req q, Predicate<JsonObject> p) {
        return db.where("selfMedias", m -> typeOk(q, m) && p.test(m));
    }

    private static boolean typeOk(Req q, JsonObject m) {
        int type = q.i("type", -1);
        return m != null && (type == -1 || (m.has("type") && num(m, "type") == type));
    }

    private List<JsonObject> categories(String parentId) {
        return db.where("selfMediaCategories", c -> parentId.equals(str(c, "parentId"))).stream()
                .map(c -> with(c, "name", str(c, "categoryName"),
                        "isHasChild", db.first("selfMediaCategories", k -> str(c, "id").equals(str(k, "parentId"))) == null ? 0 : 1))
                .collect(Collectors.toList());
    }

    private static boolean subscribed(Req q, JsonObject m) {
        return db.marked("mediaSubs", q.owner(), str(m, "id"));
    }

    private static int fans(JsonObject m) {
        return num(m, "fansNum") + db.marks("mediaSubs", str(m, "id"));
    }

    private static String introduce(JsonObject m) {
        return m.has("introduce") ? str(m, "introduce") : str(m, "introduction");
    }

    private static boolean flag(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }
}
