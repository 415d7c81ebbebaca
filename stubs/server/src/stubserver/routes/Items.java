// Stand-in for the app's backend (test/launcher only): how stored items are shown in answers
// (content items, columns, comments, members), shared by the route areas.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Req;
import stubserver.Store;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class Items {

    private Items() {
    }

    /** Newest first by publishTime (then creationTime). */
    public static final Comparator<JsonObject> NEWEST = Comparator
            .comparing((JsonObject o) -> str(o, "publishTime").isEmpty() ? str(o, "creationTime") : str(o, "publishTime"))
            .reversed();

    /** "contentType:contentId" — the key likes, collects and comments hang on. */
    public static String key(Object contentType, Object contentId) {
        return contentType + ":" + contentId;
    }

    public static JsonObject contentById(Store db, Object id) {
        return db.get("contents", id);
    }

    /** A content item as list parsers read it: the content shape plus live counts, without the body. */
    public static JsonObject content(Store db, JsonObject o) {
        JsonObject c = db.shape("content", o);
        c.remove("text");
        String id = str(o, "id");
        if (!o.has("contentId")) c.addProperty("contentId", num(o, "id"));
        if (!o.has("picUrl")) c.addProperty("picUrl", str(c, "imgUrl"));
        if (!o.has("creationTime")) c.addProperty("creationTime", str(c, "publishTime"));
        if (!o.has("publishDetailedTime")) c.addProperty("publishDetailedTime", str(c, "publishTime"));
        if (!o.has("subtitle")) c.addProperty("subtitle", str(c, "subTitle"));
        if (!o.has("mobileUrl")) c.addProperty("mobileUrl", str(c, "shareUrl"));
        if (!o.has("pictureUrls")) {
            JsonArray pics = new JsonArray();
            for (var e : c.getAsJsonArray("imgList")) pics.add(str(e.getAsJsonObject(), "url"));
            c.add("pictureUrls", pics);
        }
        JsonObject col = db.get("columns", str(o, "columnId"));
        if (col != null && !o.has("content_type")) c.addProperty("content_type", str(col, "name"));
        String k = key(str(c, "contentType"), id);
        c.addProperty("commentCount", db.where("comments", m -> k.equals(key(str(m, "contentType"), str(m, "contentId")))).size());
        return c;
    }

    public static JsonArray contents(Store db, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(content(db, o));
        return a;
    }

    /** Items of a column (and, when deep, of its child columns), newest first. */
    public static List<JsonObject> ofColumn(Store db, String columnId, boolean deep) {
        List<String> ids = new java.util.ArrayList<>(List.of(columnId));
        if (deep) {
            for (JsonObject c : db.list("columns")) {
                if (columnId.equals(str(c, "parentId"))) ids.add(str(c, "id"));
            }
        }
        return db.where("contents", o -> ids.contains(str(o, "columnId"))).stream()
                .sorted(NEWEST).collect(Collectors.toList());
    }

    /** A column's app buttons (listAppButton: name, picUrl, buttonCode "code&id", type) for the lists' scroll strip. */
    public static JsonArray appButtons(Store db, String columnId) {
        return arr(db.where("listAppButtons", b -> columnId.equals(str(b, "columnId"))));
    }

    /** A column under every key name the app's column parsers use. */
    public static JsonObject column(Store db, JsonObject c, int subscribed) {
        JsonObject o = db.shape("column", c);
        String id = str(c, "id");
        boolean children = c.has("existSubcolumn") ? c.get("existSubcolumn").getAsBoolean()
                : db.first("columns", x -> id.equals(str(x, "parentId"))) != null;
        return with(o, "channelId", num(c, "id"), "columnId", num(c, "id"),
                "channelName", str(c, "name"), "columnName", str(c, "name"),
                "channelContentType", num(c, "contentType"), "existSubcolumn", children,
                "subscribed", subscribed, "isPosition", num(o, "isPosition"),
                "directContentFlag", c.has("directContentId"));
    }

    /** Public profile fields of a member, for comments and lists. */
    public static JsonObject author(Store db, Object memberId) {
        JsonObject m = db.get("members", memberId);
        String name = m == null ? "网友" : str(m, "nickName");
        String pic = m == null ? "${server}/files/avatar-0.png" : str(m, "resourceUrl");
        return obj("memberName", name, "memberNickname", name, "nickName", name, "portrait", pic,
                "memberImg", pic, "headImg", pic);
    }

    /** A comment with its author, like state for the asking owner, and up to three replies. */
    public static JsonObject comment(Store db, JsonObject c, Req q, boolean withReplies) {
        String id = str(c, "id");
        JsonObject o = c.deepCopy();
        for (var e : author(db, str(c, "memberId")).entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("commentId", num(c, "id"));
        o.addProperty("userId", num(c, "memberId"));
        o.addProperty("type", num(c, "contentType"));
        o.addProperty("createdTime", str(c, "creationTime"));
        o.addProperty("commentTime", str(c, "creationTime"));
        o.addProperty("content", str(c, "comment"));
        o.addProperty("isTop", q != null && db.marked("commentLikes", q.owner(), id) ? 1 : 0);
        if (!o.has("images")) o.add("images", new JsonArray());
        if (!o.has("topCount")) o.addProperty("topCount", 0);
        List<JsonObject> replies = db.where("comments", r -> id.equals(str(r, "parentId")));
        o.addProperty("childCount", replies.size());
        o.addProperty("replyCount", replies.size());
        if (withReplies) {
            JsonArray a = new JsonArray();
            replies.stream().limit(3).forEach(r -> a.add(comment(db, r, q, false)));
            o.add("childList", a);
            o.add("replyList", a.deepCopy());
        }
        JsonObject parent = db.get("comments", str(c, "parentId"));
        if (parent != null) {
            o.addProperty("replyMemberName", str(author(db, str(parent, "memberId")), "memberName"));
        }
        return o;
    }
}
