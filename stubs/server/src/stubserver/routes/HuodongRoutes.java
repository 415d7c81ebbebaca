// Stand-in for the app's backend (test/launcher only): activities with sign-up forms, entries and
// votes for entries, ballots, questionnaires with scored answers, raffles with
// prize stock, draw chances and prize records. Seeded by data/huodong.json.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.Area;
import stubserver.Env.Page;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static stubserver.Env.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

public final class HuodongRoutes implements Area {

    private static final String AMC = "member/anonymous/amc/";
    private final Random random = new Random();
    private Store db;

    @Override
    public void register(Routes r, Store db) {
        this.db = db;
        // Activities
        r.on(AMC + "listActivity", q -> {
            Page p = page(q, db.list("activities"));
            JsonArray list = new JsonArray();
            p.items.forEach(a -> list.add(activity(a)));
            return ok(obj("activityList", list, "total", p.total, "pageNo", p.no, "pageSize", p.size,
                    "count", p.total, "templateStyle", obj("style", "1")));
        });
        r.on(AMC + "getActivityById", q -> {
            JsonObject a = db.get("activities", q.s("id", "activityId"));
            if (a == null) return fail("活动不存在");
            JsonObject mine = myForm(str(a, "id"), q.memberId());
            return ok(with(activity(a), "applyStatus", mine == null ? 0 : 1,
                    "applyFormId", mine == null ? 0 : num(mine, "id"), "entryCount", entries(str(a, "id")).size()));
        });
        r.on(AMC + "getApplyFormModelByActivityId", q -> {
            JsonObject a = db.get("activities", q.s("activityId"));
            if (a == null) return fail("活动不存在");
            return ok(obj("activityId", num(a, "id"), "list", a.has("fields") ? a.get("fields") : new JsonArray()));
        });
        r.on(AMC + "addApplyForm", this::addApplyForm);
        r.on(AMC + "listApplyFormByActivityId", this::entryList);
        r.on(AMC + "getApplyFormDetail", q -> {
            JsonObject f = db.get("applyForms", q.s("applyFormId"));
            if (f == null) return fail("作品不存在");
            JsonObject a = db.get("activities", str(f, "activityId"));
            return ok(with(entry(f), "shareUrl", str(a, "shareUrl") + "?entry=" + str(f, "id"),
                    "custom", f.has("custom") ? f.get("custom") : new JsonArray()));
        });
        r.on(AMC + "topApplyForm", q -> voteEntries(q, q.s("applyFormId"), false));
        r.on(AMC + "multiselectTopApplyForm", q -> voteEntries(q, q.s("applyFormIds", "applyFormId"), true));
        r.on(AMC + "listActivitiesByMemberId", q -> {
            int m = q.i("memberId", 0);
            if (m <= 0) return fail("请先登录");
            JsonArray list = new JsonArray();
            for (JsonObject f : db.where("applyForms", f -> num(f, "memberId") == m)) {
                JsonObject a = db.get("activities", str(f, "activityId"));
                if (a == null) continue;
                list.add(obj("id", num(a, "id"), "activityName", str(a, "activityName"),
                        "activityTime", str(a, "startTime") + "~" + str(a, "endTime"), "status", str(a, "status"),
                        "checkStatus", num(f, "checkStatus"), "pictureUrl", str(a, "pictureUrl"),
                        "applyFormId", num(f, "id"), "applyTime", str(f, "applyTime")));
            }
            return ok(obj("list", list, "total", list.size()));
        });
        // Ballots
        r.on(AMC + "listBallot", q -> {
            Page p = page(q, db.list("ballots"));
            JsonArray list = new JsonArray();
            p.items.forEach(b -> list.add(obj("id", num(b, "id"), "title", str(b, "title"), "startTime", str(b, "startTime"),
                    "endTime", str(b, "endTime"), "imgUrl", str(b, "ballotImagePath"), "status", num(b, "status"))));
            return ok(obj("list", list, "total", p.total, "pageNo", p.no, "pageSize", p.size));
        });
        r.on(AMC + "validateHasBallotOrNotByMember", q -> {
            boolean voted = q.memberId() > 0 && db.marked("ballotVotes", "m" + q.memberId(), q.s("ballotId"));
            return ok(voted ? obj("suc", 2, "message", "您已经投过票") : obj("suc", 1, "message", "未投票"));
        });
        r.on(AMC + "ballotDetailed", this::ballot);
        r.on(AMC + "addBallotData", this::addBallot);
        // Questionnaires
        r.on(AMC + "listQuestionnaireByCode", q -> {
            Page p = page(q, db.list("questionnaires"));
            JsonArray list = new JsonArray();
            p.items.forEach(o -> list.add(obj("id", num(o, "id"), "title", str(o, "title"), "startTime", str(o, "startTime"),
                    "endTime", str(o, "endTime"), "focusThumbnail", str(o, "focusPicUrl"), "status", num(o, "status"),
                    "isDraw", bool(o, "isGrade") && num(o, "relatedGradeDrawid") > 0 || bool(o, "isSubmitDraw"))));
            return ok(obj("list", list, "total", p.total, "pageNo", p.no));
        });
        r.on(AMC + "getQuestionnaireDetail", this::questionnaire);
        r.on(AMC + "getCustomMemberFields", q -> {
            JsonObject o = db.get("questionnaires", q.s("questionnaireId", "id"));
            if (o == null) return fail("问卷不存在");
            JsonObject f = o.has("memberFields") ? o.getAsJsonObject("memberFields") : new JsonObject();
            return ok(obj("id", num(o, "id"), "questionnaireId", num(o, "id"), "isMemberName", num(f, "isMemberName"),
                    "isMemberPhone", num(f, "isMemberPhone"), "isOrganization", num(f, "isOrganization"),
                    "isDepartment", num(f, "isDepartment"), "isOrganizationCode", num(f, "isOrganizationCode")));
        });
        r.on(AMC + "getMainbodyList", q -> {
            JsonObject o = db.get("questionnaires", q.s("questionnaireId", "id"));
            if (o == null) return fail("问卷不存在");
            return ok(obj("list", o.has("mainbodies") ? o.get("mainbodies") : new JsonArray()));
        });
        r.on(AMC + "getQuestionnaireSubjects", q -> {
            JsonObject o = db.get("questionnaires", q.s("questionnaireId"));
            if (o == null) return fail("问卷不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("subjects")) {
                JsonObject s = db.shape("subject", e.getAsJsonObject());
                s.remove("right");
                s.addProperty("questionnaireId", num(o, "id"));
                JsonArray opts = new JsonArray();
                for (JsonElement oe : s.getAsJsonArray("options")) {
                    JsonObject opt = obj("dataResourceid", 0, "dataPath", "");
                    oe.getAsJsonObject().entrySet().forEach(x -> opt.add(x.getKey(), x.getValue().deepCopy()));
                    opts.add(opt);
                }
                s.add("options", opts);
                list.add(s);
            }
            return ok(obj("list", list, "total", list.size()));
        });
        r.on(AMC + "addQuestionAnswer", this::answer);
        // Raffles
        r.on(AMC + "listDrawRaffle", q -> {
            Page p = page(q, db.list("raffles"));
            JsonArray list = new JsonArray();
            p.items.forEach(o -> list.add(raffle(o)));
            return ok(obj("list", list, "total", p.total, "pageNo", p.no));
        });
        r.on(AMC + "findOneDrawRaffleById", q -> {
            JsonObject o = db.get("raffles", q.s("id", "drawRaffleId"));
            return o == null ? fail("抽奖活动不存在") : ok(raffle(o));
        });
        r.on(AMC + "getDrawRaffleTimes", q -> {
            JsonObject o = db.get("raffles", q.s("drawRaffleId"));
            int left = o == null ? 0 : surplus(o, q.memberId());
            return ok(obj("drawRaffleId", q.i("drawRaffleId", 0), "surplusTimes", left,
                    "message", left > 0 ? "您还有" + left + "次抽奖机会" : "您的抽奖机会已用完"));
        });
        r.on(AMC + "listAwardByDrawRaffleId", q -> {
            JsonObject o = db.get("raffles", q.s("drawRaffleId"));
            JsonArray list = new JsonArray();
            if (o != null) {
                for (JsonElement e : o.getAsJsonArray("awards")) {
                    JsonObject a = e.getAsJsonObject();
                    list.add(obj("awardName", str(a, "awardName"), "details", str(a, "details"), "resourceUrl", str(a, "resourceUrl")));
                }
            }
            return ok(obj("awards", list));
        });
        r.on(AMC + "doDrawRaffle", this::draw);
        r.on(AMC + "getDrawRaffleChance", this::chance);
        r.on(AMC + "listAwardLogsByMemberId", q -> {
            int m = q.i("memberId", 0);
            List<JsonObject> mine = db.where("awardLogs", o -> num(o, "memberId") == m);
            mine.sort((a, b) -> num(b, "id") - num(a, "id"));
            return ok(page(q, mine).data(db, null, "list"));
        });
    }

    // ---- activities ----

    private JsonObject activity(JsonObject a) {
        JsonObject o = db.shape("activity", a);
        o.remove("fields");
        o.addProperty("participantsNumber", entries(str(a, "id")).size());
        return o;
    }

    private List<JsonObject> entries(String activityId) {
        return db.where("applyForms", f -> activityId.equals(str(f, "activityId")) && num(f, "checkStatus") == 1);
    }

    private JsonObject myForm(String activityId, int memberId) {
        return memberId <= 0 ? null : db.first("applyForms",
                f -> activityId.equals(str(f, "activityId")) && num(f, "memberId") == memberId);
    }

    private JsonObject entry(JsonObject f) {
        JsonObject author = Items.author(db, str(f, "memberId"));
        return obj("id", num(f, "id"), "activityId", num(f, "activityId"), "title", str(f, "title"),
                "profile", str(f, "profile"), "applyTime", str(f, "applyTime"), "checkStatus", num(f, "checkStatus"),
                "topTimes", num(f, "topTimes"), "memberNickName", str(author, "nickName"),
                "memberProfile", str(author, "portrait"));
    }

    /** Sign-up: the filled form ("custom" = JSON [{id, value}]) becomes an entry; one per member and activity. */
    private Object addApplyForm(Req q) {
        int m = q.memberId();
        if (m <= 0) return fail("请先登录");
        JsonObject a = db.get("activities", q.s("activityId"));
        if (a == null) return fail("活动不存在");
        if (!"2".equals(str(a, "status"))) return fail("活动不在报名时间内");
        if (myForm(str(a, "id"), m) != null) return fail("您已报名该活动");
        JsonArray given;
        try {
            given = JsonParser.parseString(q.s("custom")).getAsJsonArray();
        } catch (RuntimeException e) {
            given = new JsonArray();
        }
        JsonArray custom = new JsonArray();
        String title = "";
        for (JsonElement fe : a.getAsJsonArray("fields")) {
            JsonObject field = fe.getAsJsonObject();
            String value = "";
            for (JsonElement ge : given) {
                if (str(ge.getAsJsonObject(), "id").equals(str(field, "id"))) value = str(ge.getAsJsonObject(), "value").trim();
            }
            if (value.isEmpty() && num(field, "isRequired") == 1) return fail("请填写" + str(field, "displayName"));
            if (num(field, "customType") == 3 && !value.isEmpty() && !value.matches("1\\d{10}")) {
                return fail(str(field, "displayName") + "格式不正确");
            }
            if (title.isEmpty() && num(field, "customType") == 1) title = value;
            if (!value.isEmpty()) {
                custom.add(obj("customType", num(field, "customType"), "displayName", str(field, "displayName"), "value", value));
            }
        }
        JsonObject f = obj("activityId", num(a, "id"), "memberId", m, "title", title, "profile", str(a, "pictureUrl"),
                "applyTime", Store.now(), "checkStatus", 1, "topTimes", 0, "custom", custom);
        db.add("applyForms", f);
        return ok("报名成功", obj("applyFormId", num(f, "id"), "drawRaffleId", num(a, "drawRaffleId")));
    }

    private Object entryList(Req q) {
        JsonObject a = db.get("activities", q.s("activityId"));
        if (a == null) return fail("活动不存在");
        Page p = page(q, entries(str(a, "id")));
        JsonArray list = new JsonArray();
        p.items.forEach(f -> list.add(entry(f)));
        String owner = "m" + q.memberId();
        List<String> voted = entries(str(a, "id")).stream().map(f -> str(f, "id"))
                .filter(id -> q.memberId() > 0 && db.marked("entryVotes", owner, id)).collect(Collectors.toList());
        boolean multi = num(a, "voteType") == 2;
        return ok(obj("pageNo", p.no, "pageSize", p.size, "count", p.total, "total", p.total,
                "listShareUrl", str(a, "shareUrl") + "?list=1", "applyFormType", multi ? 2 : 1,
                "isVote", multi ? voted.isEmpty() : true, "voteMaxNum", num(a, "voteMaxNum"),
                "voteApplyFormIds", String.join(",", voted), "applyFormList", list));
    }

    /**
     * A vote (top) for entries: a member votes for an entry once; in a multi-select activity the
     * member votes once, for at most voteMaxNum entries.
     */
    private Object voteEntries(Req q, String idList, boolean multi) {
        int m = q.memberId();
        if (m <= 0) return fail("请先登录");
        Set<String> ids = new LinkedHashSet<>();
        for (String s : idList.split(",")) {
            if (!s.trim().isEmpty()) ids.add(s.trim());
        }
        if (ids.isEmpty()) return fail("请选择作品");
        List<JsonObject> forms = new ArrayList<>();
        for (String id : ids) {
            JsonObject f = db.get("applyForms", id);
            if (f == null || num(f, "checkStatus") != 1) return fail("作品不存在");
            forms.add(f);
        }
        JsonObject a = db.get("activities", str(forms.get(0), "activityId"));
        if (!"2".equals(str(a, "status"))) return fail("投票已结束");
        String owner = "m" + m;
        if (multi) {
            if (num(a, "voteType") != 2) return fail("该活动不支持多选投票");
            if (ids.size() > num(a, "voteMaxNum")) return fail("最多可选" + num(a, "voteMaxNum") + "个作品");
            boolean votedBefore = entries(str(a, "id")).stream().anyMatch(f -> db.marked("entryVotes", owner, str(f, "id")));
            if (votedBefore) return fail("您已经投过票了");
        } else if (db.marked("entryVotes", owner, str(forms.get(0), "id"))) {
            return fail("您已经为该作品投过票了");
        }
        JsonArray counts = new JsonArray();
        for (JsonObject f : forms) {
            db.mark("entryVotes", owner, str(f, "id"), true);
            f.addProperty("topTimes", num(f, "topTimes") + 1);
            counts.add(obj("applyFormId", num(f, "id"), "topTimes", num(f, "topTimes")));
        }
        return ok("投票成功", obj("list", counts, "topTimes", num(forms.get(0), "topTimes")));
    }

    // ---- ballots ----

    private Object ballot(Req q) {
        JsonObject b = db.get("ballots", q.s("id", "ballotId"));
        if (b == null) return fail("投票不存在");
        JsonArray items = new JsonArray();
        int count = 0;
        for (JsonElement e : b.getAsJsonArray("items")) {
            items.add(e.deepCopy());
            count += num(e.getAsJsonObject(), "amount");
        }
        boolean voted = q.memberId() > 0 && db.marked("ballotVotes", "m" + q.memberId(), str(b, "id"));
        JsonObject d = obj("id", num(b, "id"), "title", str(b, "title"), "ballotImagePath", str(b, "ballotImagePath"),
                "description", str(b, "description"), "subtopicTitle", str(b, "subtopicTitle"),
                "status", num(b, "status") == 2 ? 1 : 0, "sum", num(b, "sum"), "count", count,
                "multipleChoise", num(b, "multipleChoise"), "multiselectNumber", num(b, "multiselectNumber"),
                "drawRaffleId", num(b, "drawRaffleId"), "isBalloted", voted, "editor", "编辑部", "editorId", "1",
                "startTime", str(b, "startTime"), "endTime", str(b, "endTime"), "itemList", items);
        return ok(obj("data", d, "templateStyle", obj("theme", "0", "style", "0")));
    }

    /** One vote per member and ballot; the answer's data.suc is 1 voted, 2 voted before, 0 refused. */
    private Object addBallot(Req q) {
        JsonObject b = db.get("ballots", q.s("ballotId"));
        int m = q.memberId();
        if (m <= 0) return ok(obj("suc", 0, "message", "请先登录"));
        if (b == null) return ok(obj("suc", 0, "message", "投票不存在"));
        if (num(b, "status") != 2) return ok(obj("suc", 0, "message", "投票已结束"));
        String owner = "m" + m;
        if (db.marked("ballotVotes", owner, str(b, "id"))) return ok(obj("suc", 2, "message", "您已经投过票"));
        Set<String> chosen = new TreeSet<>();
        for (String s : q.s("itemIds").split(",")) {
            if (!s.trim().isEmpty()) chosen.add(s.trim());
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("items")) items.add(e.getAsJsonObject());
        List<String> known = items.stream().map(i -> str(i, "itemId")).collect(Collectors.toList());
        if (chosen.isEmpty() || !known.containsAll(chosen)) return ok(obj("suc", 0, "message", "请选择投票项"));
        if (num(b, "multipleChoise") != 1 && chosen.size() > 1) return ok(obj("suc", 0, "message", "该投票为单选"));
        int max = num(b, "multiselectNumber");
        if (max > 0 && chosen.size() > max) return ok(obj("suc", 0, "message", "最多可选" + max + "项"));
        db.mark("ballotVotes", owner, str(b, "id"), true);
        b.addProperty("sum", num(b, "sum") + 1);
        JsonArray list = new JsonArray();
        int count = 0;
        for (JsonObject i : items) {
            if (chosen.contains(str(i, "itemId"))) i.addProperty("amount", num(i, "amount") + 1);
            count += num(i, "amount");
            list.add(obj("itemId", num(i, "itemId"), "title", str(i, "itemTitle"), "resourceUrl", str(i, "imagePath"),
                    "count", num(i, "amount")));
        }
        return ok(obj("suc", 1, "message", "投票成功", "count", count, "vote", obj("total", num(b, "sum"), "itemList", list)));
    }

    // ---- questionnaires ----

    private Object questionnaire(Req q) {
        JsonObject o = db.get("questionnaires", q.s("id", "questionnaireId"));
        if (o == null) return fail("问卷不存在");
        return ok(obj("id", num(o, "id"), "title", str(o, "title"), "introduction", str(o, "introduction"),
                "description", str(o, "description"), "startTime", str(o, "startTime"), "endTime", str(o, "endTime"),
                "startDate", str(o, "startDate"), "endDate", str(o, "endDate"), "focusPictureId", 0,
                "focusPicUrl", str(o, "focusPicUrl"), "involvementNumber", num(o, "involvementNumber"),
                "participateNumber", num(o, "involvementNumber"), "isMultiagent", bool(o, "isMultiagent"),
                "isSubmitDraw", bool(o, "isSubmitDraw"), "relatedSubmitDrawid", num(o, "relatedSubmitDrawid"),
                "isGrade", bool(o, "isGrade"), "drawMingrade", num(o, "drawMingrade"),
                "relatedGradeDrawid", num(o, "relatedGradeDrawid"), "status", num(o, "status"),
                "isMemberInfo", bool(o, "isMemberInfo"), "sharePictureUrl", str(o, "focusPicUrl"),
                "shareUrl", str(o, "shareUrl"), "editor", "编辑部", "editorId", "1", "text", "",
                "isAnswered", q.memberId() > 0 && answerOf(num(o, "id"), q.memberId()) != null));
    }

    private JsonObject answerOf(int questionnaireId, int memberId) {
        return db.first("questionAnswers", a -> num(a, "questionnaireId") == questionnaireId && num(a, "memberId") == memberId);
    }

    /** Stores the answers, scores them against the seed's right answers and grants a raffle chance when earned. */
    private Object answer(Req q) {
        JsonObject o = db.get("questionnaires", q.s("questionnaireId"));
        int m = q.memberId();
        if (o == null) return fail("问卷不存在");
        if (m <= 0) return fail("请先登录");
        if (num(o, "status") != 2) return fail("问卷不在答题时间内");
        if (answerOf(num(o, "id"), m) != null) return fail("您已参与过该问卷");
        if (bool(o, "isMemberInfo") && (q.s("memberInfo").isEmpty() || "{}".equals(q.s("memberInfo")))) return fail("请填写个人信息");
        JsonArray values;
        try {
            values = JsonParser.parseString(q.s("subjectValue")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("答案格式不正确");
        }
        int score = 0;
        int n = 0;
        for (JsonElement se : o.getAsJsonArray("subjects")) {
            JsonObject s = se.getAsJsonObject();
            n++;
            JsonElement given = null;
            for (JsonElement ve : values) {
                if (str(ve.getAsJsonObject(), "subtopic_id").equals(str(s, "subjectId"))) given = ve.getAsJsonObject().get("value");
            }
            if (given == null && bool(s, "isAnswer")) return fail("第" + n + "题为必答题");
            if (given != null && s.has("right") && right(s.get("right"), given)) score += num(s, "score");
        }
        JsonObject rec = obj("questionnaireId", num(o, "id"), "memberId", m, "mainbodyId", q.i("mainbodyId", 0),
                "memberInfo", q.s("memberInfo"), "answers", values, "score", score);
        db.add("questionAnswers", rec);
        o.addProperty("involvementNumber", num(o, "involvementNumber") + 1);
        int raffleId = 0;
        if (bool(o, "isSubmitDraw")) {
            raffleId = num(o, "relatedSubmitDrawid");
        } else if (bool(o, "isGrade") && score >= num(o, "drawMingrade")) {
            raffleId = num(o, "relatedGradeDrawid");
        }
        JsonObject raffle = raffleId > 0 ? db.get("raffles", raffleId) : null;
        boolean draw = raffle != null && grant(raffle, m, "10:" + num(o, "id"));
        return ok("提交成功", obj("questionAnswerId", num(rec, "id"), "isDrawRaffle", draw, "isGrade", bool(o, "isGrade"),
                "raffleId", draw ? raffleId : 0, "raffleForm", draw ? num(raffle, "raffleForm") : 0, "score", score));
    }

    /** Choice ids compare as sets, a fill compares its blanks in order, anything else as text. */
    private static boolean right(JsonElement right, JsonElement given) {
        if (right.isJsonArray()) {
            if (!given.isJsonArray() || given.getAsJsonArray().size() != right.getAsJsonArray().size()) return false;
            for (int i = 0; i < right.getAsJsonArray().size(); i++) {
                JsonElement g = given.getAsJsonArray().get(i);
                String answer = g.isJsonObject() ? str(g.getAsJsonObject(), "answer") : g.getAsString();
                if (!right.getAsJsonArray().get(i).getAsString().equals(answer.trim())) return false;
            }
            return true;
        }
        if (!given.isJsonPrimitive()) return false;
        return new TreeSet<>(Arrays.asList(right.getAsString().split(","))).equals(
                new TreeSet<>(Arrays.asList(given.getAsString().replace(" ", "").split(","))));
    }

    // ---- raffles ----

    private JsonObject raffle(JsonObject o) {
        JsonObject r = db.shape("raffle", o);
        r.remove("awards");
        r.remove("times");
        return r;
    }

    /** Draws left: the raffle's own times plus the chances granted, less the draws made. */
    private int surplus(JsonObject raffle, int memberId) {
        if (memberId <= 0) return 0;
        String id = str(raffle, "id");
        int granted = db.where("raffleChances", c -> num(c, "memberId") == memberId && id.equals(str(c, "raffleId"))).size();
        int used = db.where("raffleDraws", d -> num(d, "memberId") == memberId && id.equals(str(d, "raffleId"))).size();
        return Math.max(0, num(raffle, "times") + granted - used);
    }

    /** Grants one chance per member, raffle and source ("contentType:contentId"); false when granted before. */
    private boolean grant(JsonObject raffle, int memberId, String source) {
        String id = str(raffle, "id");
        if (db.first("raffleChances", c -> num(c, "memberId") == memberId && id.equals(str(c, "raffleId"))
                && source.equals(str(c, "source"))) != null) return false;
        db.add("raffleChances", obj("memberId", memberId, "raffleId", num(raffle, "id"), "source", source));
        return true;
    }

    private Object chance(Req q) {
        JsonObject raffle = db.get("raffles", q.s("drawRaffleId"));
        int form = raffle == null ? 0 : num(raffle, "raffleForm");
        String result = "0";
        String message;
        if (q.memberId() <= 0) {
            message = "请先登录";
        } else if (raffle == null || num(raffle(raffle), "status") != 2) {
            message = "抽奖活动未开始或已结束";
        } else if (grant(raffle, q.memberId(), q.s("contentType") + ":" + q.s("contentId"))) {
            result = "1";
            message = "恭喜您获得一次抽奖机会";
        } else {
            message = "您已获得过本次抽奖机会";
        }
        // the client reads the form under "daffleForm" (JsonParser.getResultDaffleForm)
        return ok(message, obj("result", result, "message", message, "daffleForm", String.valueOf(form),
                "raffleForm", form, "drawRaffleId", q.i("drawRaffleId", 0)));
    }

    /**
     * One draw: needs a draw left; rolls once over the awards still in stock, each won with its
     * probability; a win takes one from stock and is recorded in the member's prize records.
     */
    private Object draw(Req q) {
        JsonObject raffle = db.get("raffles", q.s("drawRaffleId"));
        int m = q.memberId();
        JsonObject data = obj("drawRaffleId", q.i("drawRaffleId", 0), "surplusTimes", 0, "result", 2,
                "raffleType", raffle == null ? 0 : num(raffle(raffle), "raffleType"), "raffleForm", raffle == null ? 0 : num(raffle, "raffleForm"),
                "awardid", "", "awardName", "", "awardType", 0, "coins", 0);
        if (m <= 0) return with(fail("请先登录"), "data", with(data, "awardName", "请先登录"));
        if (raffle == null || num(raffle(raffle), "status") != 2) return with(fail("抽奖活动未开始或已结束"), "data", data);
        if (surplus(raffle, m) <= 0) return with(fail("您的抽奖机会已用完"), "data", with(data, "awardName", "抽奖机会已用完"));
        db.add("raffleDraws", obj("memberId", m, "raffleId", num(raffle, "id")));
        double roll = random.nextDouble();
        double edge = 0;
        JsonObject won = null;
        for (JsonElement e : raffle.getAsJsonArray("awards")) {
            JsonObject a = e.getAsJsonObject();
            if (num(a, "stock") <= 0) continue;
            edge += a.get("probability").getAsDouble();
            if (roll < edge) {
                won = a;
                break;
            }
        }
        int left = surplus(raffle, m);
        if (won == null) {
            return ok("谢谢参与", with(data, "surplusTimes", left, "result", 0, "awardName", "谢谢参与"));
        }
        won.addProperty("stock", num(won, "stock") - 1);
        db.add("awardLogs", obj("memberId", m, "raffleId", num(raffle, "id"), "raffleName", str(raffle, "raffleName"),
                "drawTime", Store.now(), "awardId", str(won, "id"), "awardName", str(won, "awardName"),
                "award", str(won, "award"), "resourceUrl", str(won, "resourceUrl"), "luckerStatus", 0,
                "awardRule", str(won, "awardRule")));
        return ok("恭喜中奖", with(data, "surplusTimes", left, "result", 1, "awardid", str(won, "id"),
                "awardName", str(won, "awardName") + " " + str(won, "award"), "awardType", num(won, "awardType"),
                "coins", num(won, "coins")));
    }

    private static boolean bool(JsonObject o, String field) {
        String v = str(o, field);
        return "true".equals(v) || "1".equals(v);
    }
}
