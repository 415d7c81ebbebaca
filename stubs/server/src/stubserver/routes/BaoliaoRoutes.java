// Stand-in for the app's backend (test/launcher only): readers' news tips — channels, public lists
// (approved tips only; the reporter channel carries the newsroom's reply), "my tips" (every review state),
// the detail with its first comments, publishing (a new tip awaits review: status 0) and the MMS keyword /
// approved-programme lists of the older screens. Seeded by data/baoliao.json; comments are the shared
// "comments" collection (contentType 16), likes the shared "likes" marks.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

/**
 * Registers handlers on the anonymous-member "amc" paths and on two "mms" paths, reading tips from
 * "baoliaos" and channels from "baoliaoChannels". The public and MMS lists keep only tips with
 * status 1, from one channel if a channel is given, with pinned tips first and then the newest
 * publishTime. The member list shows all of the caller's tips, or none when no member id is known.
 * Every tip view comes from common(), which adds the stored topCount to the likes marks, counts
 * the top-level comments of content type 16, and builds a share URL holding the "${server}/"
 * placeholder. Publishing needs a logged-in member and a non-empty description. It maps picture
 * and stream ids to resource URLs, sets the channel to 4 and the title to the first 20 characters
 * when they are missing, and stores the tip with status 0. The MMS list counts pageNo from 1, and
 * a non-positive pageSize becomes 20.
 */
public final class BaoliaoRoutes implements Area {

    private static final String AMC = "member/anonymous/amc/";
    private static final int TYPE = 16;
    private Store db;

    @Override
    public void register(Routes r, Store db) {
        this.db = db;
        r.on(AMC + "listDiscloseChannelByCategoryCode", q -> {
            List<JsonObject> all = db.list("baoliaoChannels").stream()
                    .sorted(Comparator.comparingInt(c -> num(c, "sort"))).collect(Collectors.toList());
            return ok(page(q, all, 20).data(db, null, "list"));
        });
        r.on(AMC + "listDiscloseMaterialByPublish", q -> {
            int channel = q.i("channelId", 0);
            List<JsonObject> all = sorted(db.where("baoliaos", t -> num(t, "status") == 1
                    && (channel == 0 || num(t, "channelId") == channel)), true);
            Page p = page(q, all, 20);
            JsonArray list = new JsonArray();
            p.items.forEach(t -> list.add(publicItem(t)));
            return ok(with(p.data(db, null, "list"), "list", list));
        });
        r.on(AMC + "listDiscloseMaterialByMemberId", q -> {
            int member = q.memberId();
            List<JsonObject> all = member <= 0 ? List.of()
                    : sorted(db.where("baoliaos", t -> num(t, "memberId") == member), false);
            Page p = page(q, all, 20);
            JsonArray list = new JsonArray();
            p.items.forEach(t -> list.add(with(common(t), "pictureUrlList", urls(t),
                    "creationTime", str(t, "publishTime"))));
            return ok(with(p.data(db, null, "list"), "list", list));
        });
        r.on(AMC + "getDiscloseMaterialInfo", this::detail);
        r.on(AMC + "addDiscloseMaterial", this::add);
        r.on("mms/listKeyword", q -> db.value("baoliaoKeywords"));
        r.on("mms/listApprovedProgramByCategoryId", q -> {
            int category = q.i("categoryId", 0);
            List<JsonObject> all = sorted(db.where("baoliaos", t -> num(t, "status") == 1
                    && (category == 0 || num(t, "channelId") == category)), true);
            // the MMS service counts pages from 1
            int size = q.i("pageSize", 20) <= 0 ? 20 : q.i("pageSize", 20);
            int from = Math.min(Math.max(q.i("pageNo", 1) - 1, 0) * size, all.size());
            JsonArray list = new JsonArray();
            for (JsonObject t : all.subList(from, Math.min(from + size, all.size()))) {
                JsonArray pics = new JsonArray();
                urls(t).forEach(u -> pics.add(obj("picUrl", u.getAsString())));
                list.add(obj("id", num(t, "id"), "title", str(t, "title"), "keyWord", "", "site", str(t, "address"),
                        "discloseMember", str(Items.author(db, str(t, "memberId")), "memberName"),
                        "description", str(t, "description"), "videoStreamId", str(t, "streamUrl"),
                        "audioStreamId", 0, "picFileId", "", "createTime", str(t, "publishTime"),
                        "picUrl", pics.size() > 0 ? pics.get(0).getAsJsonObject().get("picUrl").getAsString() : "",
                        "userphoto", str(Items.author(db, str(t, "memberId")), "portrait"),
                        "status", num(t, "status"), "stickStatus", num(t, "stickStatus"), "picUrlList", pics));
            }
            return obj("programList", list, "pageInfo", obj("total", all.size(), "pageNo", q.i("pageNo", 1), "pageSize", size));
        });
    }

    /** Pinned first (public lists), then newest first. */
    private static List<JsonObject> sorted(List<JsonObject> tips, boolean stickFirst) {
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject t) -> str(t, "publishTime")).reversed();
        Comparator<JsonObject> order = stickFirst
                ? Comparator.comparingInt((JsonObject t) -> -num(t, "stickStatus")).thenComparing(newest) : newest;
        return tips.stream().sorted(order).collect(Collectors.toList());
    }

    private JsonArray urls(JsonObject t) {
        return t.has("pictures") ? t.getAsJsonArray("pictures").deepCopy() : new JsonArray();
    }

    private List<JsonObject> comments(JsonObject t) {
        String id = str(t, "id");
        return db.where("comments", c -> id.equals(str(c, "contentId")) && num(c, "contentType") == TYPE
                && num(c, "parentId") == 0);
    }

    private int topCount(JsonObject t) {
        return num(t, "topCount") + db.marks("likes", Items.key(TYPE, str(t, "id")));
    }

    /** Fields every tip view shares. */
    private JsonObject common(JsonObject t) {
        JsonObject author = Items.author(db, str(t, "memberId"));
        boolean stream = !str(t, "streamUrl").isEmpty();
        return obj("id", num(t, "id"), "title", str(t, "title"), "description", str(t, "description"),
                "status", num(t, "status"), "stickStatus", num(t, "stickStatus"), "channelId", num(t, "channelId"),
                "memberId", num(t, "memberId"), "memberNickname", str(author, "memberName"),
                "memberResourceUrl", str(author, "portrait"), "address", str(t, "address"),
                "publishTime", str(t, "publishTime"), "appPublishTime", str(t, "publishTime"),
                "topCount", topCount(t), "commentCount", comments(t).size(), "isExistStream", stream,
                "streamInfo", stream ? obj("streamPlayUrl", str(t, "streamUrl"), "samplePicUrl", str(t, "streamPic")) : obj(),
                "shareUrl", "${server}/share/baoliao/" + num(t, "id"));
    }

    /** Public list item: pictures as {picUrl, type}, the newsroom's reply for the reporter channel. */
    private JsonObject publicItem(JsonObject t) {
        JsonArray pics = new JsonArray();
        urls(t).forEach(u -> pics.add(obj("picUrl", u.getAsString(), "originalPicUrl", u.getAsString(), "type", 0)));
        JsonObject o = with(common(t), "pictureUrlList", pics, "replyContent", str(t, "replyContent"));
        if (t.has("replayAdmin")) o.add("replayAdmin", t.get("replayAdmin"));
        return o;
    }

    private Object detail(Req q) {
        JsonObject t = db.get("baoliaos", q.s("id"));
        if (t == null) return fail("爆料不存在");
        List<JsonObject> all = comments(t);
        all.sort(Comparator.comparing((JsonObject c) -> str(c, "creationTime")).reversed());
        int size = q.i("commentSize", 10);
        JsonArray list = new JsonArray();
        all.stream().limit(size <= 0 ? 10 : size).forEach(c -> list.add(Items.comment(db, c, q, false)));
        JsonObject channel = db.get("baoliaoChannels", str(t, "channelId"));
        JsonObject o = with(common(t), "pictureUrlList", urls(t), "commentList", list, "commentArr", list.deepCopy(),
                "channelName", channel == null ? "" : str(channel, "name"), "contentCreationTime", str(t, "publishTime"),
                "editor", "", "editorId", "", "replyContent", str(t, "replyContent"), "replyPictureList", new JsonArray(),
                "selfMediaFre", obj("isSelfMediaFre", false, "logoUrl", "", "selfMediaFreChannelName", ""));
        return ok(o);
    }

    /**
     * A new tip from the JSON body (description, channelId, address, longitude, latitude, streamId,
     * pictureIdList): the ids name uploaded resources; the tip awaits review (status 0).
     */
    private Object add(Req q) {
        int member = q.memberId();
        if (member <= 0) return fail("请先登录");
        JsonObject body = q.json == null ? new JsonObject() : q.json;
        String text = str(body, "description").trim();
        if (text.isEmpty()) return fail("爆料内容不能为空");
        JsonArray pics = new JsonArray();
        if (body.has("pictureIdList") && body.get("pictureIdList").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("pictureIdList")) {
                JsonObject res = db.get("resources", id.getAsString());
                if (res != null) pics.add(str(res, "url"));
            }
        }
        JsonObject stream = db.get("resources", str(body, "streamId"));
        int channel = num(body, "channelId") == 0 ? 4 : num(body, "channelId");
        String title = str(body, "title").isEmpty() ? text.substring(0, Math.min(20, text.length())) : str(body, "title");
        JsonObject tip = obj("channelId", channel, "title", title, "description", text, "memberId", member,
                "address", str(body, "address"), "longitude", str(body, "longitude"), "latitude", str(body, "latitude"),
                "source", num(body, "source"), "status", 0, "stickStatus", 0, "topCount", 0,
                "publishTime", Store.now(), "pictures", pics,
                "streamUrl", stream == null ? "" : str(stream, "url"), "streamPic", "");
        db.add("baoliaos", tip);
        return ok("提交成功，等待审核", obj("id", num(tip, "id")));
    }
}
