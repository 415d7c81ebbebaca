// Stand-in for the app's backend (test/launcher only): media details and lists - video detail and
// the video module, audio detail and read-aloud audio, picture sets and covers,
// specials and the topic home, programmes of the TV/radio columns, TV/radio
// channels of the MMS service. Items live in the shared "contents"; programme materials in
// "programMaterials", channels in "tvChannels" (data/media.json).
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class MediaRoutes implements Area {

    private Store db;

    @Override
    public void register(Routes r, Store db) {
        this.db = db;
        String amc = "member/anonymous/amc/";
        r.on(amc + "getVideoContentById", this::videoDetail);
        r.on(amc + "getVideoModulePageListForHb", this::videoModule);
        r.on(amc + "getAudionContentById", this::audioDetail);
        r.on(amc + "findBaiduAudioByContentId", q -> {
            JsonObject c = content(q.s("contentId"));
            return c == null ? fail("暂无音频")
                    : ok(obj("id", num(c, "id"), "title", str(c, "title"), "playUrl", "${server}/files/read-" + str(c, "id") + ".mp3"));
        });
        r.on(amc + "findBaiduAudiosByChannelId", q -> {
            List<JsonObject> items = Items.ofColumn(db, q.s("channelId"), false);
            Page p = page(q, items, 20);
            JsonArray list = new JsonArray();
            p.items.forEach(c -> list.add(obj("id", num(c, "id"), "title", str(c, "title"),
                    "playUrl", "${server}/files/read-" + str(c, "id") + ".mp3")));
            return ok(obj("id", q.s("channelId"), "list", list, "total", p.total, "pageNo", p.no));
        });
        r.on(amc + "getAtlasContentById", this::atlasDetail);
        r.on(amc + "findAllAtlasPictureListHb", q -> ok(obj("arrJson", arr(db.list("coverPictures")))));
        r.on(amc + "getSpecialContentById", this::specialDetail);
        r.on(amc + "listSpecialContentsByContentClassifyId", this::classifyContents);
        r.on(amc + "twoSessionsTopicIndex", q -> ok(db.value("twoSessionsTopic")));
        r.on(amc + "getProgramVideoMaterialIndexInfo", this::programIndex);
        r.on(amc + "getProgramVideoMaterialPage", this::programPage);
        r.on(amc + "getAllProgramVideoMaterialDate", this::programDates);
        r.on("mms/listChannel", q -> {
            JsonArray video = new JsonArray(), audio = new JsonArray();
            for (JsonObject ch : db.list("tvChannels")) {
                (num(ch, "channelType") == 2 ? audio : video).add(with(ch, "commentCount", channelComments(ch)));
            }
            return obj("videoList", video, "audioList", audio);
        });
        r.on("mms/getChannelInfo", q -> {
            JsonObject ch = db.get("tvChannels", q.s("channelId", "id"));
            if (ch == null) return obj("message", "频道不存在");
            return with(ch, "commentCount", channelComments(ch));
        });
    }

    private int channelComments(JsonObject ch) {
        return db.where("mmsComments", c -> "channel".equals(str(c, "kind")) && str(ch, "id").equals(str(c, "target"))).size();
    }

    /** A content item (or programme material) by contentId, else by cId / id. */
    private JsonObject content(String id) {
        JsonObject c = Items.contentById(db, id);
        return c != null ? c : db.get("programMaterials", id);
    }

    private JsonObject find(Req q) {
        JsonObject c = content(q.s("contentId", "id"));
        return c != null || !q.has("cId") ? c : content(q.s("cId"));
    }

    /** The keys every detail parser reads, for the asking owner. */
    private JsonObject detail(Req q, JsonObject c) {
        JsonObject d = Items.content(db, c);
        String key = Items.key(str(c, "contentType"), str(c, "id"));
        JsonObject col = db.get("columns", str(c, "columnId"));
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
        d.addProperty("introduce", str(d, "summary"));
        return d;
    }

    /** Other items of the same kind (short videos with short videos), newest first. */
    private JsonArray related(JsonObject c, int type) {
        JsonArray a = new JsonArray();
        db.where("contents", o -> num(o, "contentType") == type && num(o, "type") == num(c, "type")
                        && !str(o, "id").equals(str(c, "id")))
                .stream().sorted(Items.NEWEST).limit(6).forEach(o -> {
                    JsonObject v = Items.content(db, o);
                    a.add(obj("contentType", type, "id", num(v, "id"), "contentId", num(v, "contentId"),
                            "title", str(v, "title"), "duration", str(v, "duration"), "publishTime", str(v, "publishTime"),
                            "playCount", num(v, "playCount"), "imgUrl", str(v, "imgUrl"), "fromFlag", 0));
                });
        return a;
    }

    private static JsonObject templateStyle() {
        return obj("isDisplayCollection", true, "isDisplayShare", true, "isSupportComment", true,
                "isSupportRelatedVideo", true, "isSupportRelatedAudio", true, "isSupportDescription", true, "theme", "1");
    }

    /** getVideoContentById: a video (long or short) with its streams in two qualities. */
    private Object videoDetail(Req q) {
        JsonObject c = find(q);
        if (c == null || num(c, "contentType") != 9) return fail("视频不存在或已下线");
        JsonObject d = detail(q, c);
        JsonObject play = d.getAsJsonObject("playInfo");
        String url = str(play, "playUrl"), cover = str(play, "coverUrl");
        JsonArray urls = new JsonArray();
        urls.add(obj("bitStreamName", "标清", "playUrl", url, "coverUrl", cover));
        if (num(c, "type") != 1) urls.add(obj("bitStreamName", "高清", "playUrl", url + "?q=hd", "coverUrl", cover));
        JsonArray videos = new JsonArray();
        videos.add(obj("title", str(c, "title"), "playUrls", urls));
        d.add("videoList", videos);
        d.add("relatedList", related(c, 9));
        d.add("templateStyle", templateStyle());
        return ok(d);
    }

    /** Video module lists: type 1 the short videos, else the long videos (of one column when asked). */
    private Object videoModule(Req q) {
        boolean shortOnes = q.i("type", 2) == 1;
        String column = q.s("columnId", "column");
        List<JsonObject> all = db.where("contents", o -> num(o, "contentType") == 9 && (num(o, "type") == 1) == shortOnes
                && (column.isEmpty() || column.equals(str(o, "columnId")))).stream()
                .sorted(Items.NEWEST).collect(Collectors.toList());
        Page p = page(q, all, 20);
        JsonArray list = new JsonArray();
        for (JsonObject o : p.items) {
            JsonObject v = Items.content(db, o);
            v.addProperty("sharePictureUrl", str(v, "imgUrl"));
            if (!shortOnes) {
                // the long-video template carries playInfo as JSON text
                v.addProperty("playInfo", v.get("playInfo").toString());
            }
            list.add(v);
        }
        return ok(obj("contentList", list, "total", p.total, "pageNo", p.no, "pageSize", p.size));
    }

    /** getAudionContentById: an audio item with its stream. */
    private Object audioDetail(Req q) {
        JsonObject c = find(q);
        if (c == null || num(c, "contentType") != 11) return fail("音频不存在或已下线");
        JsonObject d = detail(q, c);
        String url = str(c, "audioUrl").isEmpty() ? "${server}/files/audio-" + str(c, "id") + ".mp3" : str(c, "audioUrl");
        JsonArray urls = new JsonArray();
        urls.add(obj("bitStreamName", "标准", "playUrl", url));
        JsonArray audios = new JsonArray();
        audios.add(obj("title", str(c, "title"), "playUrls", urls));
        d.add("audioList", audios);
        d.add("relatedList", related(c, 11));
        d.add("templateStyle", templateStyle());
        return ok(d);
    }

    /** getAtlasContentById: a picture set with a caption per picture. */
    private Object atlasDetail(Req q) {
        JsonObject c = find(q);
        if (c == null || num(c, "contentType") != 6) return fail("图集不存在或已下线");
        JsonObject d = detail(q, c);
        JsonArray pictures = new JsonArray();
        JsonArray imgs = d.getAsJsonArray("imgList");
        for (int i = 0; i < imgs.size(); i++) {
            JsonObject img = imgs.get(i).getAsJsonObject();
            pictures.add(obj("imagePath", str(img, "bigUrl").isEmpty() ? str(img, "url") : str(img, "bigUrl"),
                    "desc", str(img, "desc").isEmpty() ? str(c, "title") + " (" + (i + 1) + ")" : str(img, "desc")));
        }
        d.add("pictureList", pictures);
        d.addProperty("imgCount", pictures.size());
        JsonArray rel = new JsonArray();
        related(c, 6).forEach(e -> rel.add(with(e.getAsJsonObject(), "imgUrl", str(e.getAsJsonObject(), "imgUrl"))));
        d.add("relatedList", rel);
        return ok(d);
    }

    /** An item of a special as getSpecialContentById and the classify list read it. */
    private JsonObject specialItem(JsonObject o) {
        JsonObject v = Items.content(db, o);
        return with(v, "contentTitle", str(v, "title"), "introduction", str(v, "summary"),
                "subhead", str(v, "summary"), "originalId", num(v, "id"), "hits", num(v, "playCount"),
                "appPublishTime", str(v, "publishTime"), "appPublishedTime", str(v, "publishTime"),
                "createdTime", str(v, "publishTime"), "listThumbnail", str(v, "imgUrl"), "bigUrl", str(v, "imgUrl"),
                "playInfo", v.get("playInfo").toString());
    }

    private List<JsonObject> classifyItems(JsonObject classify) {
        List<JsonObject> items = new ArrayList<>();
        JsonArray ids = classify.getAsJsonArray("items");
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject o = Items.contentById(db, id.getAsString());
                if (o != null) items.add(o);
            }
        }
        return items;
    }

    private JsonObject classify(String classifyId) {
        for (JsonObject c : db.where("contents", o -> o.has("classifies"))) {
            for (JsonElement e : c.getAsJsonArray("classifies")) {
                if (classifyId.equals(str(e.getAsJsonObject(), "classifyId"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** getSpecialContentById: the special with the first pageSize items of each of its sections. */
    private Object specialDetail(Req q) {
        JsonObject s = Items.contentById(db, q.s("contentId", "id"));
        if (s == null || num(s, "contentType") != 7) return fail("专题不存在或已下线");
        int size = q.i("pageSize", 5);
        JsonArray classifies = new JsonArray();
        JsonArray list = new JsonArray();
        if (s.has("classifies")) {
            for (JsonElement e : s.getAsJsonArray("classifies")) {
                JsonObject cl = e.getAsJsonObject();
                JsonArray contents = new JsonArray();
                classifyItems(cl).stream().limit(size).forEach(o -> contents.add(specialItem(o)));
                classifies.add(obj("classifyId", num(cl, "classifyId"), "classifyName", str(cl, "classifyName"), "contents", contents));
                list.add(obj("id", num(cl, "classifyId"), "name", str(cl, "classifyName")));
            }
        }
        JsonObject v = Items.content(db, s);
        JsonObject d = obj("id", num(v, "id"), "contentId", num(v, "contentId"), "contentType", 7,
                "specialTitle", str(v, "title"), "title", str(v, "title"), "createTime", str(v, "publishTime"),
                "bigResouceUrl", str(v, "imgUrl"), "imgUrl", str(v, "imgUrl"), "introduction", str(v, "summary"),
                "shareUrl", str(v, "shareUrl"), "contentClassifys", classifies, "list", list, "message", "",
                "specialContentStyle", obj("news", "1", "video", "1", "gallery", "1", "audio", "1", "special", "1"),
                "templateStyle", obj("theme", str(s, "theme").isEmpty() ? "1" : str(s, "theme")));
        if (s.has("posterJson")) d.add("posterJson", s.get("posterJson"));
        return ok(d);
    }

    /** listSpecialContentsByContentClassifyId: one section's items, paged (currentPage from 0). */
    private Object classifyContents(Req q) {
        JsonObject cl = classify(q.s("contentClassifyId"));
        if (cl == null) return fail("栏目不存在");
        Page p = page(q, classifyItems(cl), 20);
        JsonArray list = new JsonArray();
        p.items.forEach(o -> list.add(specialItem(o)));
        return ok(obj("list", list, "total", p.total, "pageNo", p.no));
    }

    // ---- programmes (视听): a programme is a special of specialType 4 (TV) or 5 (radio); its
    // materials carry programId, programPlayDateStr and whole (the whole broadcast of that day) ----

    private List<JsonObject> materials(String programId, String date, Boolean whole) {
        return db.where("programMaterials", m -> programId.equals(str(m, "programId"))
                && (date == null || date.equals(str(m, "programPlayDateStr")))
                && (whole == null || whole == Boolean.parseBoolean(str(m, "whole"))));
    }

    private Object programIndex(Req q) {
        JsonObject p = Items.contentById(db, q.s("contentId"));
        if (p == null || num(p, "contentType") != 7) return fail("节目不存在");
        String programId = str(p, "id");
        String date = q.s("programPlayDateStr");
        if (date.isEmpty()) {
            date = materials(programId, null, true).stream().map(m -> str(m, "programPlayDateStr"))
                    .max(String::compareTo).orElse("");
        }
        JsonObject v = Items.content(db, p);
        JsonObject special = obj("code", "SP" + programId, "nickName", str(v, "source"), "introductionText", str(v, "summary"),
                "contentCreationTime", str(v, "publishTime"), "bigResouceId", 0, "specialType", num(v, "specialType"),
                "bigResouceUrl", str(v, "imgUrl"), "shareUrl", str(v, "shareUrl") + "?id=" + programId, "id", num(v, "id"),
                "contentType", 7, "introduction", str(v, "summary"), "specialTitle", str(v, "title"),
                "sharePictureUrl", str(v, "imgUrl"), "memberId", 0, "keyword", str(v, "keyword"),
                "content_type", str(v, "content_type"), "is_original", str(v, "is_original"));
        JsonObject whole = new JsonObject();
        List<JsonObject> wholes = materials(programId, date, true);
        if (!wholes.isEmpty()) {
            JsonObject w = Items.content(db, wholes.get(0));
            JsonObject play = w.getAsJsonObject("playInfo").deepCopy();
            play.addProperty("countParams", "");
            whole = obj("id", num(w, "id"), "contentId", num(w, "contentId"), "contentTitle", str(w, "title"),
                    "contentType", num(w, "contentType"), "commentCount", num(w, "commentCount"),
                    "appPublishTime", str(w, "publishTime"), "introduction", str(w, "summary"),
                    "playCount", num(w, "playCount"), "imgList", w.get("imgList"), "playInfo", play,
                    "shareUrl", str(w, "shareUrl"), "duration", str(w, "duration"), "topCount", num(w, "topCount"),
                    "programPlayDateStr", date, "source", str(w, "source"));
        }
        return ok(obj("programPlayDateStr", date, "specialJSON", special, "wholeProgramVideoMaterial", whole));
    }

    private Object programPage(Req q) {
        String date = q.s("programPlayDateStr");
        List<JsonObject> parts = materials(q.s("specialId"), date.isEmpty() ? null : date, false);
        Page p = page(q, parts, 20);
        JsonArray list = new JsonArray();
        for (JsonObject m : p.items) {
            JsonObject v = Items.content(db, m);
            list.add(obj("id", num(v, "id"), "contentId", num(v, "contentId"), "contentType", num(v, "contentType"),
                    "contentTitle", str(v, "title"), "appPublishTime", str(v, "publishTime"), "shareUrl", str(v, "shareUrl"),
                    "sharePictureUrl", str(v, "imgUrl"), "yiwen_id", 0, "content_type", str(v, "content_type"),
                    "columnName", "", "keyword", str(v, "keyword"), "is_original", str(v, "is_original"),
                    "imgUrl", str(v, "imgUrl"), "duration", str(v, "duration")));
        }
        return ok(obj("list", list, "total", p.total, "pageNo", p.no));
    }

    /** The days with a whole broadcast as a year > month > day tree. */
    private Object programDates(Req q) {
        Map<String, Map<String, TreeSet<String>>> tree = new LinkedHashMap<>();
        materials(q.s("specialId"), null, true).stream().map(m -> str(m, "programPlayDateStr")).sorted()
                .forEach(d -> {
                    String[] ymd = d.split("-");
                    if (ymd.length == 3) {
                        tree.computeIfAbsent(ymd[0], k -> new LinkedHashMap<>())
                                .computeIfAbsent(ymd[1], k -> new TreeSet<>()).add(ymd[2]);
                    }
                });
        JsonArray years = new JsonArray();
        tree.forEach((y, months) -> {
            JsonArray ms = new JsonArray();
            months.forEach((m, days) -> {
                JsonArray ds = new JsonArray();
                days.forEach(d -> ds.add(obj("value", d)));
                ms.add(obj("value", m, "children", ds));
            });
            years.add(obj("value", y, "children", ms));
        });
        return ok(obj("list", years));
    }
}
