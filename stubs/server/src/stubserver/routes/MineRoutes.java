// Stand-in for the app's backend (test/launcher only): the Mine area beyond UserRoutes — third-party
// sign-in that makes a member on first use, invites, study, workplace
// certification and feedback. Seeded from data/mine.json.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Area;
import stubserver.Env.Page;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class MineRoutes implements Area {

    private Store db;

    @Override
    public void register(Routes r, Store db) {
        this.db = db;
        String amc = "member/anonymous/amc/";
        // replaces UserRoutes' version: an unknown openid gets a member (without phone) at once, so
        // the app can store the login and send the member on to bind a phone (isExist = phone bound)
        r.on(amc + "thirdPlatformLogin", this::thirdPlatformLogin);
        r.on(amc + "inviteFriends", q -> {
            JsonObject m = db.get("members", q.memberId());
            if (m == null) return fail("请先登录");
            return ok(obj("inviteCode", str(m, "invitationCode"), "point", invitePoints(),
                    "shareUrl", "${server}/share/invite/" + str(m, "invitationCode")));
        });
        r.on(amc + "bindInviterInvitationCode", this::bindInviter);
        r.on(amc + "findMemberOrgsPageByMobile", this::orgs);
        r.on(amc + "saveFeedback", q -> {
            String text = q.s("content", "feedback", "opinion");
            if (text.isEmpty()) return fail("反馈内容不能为空");
            db.add("feedbacks", obj("memberId", q.memberId(), "content", text, "contact", q.s("contact", "phone")));
            return ok("提交成功", null);
        });
        r.on(amc + "listStudyContent", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject s : studies(q)) a.add(s);
            return ok(a);
        });
        r.on("listStudyScore", q -> {
            List<JsonObject> all = studies(q);
            int done = (int) all.stream().filter(s -> num(s, "isStudy") == 1).count();
            int score = all.stream().filter(s -> num(s, "isStudy") == 1).mapToInt(s -> num(s, "score")).sum();
            return obj("suc", 1, "message", "成功", "data", obj("score", score, "studyCount", done,
                    "unStudyCount", all.size() - done));
        });
    }

    private Object thirdPlatformLogin(Req q) {
        String openid = q.s("openid", "openId");
        if (openid.isEmpty()) return fail("openid不能为空");
        int flag = q.i("platformFlag", 0);
        JsonObject m = db.first("members", o -> o.has("thirdPlatform") && o.getAsJsonArray("thirdPlatform").toString()
                .contains("\"openid\":\"" + openid + "\""));
        if (m == null) {
            String tail = openid.length() > 4 ? openid.substring(openid.length() - 4) : openid;
            JsonArray tp = new JsonArray();
            tp.add(obj("openid", openid, "nickName", q.s("nickName", "nickname"), "platformFlag", flag));
            m = db.add("members", obj("mobilePhone", "", "nickName", "用户" + tail, "sex", 0, "score", 0,
                    "thirdPlatform", tp, "invitationCode", "IV" + tail + db.nextId("members")));
        }
        boolean bound = !str(m, "mobilePhone").isEmpty();
        return ok(bound ? "登录成功" : "请绑定手机号", obj("isExist", bound, "userType", 1,
                "access_token", UserRoutes.issueToken(db, m), "memberInfo", UserRoutes.memberInfo(db, m)));
    }

    private int invitePoints() {
        JsonObject rule = db.find("scoreRules", "code", "yqhy");
        return rule == null ? 0 : num(rule, "points");
    }

    /** Enters the code of the member who invited the asker; each member may do so once. */
    private Object bindInviter(Req q) {
        JsonObject m = db.get("members", q.memberId());
        if (m == null) return fail("请先登录");
        String code = q.s("inviterInvitationCode");
        if (!str(m, "inviterInvitationCode").isEmpty()) return fail("您已填写过邀请码");
        JsonObject inviter = code.isEmpty() ? null : db.find("members", "invitationCode", code);
        if (inviter == null) return fail("邀请码不存在");
        if (inviter == m) return fail("不能填写自己的邀请码");
        m.addProperty("inviterInvitationCode", code);
        inviter.addProperty("score", num(inviter, "score") + invitePoints());
        return ok("绑定成功", null);
    }

    /** queryWord = Base64("phone&keyword"): the orgs whose roster holds the phone, by name. */
    private Object orgs(Req q) {
        String[] pk = new String(Base64.getDecoder().decode(q.s("queryWord")), StandardCharsets.UTF_8).split("&", 2);
        String phone = pk[0], word = pk.length > 1 ? pk[1] : "";
        List<JsonObject> found = db.where("orgs", o -> o.getAsJsonArray("mobiles").toString().contains("\"" + phone + "\"")
                && str(o, "orgName").contains(word));
        Page p = page(q, found);
        JsonArray a = new JsonArray();
        p.items.forEach(o -> a.add(obj("orgId", num(o, "id"), "orgName", str(o, "orgName"))));
        return ok(obj("list", a, "total", p.total, "pageNo", p.no));
    }

    /** The study list with the asker's progress (finishStudy marks a content as studied). */
    private List<JsonObject> studies(Req q) {
        return db.list("studyContents").stream().map(s -> {
            JsonObject c = Items.contentById(db, str(s, "contentId"));
            JsonObject v = c == null ? new JsonObject() : Items.content(db, c);
            boolean done = c != null && db.marked("studies", q.owner(), Items.key(str(c, "contentType"), str(c, "id")));
            return with(v, "id", num(s, "id"), "contentId", num(s, "contentId"), "score", num(s, "score"),
                    "isStudy", done ? 1 : 0);
        }).collect(Collectors.toList());
    }
}
