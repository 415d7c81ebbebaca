// Stand-in for the app's backend (test/launcher only): comments, likes, collects,
// score accrual and play counts (unifiedScore, clickPlayCount).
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

public final class InteractRoutes implements Area {

    private Store db;

    @Override
    public void register(Routes r, Store db) {
        this.db = db;
        String amc = "member/anonymous/amc/";
        r.on(amc + "listCommentsWithChildsByContentIdAndTypeAndParentId", this::commentPage);
        for (String p : new String[]{"listCommentByContentIdAndType", "newListCommentByContentIdAndType",
                "listCommentByContentIdAndContentType"}) {
            r.on(amc + p, this::commentPage);
        }
        r.on(amc + "newListCommentReply", q -> {
            JsonObject parent = db.get("comments", q.s("commentId", "parentId", "id", "contentId"));
            if (parent == null) return fail("评论不存在");
            List<JsonObject> all = db.where("comments", c -> str(parent, "id").equals(str(c, "parentId")));
            all.sort(q.i("orderFlag", 1) == 1 ? Items.NEWEST.reversed() : Items.NEWEST);
            Page p = page(q, all);
            JsonArray list = new JsonArray();
            p.items.forEach(c -> list.add(Items.comment(db, c, q, false)));
            return ok(obj("list", list, "total", p.total, "pageNo", p.no,
                    "contentCommentJson", Items.comment(db, parent, q, false)));
        });
        r.on(amc + "addCommentData", this::addComment);
        r.on(amc + "addTopDataComment", this::likeComment);
        r.on(amc + "listSelfReleasedComments", q -> {
            List<JsonObject> mine = db.where("comments", c -> num(c, "memberId") == q.memberId()).stream()
                    .sorted(Items.NEWEST).collect(Collectors.toList());
            Page p = page(q, mine);
            JsonArray a = new JsonArray();
            p.items.forEach(c -> a.add(withContent(Items.comment(db, c, q, false))));
            return ok(obj("jsonArray", a, "total", p.total, "pageNo", p.no));
        });
        r.on(amc + "respondToMyComments", q -> {
            List<String> mine = db.where("comments", c -> num(c, "memberId") == q.memberId()).stream()
                    .map(c -> str(c, "id")).collect(Collectors.toList());
            List<JsonObject> replies = db.where("comments", c -> mine.contains(str(c, "parentId"))
                    && num(c, "memberId") != q.memberId()).stream().sorted(Items.NEWEST).collect(Collectors.toList());
            Page p = page(q, replies);
            JsonArray a = new JsonArray();
            p.items.forEach(c -> {
                JsonObject o = withContent(Items.comment(db, c, q, false));
                o.addProperty("myComment", str(db.get("comments", str(c, "parentId")), "comment"));
                a.add(o);
            });
            return ok(obj("commentArray", a, "total", p.total, "pageNo", p.no));
        });
        r.on(amc + "topGuestSpeech", q -> {
            JsonObject sp = db.get("guestSpeeches", q.s("speechId", "commentId"));
            if (sp != null) sp.addProperty("topCount", num(sp, "topCount") + 1);
            return ok("点赞成功", obj("topCount", sp == null ? 1 : num(sp, "topCount")));
        });
        // comments of the MMS service: news-tip programmes and TV/radio channels (raw bodies)
        r.on("mms/getComments", q -> {
            Page p = page(q, mms(q.s("programId"), "program"));
            JsonArray a = new JsonArray();
            p.items.forEach(c -> a.add(with(c, "commentUserNick", str(Items.author(db, str(c, "memberId")), "memberName"))));
            return obj("commentList", a, "pageInfo", obj("total", p.total, "pageNo", p.no, "pageSize", p.size));
        });
        r.on("mms/listCommentOfLiveChannel", q -> {
            Page p = page(q, mms(q.s("channelId"), "channel"));
            JsonArray a = new JsonArray();
            p.items.forEach(c -> {
                JsonObject au = Items.author(db, str(c, "memberId"));
                a.add(with(c, "memberid", num(c, "memberId"), "memberNickName", str(au, "memberName"),
                        "portraitUrl", str(au, "portrait"), "createdTimeDescription", str(c, "commentTime")));
            });
            // JsonParser.getTVComments reads the list at the top level, parseCommentTotal data.totalCount
            return with(ok(obj("list", a, "total", p.total, "totalCount", p.total, "pageNo", p.no)), "list", a);
        });
        r.on("mms/saveComment", q -> q.memberId() <= 0 || q.s("content").isBlank() ? obj("success", false, "message", "评论失败")
                : obj("success", true, "message", "评论成功", "comment", addMms(q, q.s("programId"), "program")));
        r.on("mms/addLiveComment", q -> q.memberId() <= 0 || q.s("content").isBlank() ? obj("result", "0", "message", "评论失败")
                : obj("result", "1", "message", "评论成功", "comment", addMms(q, q.s("channelId"), "channel")));
        // likes of content
        r.on(amc + "findUserLikesByContentIdAndMemberOrDeviceId", q -> {
            String key = key(q);
            return ok(obj("userLikes", db.marked("likes", q.owner(), key) ? 1 : 0, "topCount", topCount(q),
                    "isCollect", db.marked("collects", q.owner(), key) ? 1 : 0, "collectNum", db.marks("collects", key)));
        });
        r.on(amc + "addTopDataByContent", q -> like(q, true));
        r.on(amc + "deleteTopDataByContent", q -> like(q, false));
        // collects
        r.on(amc + "addMemberCollect", q -> collect(q, true));
        r.on(amc + "cancelMemberCollect", q -> collect(q, false));
        r.on(amc + "listMemberCollect", q -> {
            List<JsonObject> marks = db.where("collects", m -> q.owner().equals(str(m, "owner")));
            java.util.Collections.reverse(marks);
            Page p = page(q, marks);
            JsonArray a = new JsonArray();
            for (JsonObject m : p.items) {
                JsonObject c = Items.contentById(db, str(m, "contentId"));
                JsonObject v = c != null ? Items.content(db, c)
                        : db.shape("content", obj("id", num(m, "contentId"), "contentId", num(m, "contentId"), "contentType", num(m, "contentType")));
                v.addProperty("isSpecial", num(m, "isSpecial"));
                v.addProperty("collectTime", str(m, "creationTime"));
                a.add(v);
            }
            return ok(obj("collectArray", a, "total", p.total, "pageNo", p.no));
        });
        // score and statistics
        r.on(amc + "unifiedScore", this::score);
        r.on(amc + "statistics/clickPlayCount", q -> {
            JsonObject c = Items.contentById(db, q.s("contentId"));
            if (c == null) c = db.get("programMaterials", q.s("contentId")); // programme videos are counted as reported too
            if (c != null) c.addProperty("playCount", num(c, "playCount") + 1);
            JsonObject log = new JsonObject();
            q.params.forEach(log::addProperty);
            db.add("playLogs", log);
            return ok(obj("playCount", c == null ? 1 : num(c, "playCount")));
        });
    }

    private List<JsonObject> mms(String target, String kind) {
        return db.where("mmsComments", c -> kind.equals(str(c, "kind")) && target.equals(str(c, "target"))).stream()
                .sorted(Comparator.comparing((JsonObject c) -> str(c, "commentTime")).reversed()).collect(Collectors.toList());
    }

    private JsonObject addMms(Req q, String target, String kind) {
        return db.add("mmsComments", obj("kind", kind, "target", target, "parentId", q.i("parentId", 0),
                "memberId", q.memberId(), "commentContent", q.s("content"), "commentTime", Store.now()));
    }

    private static String key(Req q) {
        return Items.key(q.s("contentType", "type"), q.s("contentId"));
    }

    private JsonObject withContent(JsonObject comment) {
        JsonObject c = Items.contentById(db, str(comment, "contentId"));
        JsonObject v = c == null ? obj("contentId", num(comment, "contentId"), "contentType", num(comment, "contentType"), "title", "")
                : Items.content(db, c);
        v.addProperty("cId", num(v, "contentId"));
        v.addProperty("isSpecial", 0);
        comment.add("contentJson", v);
        comment.addProperty("contentTitle", str(v, "title"));
        return comment;
    }

    /** Top comments of a content item (parentId 0) or the replies of one comment, paged. */
    private Object commentPage(Req q) {
        String contentId = q.s("contentId"), type = q.s("type", "contentType");
        String parent = q.has("parentId") ? q.s("parentId") : "0";
        List<JsonObject> all = db.where("comments", c -> parent.equals(str(c, "parentId"))
                && ("0".equals(parent) ? contentId.equals(str(c, "contentId")) && (type.isEmpty() || type.equals(str(c, "contentType"))) : true));
        all.sort(q.i("orderFlag", 0) == 1 ? Comparator.comparingInt((JsonObject c) -> num(c, "topCount")).reversed() : Items.NEWEST);
        Page p = page(q, all);
        JsonArray list = new JsonArray();
        p.items.forEach(c -> list.add(Items.comment(db, c, q, true)));
        int allOfContent = db.where("comments", c -> contentId.equals(str(c, "contentId"))).size();
        JsonObject data = obj("list", list, "commentList", list.deepCopy(), "total", p.total, "totalCount", p.total,
                "totalComment", "0".equals(parent) ? allOfContent : p.total, "pageNo", p.no, "pageSize", p.size);
        JsonObject parentComment = db.get("comments", parent);
        if (parentComment != null) data.add("parentComment", Items.comment(db, parentComment, q, false));
        return ok(data);
    }

    private Object addComment(Req q) {
        int member = q.memberId();
        if (member <= 0) return fail("请先登录");
        String text = q.s("comment", "content");
        if (text.trim().isEmpty()) return fail("评论内容不能为空");
        JsonObject parent = db.get("comments", q.s("parentId"));
        JsonObject c = obj("contentId", parent != null ? num(parent, "contentId") : q.i(0, "contentId", "cId"),
                "contentType", parent != null ? num(parent, "contentType") : q.i(0, "contentType", "type"),
                "parentId", parent == null ? 0 : num(parent, "id"), "memberId", member, "comment", text,
                "contentTitle", q.s("contentTitle"), "topCount", 0);
        if (q.has("images")) c.addProperty("imageIds", q.s("images"));
        db.add("comments", c);
        return ok("评论成功", Items.comment(db, c, q, false));
    }

    private Object likeComment(Req q) {
        JsonObject c = db.get("comments", q.s("commentId"));
        if (c == null) return fail("评论不存在");
        String owner = q.owner();
        if (!owner.equals("danonymous") && !db.mark("commentLikes", owner, str(c, "id"), true)) {
            return fail("您已点过赞");
        }
        c.addProperty("topCount", num(c, "topCount") + 1);
        return ok("点赞成功", obj("topCount", num(c, "topCount")));
    }

    private int topCount(Req q) {
        JsonObject c = Items.contentById(db, q.s("contentId"));
        return c != null ? num(c, "topCount") : db.marks("likes", key(q));
    }

    private Object like(Req q, boolean on) {
        String key = key(q);
        if (!db.mark("likes", q.owner(), key, on)) return fail(on ? "您已点过赞" : "尚未点赞");
        JsonObject c = Items.contentById(db, q.s("contentId"));
        if (c != null) c.addProperty("topCount", Math.max(0, num(c, "topCount") + (on ? 1 : -1)));
        return ok(on ? "点赞成功" : "取消点赞成功", obj("topCount", topCount(q), "userLikes", on ? 1 : 0));
    }

    private Object collect(Req q, boolean on) {
        String key = key(q);
        if (!db.mark("collects", q.owner(), key, on)) return fail(on ? "您已收藏过了" : "尚未收藏");
        if (on) {
            JsonObject m = db.first("collects", o -> q.owner().equals(str(o, "owner")) && key.equals(str(o, "target")));
            m.addProperty("contentId", q.s("contentId"));
            m.addProperty("contentType", q.s("contentType"));
            m.addProperty("isSpecial", q.i("isSpecial", 0));
        }
        return ok(on ? "收藏成功" : "取消收藏成功", obj("isCollect", on ? 1 : 0, "collectNum", db.marks("collects", key)));
    }

    /** unifiedScore: points by rule code (scoreRules), at most dailyLimit times a day per member. */
    private Object score(Req q) {
        JsonObject m = db.get("members", q.memberId());
        if (m == null) return fail("请先登录");
        JsonObject rule = db.find("scoreRules", "code", q.s("code"));
        if (rule == null) return fail("积分规则不存在");
        String today = Store.now().substring(0, 10);
        long done = db.where("scoreLogs", l -> num(l, "memberId") == num(m, "id") && str(l, "code").equals(str(rule, "code"))
                && str(l, "creationTime").startsWith(today)).size();
        if (num(rule, "dailyLimit") > 0 && done >= num(rule, "dailyLimit")) return fail("今日该任务积分已达上限");
        int pts = num(rule, "points");
        m.addProperty("score", num(m, "score") + pts);
        db.add("scoreLogs", obj("memberId", num(m, "id"), "code", str(rule, "code"), "name", str(rule, "name"),
                "score", pts, "contentId", q.s("contentId"), "contentType", q.s("contentType"), "title", q.s("title")));
        return ok(str(rule, "name") + " 积分+" + pts, obj("score", pts, "points", pts, "totalScore", num(m, "score")));
    }
}
