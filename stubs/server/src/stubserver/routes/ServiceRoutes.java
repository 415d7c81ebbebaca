// Stand-in for the app's backend (test/launcher only): the service hall (home groups, all
// services, search, detail, "my services"), practice and volunteering, the civilized-city
// channels, district columns, central-media outer-link lists and politics
// topics. Data: data/services.json.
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

public final class ServiceRoutes implements Area {

    private Store db;

    @Override
    public void register(Routes r, Store db) {
        this.db = db;
        String tpl = "member/anonymous/template/", amc = "member/anonymous/amc/";
        // ---- Service hall ----
        r.on(tpl + "listHomePageServiceInfo", q -> {
            JsonArray groups = new JsonArray();
            groups.add(group(-2, "", db.where("services", s -> s.has("banner")), q));
            groups.add(group(-1, "我的", mine(db, q), q));
            for (JsonObject c : classifies()) groups.add(group(num(c, "id"), str(c, "name"), ofClassify(c).stream().limit(7).collect(Collectors.toList()), q));
            return tpl(groups);
        });
        r.on(tpl + "listAllServiceInfo", q -> {
            JsonArray groups = new JsonArray();
            groups.add(group(-1, "我的", mine(db, q), q));
            for (JsonObject c : classifies()) groups.add(group(num(c, "id"), str(c, "name"), ofClassify(c), q));
            return tpl(groups);
        });
        r.on(tpl + "listServiceInfo", q -> {
            String word = q.s("keywords");
            List<JsonObject> found = db.where("services", s -> Store.matches(s, q, "serviceClassifyId=classifyId")
                    && (word.isEmpty() || str(s, "name").contains(word) || str(s, "keywords").contains(word)));
            Page p = page(q, found, 20);
            JsonArray list = new JsonArray();
            p.items.forEach(s -> list.add(obj("serviceId", num(s, "id"), "name", str(s, "name"), "logoPictureUrl", str(s, "logoPictureUrl"))));
            return tpl(obj("list", list, "total", p.total, "currentPage", p.no, "pageSize", p.size));
        });
        r.on(tpl + "getServiceInfoDetail", q -> {
            JsonObject s = db.get("services", q.s("id"));
            return s == null ? tplFail("服务不存在") : tpl(db.shape("service", s));
        });
        r.on(tpl + "saveServiceOptional", q -> {
            if (q.memberId() <= 0) return tplFail("请先登录");
            setMine(q.memberId(), q.s("serviceIds"));
            return tpl(null);
        });
        r.on(tpl + "addServiceOptional", q -> toggleMine(q, true));
        r.on(tpl + "deleteServiceOptional", q -> toggleMine(q, false));
        r.on(tpl + "getCustomizationService", q -> tpl(obj("safeguard", custom("safeguard"), "elder", custom("elder"), "life", custom("life"))));
        r.on(amc + "getSelfMediaAndContentByService", q -> {
            JsonArray medias = new JsonArray();
            for (JsonObject m : db.list("selfMedias")) {
                medias.add(obj("id", num(m, "id"), "name", str(m, "name"), "introduce", str(m, "introduction"),
                        "imagePath", str(m, "lconImagePath"), "lconImagePath", str(m, "lconImagePath"), "isSubscribe", num(m, "isSubscribe")));
            }
            List<JsonObject> notices = db.where("contents", c -> c.has("serviceNotice")).stream().sorted(Items.NEWEST).collect(Collectors.toList());
            return ok(obj("listAppButton", new JsonArray(), "contentList", Items.contents(db, notices),
                    "selfMediaList", medias, "total", medias.size()));
        });
        // ---- Practice ----
        String pr = amc + "practiceAct/";
        r.on(pr + "listPracticeActIndex", q -> practice(obj("actList", acts(db.list("practiceActs").stream().limit(3).collect(Collectors.toList())),
                "acticleList", db.shapeAll("practiceArticle", db.list("practiceArticles").stream().limit(4).collect(Collectors.toList())))));
        r.on(pr + "listPracticeAct", q -> {
            Page p = page(q, db.list("practiceActs"), 20);
            return practice(obj("list", acts(p.items), "total", p.total, "pageNo", p.no, "pageSize", p.size));
        });
        r.on(pr + "listPracticeActContent", q -> practice(page(q, db.filter("practiceArticles", q, "practiceActId"), 20).data(db, "practiceArticle", "list")));
        r.on(pr + "getPracticeActDetail", q -> {
            JsonObject a = db.get("practiceActs", q.s("id"));
            if (a == null) return practiceFail("活动不存在");
            JsonObject d = acts(List.of(a)).get(0).getAsJsonObject();
            JsonObject eva = evaluation(q, str(a, "id"));
            d.addProperty("evaStatus", eva == null ? 0 : 1);
            d.addProperty("evaStar", eva == null ? 0 : num(eva, "star"));
            d.add("acticleList", db.shapeAll("practiceArticle", db.where("practiceArticles", c -> str(a, "id").equals(str(c, "practiceActId")))));
            return practice(d);
        });
        r.on(pr + "doPracticeActEvaStar", q -> {
            if (q.memberId() <= 0) return practiceFail("请先登录");
            if (db.get("practiceActs", q.s("id")) == null) return practiceFail("活动不存在");
            int star = q.i("evaStarNum", 0);
            if (star < 1 || star > 5) return practiceFail("评分须为1到5星");
            if (evaluation(q, q.s("id")) != null) return practiceFail("您已评价过该活动");
            db.add("practiceEvaluations", obj("memberId", q.memberId(), "actId", q.s("id"), "star", star));
            return practice(null);
        });
        r.on(pr + "practiceActTopType", q -> practice(obj("list", arr(db.list("practiceRankTypes")), "total", db.list("practiceRankTypes").size())));
        r.on(pr + "practiceActTop", q -> {
            List<JsonObject> ranks = db.filter("practiceRanks", q, "type").stream()
                    .sorted(Comparator.comparingInt((JsonObject o) -> Integer.parseInt(str(o, "value"))).reversed())
                    .limit(Math.max(q.i("rank", 10), 1)).collect(Collectors.toList());
            return practice(obj("list", arr(ranks), "total", ranks.size()));
        });
        // ---- Civilized-city channels, districts ----
        r.on(tpl + "getAppChannelByWhere", q -> {
            JsonArray channels = new JsonArray();
            JsonObject themes = new JsonObject();
            for (JsonObject c : childColumns(q.s("pid"))) {
                boolean sub = !childColumns(str(c, "id")).isEmpty();
                channels.add(obj("id", num(c, "id"), "name", str(c, "name"), "channelType", num(c, "contentType"),
                        "iconUrl", str(c, "imageUrl"), "directContentFlag", false, "existSubcolumn", sub,
                        "isShowImageResource", num(c, "isShowImageResource"), "subscribeType", 1, "tag", num(c, "tag")));
                themes.add(str(c, "id"), obj("channelId", num(c, "id")));
            }
            return tpl(obj("appChannel", channels, "appTheme", themes));
        });
        r.on(amc + "getLocalColumnList", q -> {
            String parent = q.s("parentId");
            List<JsonObject> rows = parent.isEmpty() || "0".equals(parent) ? db.list("districts") : childColumns(parent);
            JsonArray list = new JsonArray();
            for (JsonObject c : rows) {
                list.add(obj("id", num(c, "id"), "tag", num(c, "tag"), "name", str(c, "name"), "contentType", num(c, "contentType"),
                        "localProvince", str(c, "localProvince"), "localCity", str(c, "localCity"), "localCounty", str(c, "localCounty")));
            }
            return ok(obj("list", list));
        });
        // ---- Central-media outer links, politics topics ----
        r.on(amc + "findSpecialOuterLinkContentList", q -> {
            Page p = page(q, Items.ofColumn(db, q.s("channelId", "columnId"), false), 20);
            return ok(obj("listAppButton", new JsonArray(), "contentList", Items.contents(db, p.items),
                    "total", p.total, "pageNo", p.no, "pageSize", p.size));
        });
        r.on(amc + "getSpecialContentsForColumn", q -> {
            JsonObject t = db.get("politicsTopics", q.s("contentId", "id"));
            if (t == null) return fail("专题不存在");
            List<JsonObject> related = new ArrayList<>();
            for (JsonElement id : t.getAsJsonArray("relatedIds")) {
                JsonObject c = Items.contentById(db, id.getAsString());
                if (c != null) related.add(c);
            }
            Page p = page(q, related, 20);
            JsonArray contents = new JsonArray();
            for (JsonObject c : p.items) {
                JsonObject v = Items.content(db, c);
                contents.add(with(v, "contentTitle", str(v, "title"), "appPublishTime", str(v, "publishTime")));
            }
            return ok(obj("title", str(t, "title"), "content", str(t, "content"), "contents", contents, "total", p.total, "pageNo", p.no));
        });
    }

    // ---- service hall helpers ----

    private List<JsonObject> classifies() {
        return db.list("serviceClassifies").stream().sorted(Comparator.comparingInt(c -> num(c, "sort"))).collect(Collectors.toList());
    }

    private List<JsonObject> ofClassify(JsonObject c) {
        return db.where("services", s -> num(s, "classifyId") == num(c, "id"));
    }

    /** The member's chosen services in order; a guest (or a member who never chose) gets the defaults. */
    private static List<JsonObject> mine(Store db, Req q) {
        JsonObject saved = q.memberId() > 0 ? db.find("serviceOptionals", "memberId", q.memberId()) : null;
        if (saved == null) return db.where("services", s -> s.has("mine"));
        List<JsonObject> out = new ArrayList<>();
        for (String id : str(saved, "serviceIds").split(",")) {
            JsonObject s = id.isBlank() ? null : db.get("services", id.trim());
            if (s != null) out.add(s);
        }
        return out;
    }

    private void setMine(int memberId, String ids) {
        db.remove("serviceOptionals", o -> num(o, "memberId") == memberId);
        db.add("serviceOptionals", obj("memberId", memberId, "serviceIds", ids));
    }

    private Object toggleMine(Req q, boolean add) {
        if (q.memberId() <= 0) return obj("code", 500, "text", "请先登录");
        String id = q.s("serviceId");
        if (db.get("services", id) == null) return obj("code", 500, "text", "服务不存在");
        List<String> ids = mine(db, q).stream().map(s -> str(s, "id")).collect(Collectors.toList());
        ids.remove(id);
        if (add) ids.add(id);
        setMine(q.memberId(), String.join(",", ids));
        return obj("code", 200, "text", add ? "订阅成功" : "取消订阅成功");
    }

    /** A seeded "serviceJson" block (recommended services) as a feed carries it, marked with the asker's subscriptions. */
    static JsonObject serviceJson(Store db, Req q, JsonObject block) {
        List<JsonObject> mine = mine(db, q);
        JsonArray list = new JsonArray();
        for (JsonElement id : block.getAsJsonArray("serviceIds")) {
            JsonObject s = db.get("services", id.getAsString());
            if (s != null) list.add(with(db.shape("service", s), "serviceId", num(s, "id"), "memberSub", mine.contains(s) ? 1 : 0));
        }
        return with(block, "serviceJsonArray", list);
    }

    /** A service group as AppFindServiceBean: buttons with "added" when in the asker's services. */
    private JsonObject group(int classifyId, String name, List<JsonObject> services, Req q) {
        List<String> mine = mine(db, q).stream().map(s -> str(s, "id")).collect(Collectors.toList());
        JsonArray buttons = new JsonArray();
        for (JsonObject s : services) {
            buttons.add(obj("id", num(s, "id"), "name", str(s, "name"), "classifyId", num(s, "classifyId"),
                    "pictureUrl", str(s, "pictureUrl"), "logoPictureUrl", str(s, "logoPictureUrl"),
                    "largePictureUrl", str(s, "largePictureUrl"), "added", mine.contains(str(s, "id"))));
        }
        return obj("classifyId", classifyId, "classifyName", name, "serviceInfoArray", buttons);
    }

    private JsonArray custom(String kind) {
        return db.shapeAll("service", db.where("services", s -> kind.equals(str(s, "custom"))));
    }

    // ---- practice helpers ----

    /** The practice envelope: HttpResponse with suc as the string "1". */
    private static JsonObject practice(Object data) {
        return obj("suc", "1", "message", "成功", "data", data);
    }

    private static JsonObject practiceFail(String message) {
        return obj("suc", "0", "message", message, "data", null);
    }

    private JsonArray acts(List<JsonObject> acts) {
        JsonArray a = db.shapeAll("practiceAct", acts);
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("picUrl") || str(o, "picUrl").isEmpty()) o.addProperty("picUrl", str(o, "bigPicUrl"));
        }
        return a;
    }

    private JsonObject evaluation(Req q, String actId) {
        if (q.memberId() <= 0) return null;
        return db.first("practiceEvaluations", e -> num(e, "memberId") == q.memberId() && actId.equals(str(e, "actId")));
    }

    // ---- columns ----

    private List<JsonObject> childColumns(String parentId) {
        return db.where("columns", c -> parentId.equals(str(c, "parentId"))).stream()
                .sorted(Comparator.comparingInt(c -> num(c, "sort"))).collect(Collectors.toList());
    }
}
