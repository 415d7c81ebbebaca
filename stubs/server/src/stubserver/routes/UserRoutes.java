// Stand-in for the app's backend (test/launcher only): SMS codes, token sign-in, phone binding and
// third-party accounts, profile, daily sign-in, messages. SMS is not sent:
// codes are read back through GET /_stub/sms?phone=.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Area;
import stubserver.Env.Page;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class UserRoutes implements Area {

    /** suc value of an answer to an unknown or revoked token (Result.isToken()). */
    public static final int TOKEN_INVALID = -1;

    private Store db;
    private final Random random = new Random();

    @Override
    public void register(Routes r, Store db) {
        this.db = db;
        String amc = "member/anonymous/amc/";
        r.on(amc + "mobilePhoneExist", q -> memberByPhone(db, phone(q)) != null ? fail("该手机号已注册") : ok("手机号可用", null));
        r.on(amc + "getAuthCode", this::sendCode);
        r.on(amc + "checkAuthCode", q -> codeOk(q) ? ok("验证成功", null) : fail("验证码错误"));
        r.on("oauth/token", this::token);
        r.on("RevokeToken/revoke", q -> {
            db.remove("tokens", t -> q.token().equals(str(t, "token")));
            return tpl("退出成功");
        });
        r.on(amc + "accountCancel", q -> {
            JsonObject m = db.memberByToken(q.token());
            if (m == null) m = db.get("members", q.memberId());
            if (m == null) return obj("suc", TOKEN_INVALID, "message", "登录已过期，请重新登录", "data", new JsonObject());
            String id = str(m, "id");
            db.remove("members", o -> id.equals(str(o, "id")));
            db.remove("tokens", t -> id.equals(str(t, "memberId")));
            return ok("账号已注销", null);
        });
        r.on(amc + "getMemberByToken", q -> {
            JsonObject m = db.memberByToken(q.token());
            if (m == null) return obj("suc", TOKEN_INVALID, "message", "登录已过期，请重新登录", "data", new JsonObject());
            return ok(obj("userType", 1, "memberInfo", memberInfo(db, m)));
        });
        r.on(amc + "updateRegister", this::updateProfile);
        r.on(amc + "boundMobilephone", this::bindPhone);
        r.on(amc + "boundOrRemoveBoundOpenid", q -> {
            JsonObject m = db.get("members", q.memberId());
            if (m == null) return obj("suc", 0, "message", "用户不存在", "data", obj("suc", 0));
            JsonArray tp = m.has("thirdPlatform") ? m.getAsJsonArray("thirdPlatform") : new JsonArray();
            JsonArray kept = new JsonArray();
            for (JsonElement e : tp) if (num(e.getAsJsonObject(), "platformFlag") != q.i("platformFlag", 0)) kept.add(e);
            if (q.i("boundType", 1) == 1) {
                kept.add(obj("openid", q.s("openid"), "nickName", q.s("nickName"), "platformFlag", q.i("platformFlag", 0)));
            }
            m.add("thirdPlatform", kept);
            return ok(q.i("boundType", 1) == 1 ? "绑定成功" : "解绑成功", obj("suc", 1));
        });
        r.on(amc + "thirdPlatformLogin", this::thirdPlatformLogin);
        r.on(amc + "getTotalAmcAreaList", q -> obj("suc", 1, "message", "成功", "datas", arr(db.list("areas"))));
        // daily sign-in
        r.on(amc + "sign", this::sign);
        r.on(amc + "isSignIn", q -> ok(obj("isSign", signedToday(db, q.memberId()) ? 1 : 0)));
        r.on(amc + "getSigntime", q -> {
            String month = q.s("month", "time");
            List<JsonObject> days = db.where("signs", s -> num(s, "memberId") == q.memberId()
                    && str(s, "signtime").startsWith(month.length() >= 7 ? month.substring(0, 7) : month));
            return ok(obj("list", arr(days), "total", days.size()));
        });
        // messages
        r.on(amc + "countUserMessageByAfter", q -> {
            String after = q.s("time");
            long n = db.where("messages", m -> num(m, "memberId") == q.memberId()
                    && str(m, "creationTime").compareTo(after) > 0).size();
            return ok(obj("count", n));
        });
        r.on(amc + "findSelfMassageListByMemberId", q -> {
            List<JsonObject> mine = db.where("messages", m -> num(m, "memberId") == q.memberId()).stream()
                    .sorted(Items.NEWEST).collect(Collectors.toList());
            Page p = page(q, mine);
            JsonArray a = new JsonArray();
            p.items.forEach(m -> a.add(with(m, "messageId", num(m, "id"))));
            return ok(obj("arrJson", a, "total", p.total, "pageNo", p.no));
        });
        r.on(amc + "deleteSelfMassageByMassageId", q ->
                db.remove("messages", m -> q.s("messageId").equals(str(m, "id"))) > 0 ? ok("删除成功", null) : fail("消息不存在"));
        r.on(amc + "deleteAllSelfMassageByMemberId", q ->
                ok("已清空", obj("count", db.remove("messages", m -> num(m, "memberId") == q.i("memberId", -1)))));
        r.on(amc + "contentPushList", q -> {
            List<JsonObject> pushes = db.filter("pushes", q, "pushObject").stream().sorted(Items.NEWEST).collect(Collectors.toList());
            Page p = page(q, pushes);
            JsonArray a = new JsonArray();
            for (JsonObject o : p.items) {
                JsonObject c = Items.contentById(db, str(o, "contentId"));
                JsonObject v = c == null ? new JsonObject() : Items.content(db, c);
                for (var e : o.entrySet()) {
                    if (!e.getKey().equals("id") || c == null) v.add(e.getKey(), e.getValue());
                }
                v.addProperty("pushId", num(o, "id"));
                a.add(v);
            }
            // HotBean reads suc and list from the top level
            JsonObject out = ok(obj("list", a, "total", p.total, "pageNo", p.no));
            out.add("list", a.deepCopy());
            out.addProperty("total", p.total);
            return out;
        });
    }

    static String phone(Req q) {
        return q.s("mobilephone", "mobilePhone", "phone", "username", "mobile");
    }

    static JsonObject memberByPhone(Store db, String phone) {
        return phone.isEmpty() ? null : db.find("members", "mobilePhone", phone);
    }

    private Object sendCode(Req q) {
        String phone = phone(q);
        if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        db.remove("smsCodes", s -> phone.equals(str(s, "phone")));
        db.add("smsCodes", obj("phone", phone, "code", code));
        return ok("发送成功", null);
    }

    /** True when the request's code matches the last code sent to its phone (the code is used up). */
    private boolean codeOk(Req q) {
        String phone = phone(q), code = q.s("authCode", "code", "smsCode", "password", "verifyCode");
        JsonObject sent = db.find("smsCodes", "phone", phone);
        if (sent == null || code.isEmpty() || !code.equals(str(sent, "code"))) return false;
        db.remove("smsCodes", s -> phone.equals(str(s, "phone")));
        return true;
    }

    static String issueToken(Store db, JsonObject m) {
        String t = UUID.randomUUID().toString();
        db.add("tokens", obj("token", t, "memberId", num(m, "id")));
        return t;
    }

    /**
     * oauth/token: phone (username / mobilePhone) plus the SMS code (password / authCode), or the
     * member's password. grant_type "register" (or register=1) creates a member for a new phone.
     */
    private Object token(Req q) {
        String phone = phone(q);
        JsonObject m = memberByPhone(db, phone);
        String pwd = q.s("password");
        boolean register = "register".equals(q.s("grant_type")) || q.i("register", 0) == 1;
        if (m == null && !register) return tokenFail("该手机号未注册");
        boolean byPassword = m != null && !pwd.isEmpty() && pwd.equals(str(m, "password"));
        if (!byPassword && !codeOk(q)) return tokenFail("验证码错误");
        if (m == null) m = newMember(phone, q.s("nickName"));
        String t = issueToken(db, m);
        JsonObject tok = obj("access_token", t, "token_type", "bearer", "refresh_token", UUID.randomUUID().toString(),
                "expires_in", 2592000, "scope", "app", "memberId", num(m, "id"));
        JsonObject out = with(tok, "suc", 1, "message", "登录成功");
        out.add("data", with(tok, "userType", 1, "memberInfo", memberInfo(db, m)));
        return out;
    }

    private static JsonObject tokenFail(String msg) {
        return obj("suc", 0, "message", msg, "error", "invalid_grant", "error_description", msg, "data", new JsonObject());
    }

    private JsonObject newMember(String phone, String nick) {
        String tail = phone.length() >= 4 ? phone.substring(phone.length() - 4) : phone;
        JsonObject m = obj("mobilePhone", phone, "nickName", nick.isEmpty() ? "用户" + tail : nick, "sex", 0, "score", 0,
                "resourceUrl", "${server}/files/avatar-" + tail + ".png", "thirdPlatform", new JsonArray(),
                "invitationCode", "IV" + tail + (db.nextId("members")));
        return db.add("members", m);
    }

    /** memberInfo as JsonParser.memberLogin reads it; signToday is JSON text. */
    static JsonObject memberInfo(Store db, JsonObject m) {
        JsonObject o = db.shape("member", m);
        o.remove("password");
        boolean signed = signedToday(db, num(m, "id"));
        o.addProperty("signToday", obj("signMsg", signed ? "已签到" : "签到", "isSign", signed ? 1 : 0,
                "time", Store.now().substring(0, 10)).toString());
        return o;
    }

    private Object updateProfile(Req q) {
        JsonObject m = db.get("members", q.memberId());
        if (m == null) return fail("用户不存在");
        for (String f : new String[]{"nickName", "email", "province", "city", "county", "password", "orgName"}) {
            if (q.params.containsKey(f) && !"null".equals(q.params.get(f))) m.addProperty(f, q.params.get(f));
        }
        if (q.has("sex")) m.addProperty("sex", q.i("sex", 0));
        if (q.has("orgId")) m.addProperty("orgId", q.i("orgId", 0));
        JsonObject res = db.get("resources", q.s("resourceId"));
        if (res != null) {
            m.addProperty("pictureId", str(res, "id"));
            m.addProperty("resourceUrl", str(res, "url"));
        }
        return ok("修改成功", obj("memberInfo", memberInfo(db, m)));
    }

    /** boundMobilephone: binds a phone (checked by SMS code) to a member or a third-party account. */
    private Object bindPhone(Req q) {
        if (!codeOk(q)) return obj("suc", 0, "message", "验证码错误", "data", obj("suc", 0));
        String phone = phone(q);
        JsonObject m = memberByPhone(db, phone);
        JsonObject self = db.get("members", q.memberId());
        if (m == null && self != null) m = self;
        if (m == null) m = newMember(phone, "");
        if (self != null && self != m) {
            // the phone already has a member: the asker's third-party bindings move over to it
            JsonArray moved = m.has("thirdPlatform") ? m.getAsJsonArray("thirdPlatform") : new JsonArray();
            if (self.has("thirdPlatform")) moved.addAll(self.getAsJsonArray("thirdPlatform"));
            m.add("thirdPlatform", moved);
            self.add("thirdPlatform", new JsonArray());
            self.addProperty("mobilePhone", "");
        }
        m.addProperty("mobilePhone", phone);
        if (q.has("password")) m.addProperty("password", q.s("password"));
        if (q.has("openid")) {
            JsonArray tp = m.has("thirdPlatform") ? m.getAsJsonArray("thirdPlatform") : new JsonArray();
            tp.add(obj("openid", q.s("openid"), "nickName", q.s("nickName", "nickname"), "platformFlag", q.i("platformFlag", 0)));
            m.add("thirdPlatform", tp);
        }
        return ok("绑定成功", obj("suc", 1, "userType", 1, "access_token", issueToken(db, m), "memberInfo", memberInfo(db, m)));
    }

    /** Third-party sign-in: isExist tells whether a member has the openid bound. */
    private Object thirdPlatformLogin(Req q) {
        String openid = q.s("openid", "openId");
        if (openid.isEmpty()) return fail("openid不能为空");
        JsonObject m = db.first("members", o -> o.has("thirdPlatform") && o.getAsJsonArray("thirdPlatform").toString()
                .contains("\"openid\":\"" + openid + "\""));
        if (m == null) return ok("请绑定手机号", obj("isExist", false));
        return ok("登录成功", obj("isExist", true, "userType", 1, "access_token", issueToken(db, m), "memberInfo", memberInfo(db, m)));
    }

    private static boolean signedToday(Store db, int memberId) {
        String today = Store.now().substring(0, 10);
        return db.first("signs", s -> num(s, "memberId") == memberId && today.equals(str(s, "signtime"))) != null;
    }

    private Object sign(Req q) {
        JsonObject m = db.get("members", q.memberId());
        if (m == null) return fail("请先登录");
        if (signedToday(db, num(m, "id"))) return fail("今天已签到");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        db.add("signs", obj("memberId", num(m, "id"), "signtime", today));
        JsonObject rule = db.find("scoreRules", "code", "mrqd");
        int pts = rule == null ? 0 : num(rule, "points");
        long days = db.where("signs", s -> num(s, "memberId") == num(m, "id")).size();
        return ok("签到成功", obj("points", pts, "signDays", days));
    }
}
