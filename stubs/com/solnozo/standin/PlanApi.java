/*
 * Stand-in for the app's server: training plans and their items, sign-ups (online and offline),
 * homework, exams and surveys with their answer records and scores. Not part of the app.
 */
package com.solnozo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.solnozo.standin.State.arr;
import static com.solnozo.standin.State.num;
import static com.solnozo.standin.State.str;

final class PlanApi {

    private final State st;

    PlanApi(State st) {
        this.st = st;
    }

    JsonElement handle(String path, Req r) throws Req.Fail {
        switch (path) {
            case "user/plan/unfinishedList": return myPlans(r, 1);
            case "user/plan/finishedList": return myPlans(r, 2);
            case "user/plan/list": return planList(r);
            case "user/plan/info": return planInfo(r);
            case "plan/sequence/check": return sequenceCheck(r);
            case "ajax/appRetake": return retake(r);
            case "plan/planPersonList":
            case "plan/user": return participants(r);
            case "user/plan/apply/list": return signUpList(r);
            case "user/plan/apply/info": return signUpInfo(r);
            case "user/plan/apply/insert": return signUp(r);
            case "ajax/plan/deleteByPrimaryKeyPlanIdNUserId": return cancelSignUp(r);
            case "plan/ucPlanEnrolmentList": return activityList(r);
            case "plan/planInfoDetails": return activityDetail(r);
            case "plan/getPlanEnrolmentListList": return activityForm(r);
            case "plan/addPlanEnrolment": return activitySignUp(r);
            case "plan/showHomeworkDetail": return homework(r);
            case "plan/addPlanHomework": return homeworkSubmit(r);
            case "plan/homework/report": return homeworkReport(r);
            case "testing/todo":
            case "exam/info": return paperStart(r, path.startsWith("exam") ? "EXAM" : "TESTING");
            case "testing/question/record/update":
            case "exam/question/record/update": return answer(r);
            case "testing/paper/record/update":
            case "exam/paper/record/submit": return submit(r);
            case "testing/paper/record/report": return testingReport(r);
            case "exam/report": return examReport(r);
            case "exam/analysis": return analysis(r);
            case "exam/record/list": return recordList(r);
            case "exam/userRecord/statistics": return statistics(r);
            case "user/exam/list": return paperList(r, "EXAM", "paperList");
            case "testing/list": return paperList(r, "TESTING", "paperList");
            default: return null;
        }
    }

    // ---------------------------------------------------------------- plans

    private JsonObject plan(Req r) throws Req.Fail {
        return st.existing("plans", r.anyNum(0, "planId", "id"), "任务不存在");
    }

    static boolean joined(JsonObject plan, int uid) {
        return State.contains(arr(plan, "users"), uid);
    }

    static boolean ended(JsonObject plan) {
        return State.parse(str(plan, "endTime")) < System.currentTimeMillis();
    }

    static JsonObject submittedRecord(State st, int uid, int paperId) {
        JsonObject best = null;
        for (JsonObject rec : st.paperRecords()) {
            if (num(rec, "userId") == uid && num(rec, "paperId") == paperId && num(rec, "status") == 1
                    && (best == null || num(rec, "id") > num(best, "id"))) {
                best = rec;
            }
        }
        return best;
    }

    private boolean visited(int uid, int planId, String type, int dataId) {
        for (JsonObject v : st.table("planVisits")) {
            if (num(v, "userId") == uid && num(v, "planId") == planId && type.equals(str(v, "type"))
                    && num(v, "dataId") == dataId) {
                return true;
            }
        }
        return false;
    }

    private int itemProgress(int uid, JsonObject plan, JsonObject item) {
        String type = str(item, "type");
        int dataId = num(item, "dataId");
        if ("COURSE".equals(type)) {
            JsonObject c = st.byId("courses", dataId);
            return c == null ? 0 : Views.progress(st, uid, c);
        }
        if ("EXAM".equals(type) || "TESTING".equals(type)) {
            return submittedRecord(st, uid, dataId) != null ? 100 : 0;
        }
        if ("SIGN".equals(type)) {
            return visited(uid, num(plan, "id"), "CHECKIN", dataId) ? 100 : 0;
        }
        return visited(uid, num(plan, "id"), type, dataId) ? 100 : 0;
    }

    private int planProgress(int uid, JsonObject plan) {
        JsonArray items = arr(plan, "items");
        if (items.size() == 0) {
            return 0;
        }
        int sum = 0;
        for (JsonElement it : items) {
            sum += itemProgress(uid, plan, it.getAsJsonObject());
        }
        return sum / items.size();
    }

    private static int daysLeft(JsonObject plan) {
        long ms = State.parse(str(plan, "endTime")) - System.currentTimeMillis();
        return ms <= 0 ? 0 : (int) ((ms + 86399999L) / 86400000L);
    }

    /** A plan as TaskEntity (the plan lists). */
    private static JsonObject taskRow(State st, JsonObject p, int uid, int progress) {
        JsonObject o = State.pick(p, "id", "name", "type", "beginTime", "endTime", "planUrl", "logo", "description",
                "limitApplyPeople", "areaName");
        JsonArray users = arr(p, "users");
        o.addProperty("totalPerson", users.size());
        o.addProperty("userCount", users.size());
        o.addProperty("overDays", daysLeft(p));
        o.addProperty("progress", progress);
        JsonArray avatars = new JsonArray();
        for (JsonElement u : users) {
            JsonObject user = st.user(u.getAsInt());
            JsonObject a = new JsonObject();
            a.addProperty("avatar", user == null ? "" : str(user, "avatar"));
            a.addProperty("id", u.getAsInt());
            avatars.add(a);
        }
        o.add("planUserAvatarList", avatars);
        o.add("userByPlanIdList", avatars.deepCopy());
        return o;
    }

    private List<JsonObject> plansOf(int uid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : st.table("plans")) {
            if (joined(p, uid) && !"OFFLINE".equals(str(p, "applyType"))) {
                out.add(p);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return (int) Math.signum(State.parse(str(a, "endTime")) - State.parse(str(b, "endTime")));
            }
        });
        return out;
    }

    /** which: 1 unfinished and running, 2 finished or ended. */
    private JsonElement myPlans(Req r, int which) throws Req.Fail {
        int uid = r.userId();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        int nearest = 0;
        for (JsonObject p : plansOf(uid)) {
            int progress = planProgress(uid, p);
            boolean done = progress >= 100 || ended(p);
            if (which == 1 && !done) {
                rows.add(taskRow(st, p, uid, progress));
                int d = daysLeft(p);
                nearest = nearest == 0 ? d : Math.min(nearest, d);
            } else if (which == 2 && done) {
                rows.add(taskRow(st, p, uid, progress));
            }
        }
        JsonObject e = new JsonObject();
        r.page(e, "planList", rows);
        if (which == 1) {
            e.addProperty("overDays", nearest);
        }
        return e;
    }

    /** status: 0 all, 1 not started, 2 running, 4 finished, 8 ended unfinished; type: 0 all or plan type. */
    private JsonElement planList(Req r) throws Req.Fail {
        int uid = r.userId();
        int status = r.anyNum(0, "status");
        int type = r.anyNum(0, "type");
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject p : plansOf(uid)) {
            if (type != 0 && num(p, "type") != type) {
                continue;
            }
            int progress = planProgress(uid, p);
            boolean notStarted = State.parse(str(p, "beginTime")) > now;
            boolean done = progress >= 100;
            boolean over = ended(p) && !done;
            boolean ok = status == 0 || status == 1 && notStarted || status == 2 && !done && !over && !notStarted
                    || status == 4 && done || status == 8 && over;
            if (ok) {
                rows.add(taskRow(st, p, uid, progress));
            }
        }
        JsonObject e = new JsonObject();
        r.page(e, "planList", rows);
        return e;
    }

    private JsonObject resultRow(int uid, JsonObject plan, JsonObject item) {
        String type = str(item, "type");
        int dataId = num(item, "dataId");
        JsonObject o = new JsonObject();
        o.addProperty("id", dataId);
        o.addProperty("type", type);
        o.addProperty("progress", itemProgress(uid, plan, item));
        String name = str(item, "name");
        if ("COURSE".equals(type) || "LIVE".equals(type)) {
            JsonObject c = st.byId("courses", dataId);
            name = c == null ? name : str(c, "name");
            if (c != null && "LIVE".equals(type)) {
                o.addProperty("roomid", str(c, "freeurl"));
                o.addProperty("viewertoken", str(c, "viewertoken"));
                o.addProperty("beginTime", str(c, "beginTime"));
            }
        } else if ("EXAM".equals(type) || "TESTING".equals(type)) {
            JsonObject paper = st.byId("papers", dataId);
            name = paper == null ? name : str(paper, "name");
            JsonObject rec = submittedRecord(st, uid, dataId);
            o.addProperty("recordId", rec == null ? 0 : num(rec, "id"));
            o.addProperty("examCount", attempts(uid, dataId));
            o.addProperty("examPublicTime", str(item, "examPublicTime") == null ? "" : str(item, "examPublicTime"));
            o.addProperty("score", rec == null ? 0 : num(rec, "score"));
        } else if ("LIBRARY".equals(type)) {
            JsonObject lib = st.byId("libraries", dataId);
            name = lib == null ? name : str(lib, "name");
            o.addProperty("libUrl", lib == null ? "" : st.baseUrl + str(lib, "pdfUrl"));
        } else if ("SIGN".equals(type)) {
            o.addProperty("checkinStatus", visited(uid, num(plan, "id"), "CHECKIN", dataId) ? 1 : 0);
        }
        o.addProperty("name", name);
        return o;
    }

    private int attempts(int uid, int paperId) {
        int n = 0;
        for (JsonObject rec : st.paperRecords()) {
            if (num(rec, "userId") == uid && num(rec, "paperId") == paperId && num(rec, "status") == 1) {
                n++;
            }
        }
        for (JsonObject rec : st.table("retakenRecords")) {
            if (num(rec, "userId") == uid && num(rec, "paperId") == paperId) {
                n++;
            }
        }
        return n;
    }

    private JsonObject homeworkRecord(int uid, int homeworkId) {
        for (JsonObject h : st.table("homeworkRecords")) {
            if (num(h, "userId") == uid && num(h, "homeworkId") == homeworkId) {
                return h;
            }
        }
        return null;
    }

    private JsonArray homeworkRows(int uid, JsonObject plan) {
        JsonArray out = new JsonArray();
        for (JsonElement h : arr(plan, "homework")) {
            JsonObject hw = h.getAsJsonObject();
            JsonObject o = State.pick(hw, "id", "name", "content", "endTime");
            JsonObject rec = homeworkRecord(uid, num(hw, "id"));
            o.addProperty("applyStatus", rec == null ? 0 : 1);
            o.addProperty("isFinish", rec == null ? 0 : num(rec, "isFinish"));
            o.addProperty("recordId", rec == null ? 0 : num(rec, "id"));
            o.addProperty("planId", num(plan, "id"));
            out.add(o);
        }
        return out;
    }

    private JsonObject planDetail(int uid, JsonObject p) {
        JsonObject e = new JsonObject();
        JsonObject plan = taskRow(st, p, uid, planProgress(uid, p));
        plan.addProperty("sequence", daysLeft(p));
        plan.addProperty("status", ended(p) ? 2 : 0);
        e.add("plan", plan);
        JsonArray results = new JsonArray();
        for (JsonElement it : arr(p, "items")) {
            results.add(resultRow(uid, p, it.getAsJsonObject()));
        }
        e.add("resultList", results);
        e.add("homeworkList", homeworkRows(uid, p));
        JsonArray libs = new JsonArray();
        for (JsonElement m : arr(p, "materials")) {
            JsonObject lib = m.getAsJsonObject().deepCopy();
            lib.addProperty("url", st.baseUrl + str(lib, "url"));
            libs.add(lib);
        }
        e.add("libList", libs);
        return e;
    }

    private JsonElement planInfo(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject p = plan(r);
        if (!joined(p, uid)) {
            throw new Req.Fail("您未参加该任务");
        }
        return planDetail(uid, p);
    }

    private JsonElement sequenceCheck(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject p = plan(r);
        String type = r.any("type");
        int dataId = r.anyNum(0, "dataId");
        JsonObject fail = new JsonObject();
        if (!joined(p, uid)) {
            fail.addProperty("msg", "请先报名参加该任务");
            throw new Req.Fail("请先报名参加该任务", fail);
        }
        for (JsonElement it : arr(p, "items")) {
            JsonObject item = it.getAsJsonObject();
            if (String.valueOf(type).equals(str(item, "type")) && num(item, "dataId") == dataId) {
                break;
            }
            String t = str(item, "type");
            boolean blocking = "COURSE".equals(t) || "EXAM".equals(t) || "TESTING".equals(t);
            if (State.bool(p, "ordered") && blocking && itemProgress(uid, p, item) < 100) {
                fail.addProperty("msg", "请按顺序学习，先完成“" + str(resultRow(uid, p, item), "name") + "”");
                throw new Req.Fail(str(fail, "msg"), fail);
            }
        }
        if (("LIVE".equals(type) || "LIBRARY".equals(type)) && !visited(uid, num(p, "id"), type, dataId)) {
            JsonObject v = new JsonObject();
            v.addProperty("userId", uid);
            v.addProperty("planId", num(p, "id"));
            v.addProperty("type", type);
            v.addProperty("dataId", dataId);
            st.table("planVisits").add(v);
        }
        JsonObject e = new JsonObject();
        e.addProperty("msg", "ok");
        return e;
    }

    private JsonElement retake(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject rec = ownRecord(r, "id");
        JsonObject paper = st.byId("papers", num(rec, "paperId"));
        int allowed = num(paper, "maxAttempts");
        if (allowed > 0 && attempts(uid, num(rec, "paperId")) >= allowed) {
            throw new Req.Fail("重考次数已用完");
        }
        st.paperRecords().remove(rec);
        st.table("retakenRecords").add(rec);
        r.message = "可以重新考试了";
        return JsonNull.INSTANCE;
    }

    private JsonElement participants(Req r) throws Req.Fail {
        r.user();
        JsonObject p = plan(r);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement u : arr(p, "users")) {
            JsonObject user = st.user(u.getAsInt());
            if (user != null) {
                rows.add(Views.user(st, user));
            }
        }
        JsonObject e = new JsonObject();
        r.page(e, "planUserList", rows);
        return e;
    }

    // ---------------------------------------------------------------- sign-ups

    private JsonObject enrolment(int uid, int planId) {
        for (JsonObject en : st.enrolments()) {
            if (num(en, "userId") == uid && num(en, "planId") == planId) {
                return en;
            }
        }
        return null;
    }

    /** 0 open, 1 ended, 2 signed up, 3 waiting for approval, 4 full. */
    static int signUpStatus(State st, JsonObject p, int uid) {
        if (uid != 0 && joined(p, uid)) {
            return 2;
        }
        for (JsonObject en : st.enrolments()) {
            if (num(en, "userId") == uid && num(en, "planId") == num(p, "id") && "PENDING".equals(str(en, "status"))) {
                return 3;
            }
        }
        if (ended(p)) {
            return 1;
        }
        int limit = num(p, "limitApplyPeople");
        return limit > 0 && arr(p, "users").size() >= limit ? 4 : 0;
    }

    /** Sign-up plans (online and offline) as TaskEntity rows; status as in the sign-up tabs (0/2/1, -1 all). */
    static List<JsonObject> signUpRows(State st, int uid, int status) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject p : st.table("plans")) {
            String apply = str(p, "applyType");
            if (!"ONLINE".equals(apply) && !"OFFLINE".equals(apply)) {
                continue;
            }
            int s = signUpStatus(st, p, uid);
            boolean ok = status == -1 || status == 0 && (s == 0 || s == 4) || status == 2 && (s == 2 || s == 3)
                    || status == 1 && s == 1;
            if (ok) {
                JsonObject o = taskRow(st, p, uid, 0);
                o.addProperty("type", "OFFLINE".equals(apply) ? 1 : 2);
                o.addProperty("planType", num(p, "type"));
                o.addProperty("status", s);
                rows.add(o);
            }
        }
        return rows;
    }

    private JsonElement signUpList(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject e = new JsonObject();
        r.page(e, "planList", signUpRows(st, uid, r.anyNum(0, "status")));
        return e;
    }

    private JsonElement signUpInfo(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject p = plan(r);
        JsonObject e = planDetail(uid, p);
        JsonObject plan = e.getAsJsonObject("plan");
        plan.addProperty("status", signUpStatus(st, p, uid));
        int courses = 0, exams = 0, tests = 0;
        for (JsonElement it : arr(p, "items")) {
            String t = str(it.getAsJsonObject(), "type");
            courses += "COURSE".equals(t) ? 1 : 0;
            exams += "EXAM".equals(t) ? 1 : 0;
            tests += "TESTING".equals(t) ? 1 : 0;
        }
        plan.addProperty("courseTotal", courses);
        plan.addProperty("examTotal", exams);
        plan.addProperty("testingTotal", tests);
        return e;
    }

    private String join(JsonObject p, int uid, String answers) throws Req.Fail {
        int s = signUpStatus(st, p, uid);
        if (s == 2) {
            throw new Req.Fail("您已报名");
        }
        if (s == 3) {
            throw new Req.Fail("报名审核中，请耐心等待");
        }
        if (s == 1) {
            throw new Req.Fail("报名已结束");
        }
        if (s == 4) {
            throw new Req.Fail("报名人数已满");
        }
        JsonObject en = new JsonObject();
        en.addProperty("id", st.nextId());
        en.addProperty("planId", num(p, "id"));
        en.addProperty("userId", uid);
        en.addProperty("answers", answers);
        en.addProperty("createTime", State.now());
        if (State.bool(p, "audit")) {
            en.addProperty("status", "PENDING");
            st.enrolments().add(en);
            return "报名成功，请等待审核";
        }
        en.addProperty("status", "JOINED");
        st.enrolments().add(en);
        arr(p, "users").add(uid);
        return "报名成功";
    }

    private JsonElement signUp(Req r) throws Req.Fail {
        r.message = join(plan(r), r.userId(), "");
        return JsonNull.INSTANCE;
    }

    private JsonElement cancelSignUp(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject p = plan(r);
        if ("ASSIGN".equals(str(p, "applyType"))) {
            throw new Req.Fail("指派的任务不能取消");
        }
        JsonObject en = enrolment(uid, num(p, "id"));
        boolean was = joined(p, uid) || en != null;
        if (!was) {
            throw new Req.Fail("您还没有报名");
        }
        State.remove(arr(p, "users"), uid);
        while (en != null) {
            st.enrolments().remove(en);
            en = enrolment(uid, num(p, "id"));
        }
        r.message = "已取消报名";
        return JsonNull.INSTANCE;
    }

    /** Approves a pending sign-up (what an administrator would do). */
    boolean approve(int planId, int uid) {
        JsonObject p = st.byId("plans", planId);
        JsonObject en = enrolment(uid, planId);
        if (p == null || en == null || !"PENDING".equals(str(en, "status"))) {
            return false;
        }
        en.addProperty("status", "JOINED");
        arr(p, "users").add(uid);
        return true;
    }

    private static int activityStatus(JsonObject p) {
        long now = System.currentTimeMillis();
        if (State.parse(str(p, "beginTime")) > now) {
            return 0;
        }
        return ended(p) ? 2 : 1;
    }

    private JsonElement activityList(Req r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject p : st.table("plans")) {
            if ("OFFLINE".equals(str(p, "applyType"))) {
                JsonObject o = State.pick(p, "id", "name", "beginTime", "endTime", "planUrl", "areaName", "limitApplyPeople");
                o.addProperty("planStatus", activityStatus(p));
                o.addProperty("status", activityStatus(p));
                rows.add(o);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return num(a, "planStatus") - num(b, "planStatus");
            }
        });
        JsonObject e = new JsonObject();
        r.page(e, "activityList", rows);
        return e;
    }

    private JsonObject planDto(JsonObject p, int uid) {
        JsonObject dto = State.pick(p, "id", "name", "planUrl", "logo", "limitApplyPeople", "beginTime", "endTime",
                "areaName", "description");
        int s = signUpStatus(st, p, uid);
        dto.addProperty("ifSignUp", s == 2 ? 3 : s == 3 ? 2 : 1);
        dto.addProperty("status", s);
        dto.addProperty("userCount", arr(p, "users").size());
        return dto;
    }

    private JsonElement activityDetail(Req r) throws Req.Fail {
        JsonObject p = plan(r);
        int uid = r.optUserId();
        JsonObject e = new JsonObject();
        e.add("planDto", planDto(p, uid));
        JsonObject en = enrolment(uid, num(p, "id"));
        e.addProperty("planenrolment", en == null ? "" : str(en, "answers"));
        return e;
    }

    private JsonElement activityForm(Req r) throws Req.Fail {
        JsonObject p = plan(r);
        JsonObject e = new JsonObject();
        e.add("planDto", planDto(p, r.optUserId()));
        JsonArray rows = new JsonArray();
        for (JsonElement f : arr(p, "enrolment")) {
            JsonObject o = f.getAsJsonObject().deepCopy();
            o.addProperty("editText", "");
            rows.add(o);
        }
        e.add("planEnrolmentList", rows);
        return e;
    }

    private JsonElement activitySignUp(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject p = plan(r);
        String json = r.any("planJson");
        JsonArray answers = new JsonArray();
        if (json != null) {
            try {
                answers = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("list");
            } catch (RuntimeException e) {
                throw new Req.Fail("报名信息格式错误");
            }
        }
        for (JsonElement f : arr(p, "enrolment")) {
            JsonObject field = f.getAsJsonObject();
            if (num(field, "status") != 0) {
                continue;
            }
            String given = null;
            for (JsonElement a : answers) {
                if (num(a.getAsJsonObject(), "id") == num(field, "id")) {
                    given = str(a.getAsJsonObject(), "answer");
                }
            }
            if (given == null || given.trim().length() == 0) {
                throw new Req.Fail("请填写" + str(field, "name"));
            }
        }
        r.message = join(p, uid, answers.toString());
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- homework

    private JsonObject[] homeworkOf(int homeworkId) throws Req.Fail {
        for (JsonObject p : st.table("plans")) {
            for (JsonElement h : arr(p, "homework")) {
                if (num(h.getAsJsonObject(), "id") == homeworkId) {
                    return new JsonObject[]{p, h.getAsJsonObject()};
                }
            }
        }
        throw new Req.Fail("作业不存在");
    }

    private JsonElement homework(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject[] ph = homeworkOf(r.anyNum(0, "id", "homeworkId"));
        JsonObject e = State.pick(ph[1], "id", "name", "endTime");
        e.addProperty("planId", num(ph[0], "id"));
        e.addProperty("planName", str(ph[0], "name"));
        e.addProperty("description", str(ph[1], "content"));
        JsonObject rec = homeworkRecord(uid, num(ph[1], "id"));
        e.addProperty("applyStatus", rec == null ? 0 : 1);
        e.addProperty("isFinish", rec == null ? 0 : num(rec, "isFinish"));
        e.addProperty("recordId", rec == null ? 0 : num(rec, "id"));
        e.addProperty("answer", rec == null ? "" : str(rec, "content"));
        e.addProperty("content", rec == null ? "" : str(rec, "content"));
        e.add("homework", e.deepCopy());
        return e;
    }

    private JsonElement homeworkSubmit(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject[] ph = homeworkOf(r.anyNum(0, "id", "homeworkId"));
        String content = r.any("content", "answer", "homeworkContent", "context");
        if (content == null) {
            throw new Req.Fail("作业内容不能为空");
        }
        if (homeworkRecord(uid, num(ph[1], "id")) != null) {
            throw new Req.Fail("作业已提交");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("id", st.nextId());
        rec.addProperty("userId", uid);
        rec.addProperty("planId", num(ph[0], "id"));
        rec.addProperty("homeworkId", num(ph[1], "id"));
        rec.addProperty("content", content);
        rec.addProperty("images", r.any("images", "imgUrls", "pics"));
        rec.addProperty("addTime", State.now());
        boolean reviewed = str(ph[1], "reviewComment") != null;
        rec.addProperty("isFinish", reviewed ? 1 : 0);
        rec.addProperty("remark", reviewed ? str(ph[1], "reviewComment") : "");
        rec.addProperty("score", reviewed ? num(ph[1], "score") : 0);
        st.table("homeworkRecords").add(rec);
        r.message = "作业提交成功";
        JsonObject e = new JsonObject();
        e.addProperty("recordId", num(rec, "id"));
        return e;
    }

    private JsonElement homeworkReport(Req r) throws Req.Fail {
        int uid = r.userId();
        int id = r.anyNum(0, "id", "recordId");
        JsonObject rec = st.byId("homeworkRecords", id);
        if (rec == null) {
            rec = homeworkRecord(uid, id);
        }
        if (rec == null || num(rec, "userId") != uid) {
            throw new Req.Fail("作业记录不存在");
        }
        JsonObject[] ph = homeworkOf(num(rec, "homeworkId"));
        JsonObject e = State.pick(rec, "id", "content", "remark", "score", "addTime", "isFinish", "images");
        e.addProperty("recordId", num(rec, "id"));
        e.addProperty("name", str(ph[1], "name"));
        e.addProperty("description", str(ph[1], "content"));
        e.addProperty("createTime", str(rec, "addTime"));
        return e;
    }

    // ---------------------------------------------------------------- exams and surveys

    private JsonObject paperRow(JsonObject paper) {
        JsonObject o = State.pick(paper, "id", "name", "testTime", "passScore", "description", "replyTime");
        o.addProperty("paperName", str(paper, "name"));
        o.addProperty("score", totalScore(paper));
        o.addProperty("qstCount", questionsOf(paper).size());
        return o;
    }

    private List<JsonObject> questionsOf(JsonObject paper) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement part : arr(paper, "parts")) {
            for (JsonElement q : arr(part.getAsJsonObject(), "questions")) {
                JsonObject qo = st.byId("questions", q.getAsInt());
                if (qo != null) {
                    out.add(qo);
                }
            }
        }
        return out;
    }

    private int totalScore(JsonObject paper) {
        int sum = 0;
        for (JsonObject q : questionsOf(paper)) {
            sum += num(q, "score");
        }
        return sum;
    }

    /** A question as EntityExam; with the key (right answer, analysis, result) once submitted. */
    private JsonObject questionView(JsonObject q, JsonObject rec, boolean withKey) {
        JsonObject o = State.pick(q, "id", "qstType", "qstScoreType", "score", "content");
        o.addProperty("qstId", num(q, "id"));
        o.addProperty("qstContent", str(q, "content"));
        o.addProperty("name", str(q, "content"));
        JsonArray options = new JsonArray();
        JsonArray optionList = new JsonArray();
        for (JsonElement op : arr(q, "options")) {
            JsonObject src = op.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("optName", str(src, "optOrder"));
            a.addProperty("optContent", str(src, "optContent"));
            options.add(a);
            JsonObject b = new JsonObject();
            b.addProperty("optOrder", str(src, "optOrder"));
            b.addProperty("optContent", str(src, "optContent"));
            b.addProperty("optContentWithOutHtml", str(src, "optContent"));
            optionList.add(b);
        }
        o.add("options", options);
        o.add("optionList", optionList);
        String ans = rec == null ? null : str(rec.getAsJsonObject("answers"), String.valueOf(num(q, "id")));
        o.addProperty("userAnswer", ans == null ? "" : ans);
        o.addProperty("editText", "");
        if (withKey) {
            o.addProperty("isAsr", str(q, "isAsr"));
            o.addProperty("answer", str(q, "isAsr"));
            o.addProperty("rightAnswer", str(q, "isAsr"));
            o.addProperty("analysis", str(q, "analysis"));
            JsonObject res = rec == null ? null : rec.getAsJsonObject("results").getAsJsonObject(String.valueOf(num(q, "id")));
            o.addProperty("questionStatus", res == null ? 2 : num(res, "questionStatus"));
            o.addProperty("userScore", res == null ? 0 : num(res, "userScore"));
        }
        return o;
    }

    private JsonArray parts(JsonObject paper, JsonObject rec, boolean withKey) {
        JsonArray out = new JsonArray();
        for (JsonElement part : arr(paper, "parts")) {
            JsonObject p = new JsonObject();
            p.addProperty("name", str(part.getAsJsonObject(), "name"));
            JsonArray qs = new JsonArray();
            for (JsonElement qid : arr(part.getAsJsonObject(), "questions")) {
                JsonObject q = st.byId("questions", qid.getAsInt());
                if (q != null) {
                    qs.add(questionView(q, rec, withKey));
                }
            }
            p.add("qstMiddleList", qs);
            out.add(p);
        }
        return out;
    }

    private JsonElement paperStart(Req r, String kind) throws Req.Fail {
        int uid = r.userId();
        JsonObject paper = st.existing("papers", r.anyNum(0, "paperId", "id"), "试卷不存在");
        int allowed = num(paper, "maxAttempts");
        if ("EXAM".equals(kind) && allowed > 0 && attempts(uid, num(paper, "id")) >= allowed) {
            throw new Req.Fail("考试次数已用完");
        }
        JsonObject rec = null;
        for (JsonObject x : st.paperRecords()) {
            if (num(x, "userId") == uid && num(x, "paperId") == num(paper, "id") && num(x, "status") == 0) {
                rec = x;
            }
        }
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("id", st.nextId());
            rec.addProperty("userId", uid);
            rec.addProperty("paperId", num(paper, "id"));
            rec.addProperty("planId", r.anyNum(0, "planId"));
            rec.addProperty("kind", kind);
            rec.addProperty("status", 0);
            rec.add("answers", new JsonObject());
            rec.add("results", new JsonObject());
            rec.addProperty("addTime", State.now());
            st.paperRecords().add(rec);
        }
        JsonObject e = new JsonObject();
        e.addProperty("recordId", num(rec, "id"));
        e.add("paper", paperRow(paper));
        JsonArray list = new JsonArray();
        for (JsonObject q : questionsOf(paper)) {
            list.add(questionView(q, rec, false));
        }
        e.add("questionList", list);
        e.add("paperMiddleList", parts(paper, rec, false));
        e.addProperty("testTime", num(paper, "testTime"));
        e.addProperty("name", str(paper, "name"));
        return e;
    }

    private JsonObject ownRecord(Req r, String... names) throws Req.Fail {
        int uid = r.userId();
        JsonObject rec = null;
        int id = r.anyNum(0, names);
        for (JsonObject x : st.paperRecords()) {
            if (num(x, "id") == id) {
                rec = x;
            }
        }
        if (rec == null || num(rec, "userId") != uid) {
            throw new Req.Fail("答题记录不存在");
        }
        return rec;
    }

    private JsonElement answer(Req r) throws Req.Fail {
        JsonObject rec = ownRecord(r, "paperRecordId", "recordId");
        if (num(rec, "status") != 0) {
            throw new Req.Fail("试卷已提交");
        }
        int qstId = r.anyNum(0, "qstId");
        JsonObject paper = st.byId("papers", num(rec, "paperId"));
        boolean inPaper = false;
        for (JsonObject q : questionsOf(paper)) {
            inPaper |= num(q, "id") == qstId;
        }
        if (!inPaper) {
            throw new Req.Fail("试题不存在");
        }
        String a = r.any("userAnswer");
        rec.getAsJsonObject("answers").addProperty(String.valueOf(qstId), a == null ? "" : a.trim());
        rec.addProperty("updateTime", State.now());
        r.message = "保存成功";
        return JsonNull.INSTANCE;
    }

    private static Set<Character> letters(String s) {
        Set<Character> set = new HashSet<Character>();
        for (char c : s.toUpperCase(Locale.ROOT).toCharArray()) {
            if (Character.isLetter(c)) {
                set.add(Character.valueOf(c));
            }
        }
        return set;
    }

    /** Score of one answer against the right one. */
    static int mark(JsonObject q, String given) {
        int full = num(q, "score");
        String key = str(q, "isAsr") == null ? "" : str(q, "isAsr");
        if (given == null || given.trim().length() == 0) {
            return 0;
        }
        given = given.trim();
        switch (num(q, "qstType")) {
            case 1:
            case 3:
                return given.equalsIgnoreCase(key) ? full : 0;
            case 2:
                return letters(given).equals(letters(key)) ? full : 0;
            case 5: {
                Set<Character> g = letters(given);
                Set<Character> k = letters(key);
                if (g.equals(k)) {
                    return full;
                }
                return num(q, "qstScoreType") == 2 && !g.isEmpty() && k.containsAll(g) ? full / 2 : 0;
            }
            case 4: {
                String[] gs = given.split("[|,，]");
                String[] ks = key.split("[|,，]");
                if (gs.length != ks.length) {
                    return 0;
                }
                for (int i = 0; i < ks.length; i++) {
                    if (!gs[i].trim().equalsIgnoreCase(ks[i].trim())) {
                        return 0;
                    }
                }
                return full;
            }
            default: {
                JsonArray words = arr(q, "keywords");
                if (words.size() == 0) {
                    return given.equals(key) ? full : 0;
                }
                for (JsonElement w : words) {
                    if (!given.contains(w.getAsString())) {
                        return 0;
                    }
                }
                return full;
            }
        }
    }

    private JsonElement submit(Req r) throws Req.Fail {
        JsonObject rec = ownRecord(r, "paperRecordId", "recordId");
        if (num(rec, "status") != 0) {
            throw new Req.Fail("试卷已提交");
        }
        JsonObject paper = st.byId("papers", num(rec, "paperId"));
        int score = 0, right = 0, wrong = 0;
        JsonObject results = new JsonObject();
        for (JsonObject q : questionsOf(paper)) {
            String given = str(rec.getAsJsonObject("answers"), String.valueOf(num(q, "id")));
            int s = mark(q, given);
            JsonObject res = new JsonObject();
            res.addProperty("userScore", s);
            res.addProperty("questionStatus", s == num(q, "score") && s > 0 ? 0 : (given == null || given.length() == 0 ? 2 : 1));
            results.add(String.valueOf(num(q, "id")), res);
            score += s;
            if (num(res, "questionStatus") == 0) {
                right++;
            } else {
                wrong++;
            }
        }
        rec.add("results", results);
        rec.addProperty("score", score);
        rec.addProperty("rightNum", right);
        rec.addProperty("wrongNum", wrong);
        rec.addProperty("answerTime", r.anyNum(0, "answerTime"));
        rec.addProperty("status", 1);
        rec.addProperty("updateTime", State.now());
        r.message = "交卷成功";
        JsonObject e = new JsonObject();
        e.addProperty("recordId", num(rec, "id"));
        e.addProperty("score", score);
        e.addProperty("userScore", score);
        e.addProperty("totalScore", totalScore(paper));
        e.addProperty("pass", score >= num(paper, "passScore"));
        return e;
    }

    private JsonObject submitted(Req r, String... names) throws Req.Fail {
        JsonObject rec = ownRecord(r, names);
        if (num(rec, "status") != 1) {
            throw new Req.Fail("试卷尚未提交");
        }
        return rec;
    }

    private JsonElement testingReport(Req r) throws Req.Fail {
        JsonObject rec = submitted(r, "recordId", "id");
        JsonObject paper = st.byId("papers", num(rec, "paperId"));
        int score = num(rec, "score");
        int total = Math.max(1, totalScore(paper));
        int pct = score * 100 / total;
        String remark = "";
        for (JsonElement m : arr(paper, "remarks")) {
            JsonObject rm = m.getAsJsonObject();
            if (pct >= num(rm, "min") && pct <= num(rm, "max")) {
                remark = str(rm, "remark");
            }
        }
        JsonObject e = new JsonObject();
        e.addProperty("recordId", num(rec, "id"));
        e.addProperty("score", score);
        e.addProperty("remark", remark);
        e.addProperty("name", str(paper, "name"));
        e.addProperty("answerTime", num(rec, "answerTime"));
        e.add("paper", paperRow(paper));
        return e;
    }

    private JsonElement examReport(Req r) throws Req.Fail {
        JsonObject rec = submitted(r, "recordId", "id");
        JsonObject paper = st.byId("papers", num(rec, "paperId"));
        JsonObject e = new JsonObject();
        e.addProperty("recordId", num(rec, "id"));
        e.addProperty("score", num(rec, "score"));
        e.addProperty("userScore", num(rec, "score"));
        e.addProperty("totalScore", totalScore(paper));
        e.addProperty("passScore", num(paper, "passScore"));
        e.addProperty("pass", num(rec, "score") >= num(paper, "passScore"));
        e.addProperty("paperName", str(paper, "name"));
        e.addProperty("name", str(paper, "name"));
        e.addProperty("rightNum", num(rec, "rightNum"));
        e.addProperty("wrongNum", num(rec, "wrongNum"));
        e.addProperty("answerTime", num(rec, "answerTime"));
        e.addProperty("addTime", str(rec, "addTime"));
        e.addProperty("updateTime", str(rec, "updateTime"));
        e.add("paper", paperRow(paper));
        JsonArray list = new JsonArray();
        for (JsonObject q : questionsOf(paper)) {
            list.add(questionView(q, rec, true));
        }
        e.add("questionList", list);
        e.add("paperMiddleList", parts(paper, rec, true));
        return e;
    }

    private JsonElement analysis(Req r) throws Req.Fail {
        JsonObject rec = submitted(r, "recordId", "id");
        JsonObject paper = st.byId("papers", num(rec, "paperId"));
        JsonObject e = new JsonObject();
        e.addProperty("recordId", num(rec, "id"));
        e.add("paper", paperRow(paper));
        e.add("paperMiddleList", parts(paper, rec, true));
        return e;
    }

    private JsonElement recordList(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject e = new JsonObject();
        if (r.anyNum(0, "recordId") != 0) {
            JsonObject rec = ownRecord(r, "recordId");
            JsonObject paper = st.byId("papers", num(rec, "paperId"));
            JsonArray list = new JsonArray();
            for (JsonObject q : questionsOf(paper)) {
                list.add(questionView(q, rec, num(rec, "status") == 1));
            }
            e.add("questionList", list);
            e.add("paperMiddleList", parts(paper, rec, num(rec, "status") == 1));
        }
        int paperId = r.anyNum(0, "paperId");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject x : st.paperRecords()) {
            if (num(x, "userId") == uid && (paperId == 0 || num(x, "paperId") == paperId) && num(x, "status") == 1) {
                JsonObject row = State.pick(x, "id", "paperId", "planId", "status", "score", "answerTime", "addTime", "updateTime");
                JsonObject paper = st.byId("papers", num(x, "paperId"));
                row.addProperty("paperName", paper == null ? "" : str(paper, "name"));
                row.addProperty("testTime", num(x, "answerTime"));
                row.addProperty("userScore", num(x, "score"));
                rows.add(row);
            }
        }
        r.page(e, "paperList", rows);
        return e;
    }

    private JsonElement statistics(Req r) throws Req.Fail {
        r.user();
        int paperId = r.anyNum(0, "paperId");
        if (paperId == 0) {
            paperId = num(ownRecord(r, "recordId", "id"), "paperId");
        }
        JsonObject paper = st.existing("papers", paperId, "试卷不存在");
        Set<Integer> people = new HashSet<Integer>();
        Set<Integer> passed = new HashSet<Integer>();
        int[] buckets = new int[5];
        int total = Math.max(1, totalScore(paper));
        int sum = 0, n = 0;
        for (JsonObject x : st.paperRecords()) {
            if (num(x, "paperId") == paperId && num(x, "status") == 1) {
                people.add(num(x, "userId"));
                if (num(x, "score") >= num(paper, "passScore")) {
                    passed.add(num(x, "userId"));
                }
                buckets[Math.min(4, num(x, "score") * 5 / total)]++;
                sum += num(x, "score");
                n++;
            }
        }
        JsonObject e = new JsonObject();
        e.addProperty("totalPerson", people.size());
        e.addProperty("passPerson", passed.size());
        e.addProperty("avgScore", n == 0 ? 0 : sum / n);
        JsonArray dist = new JsonArray();
        for (int i = 0; i < 5; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("name", (i * total / 5) + "-" + ((i + 1) * total / 5));
            b.addProperty("count", buckets[i]);
            dist.add(b);
        }
        e.add("scoreList", dist);
        return e;
    }

    /** The user's exams or surveys from their plans; status 1 not done, 2 done, 0 all. */
    private JsonElement paperList(Req r, String kind, String key) throws Req.Fail {
        int uid = r.userId();
        int status = r.anyNum(0, "status", "type");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject p : plansOf(uid)) {
            for (JsonElement it : arr(p, "items")) {
                JsonObject item = it.getAsJsonObject();
                if (!kind.equals(str(item, "type"))) {
                    continue;
                }
                JsonObject paper = st.byId("papers", num(item, "dataId"));
                if (paper == null) {
                    continue;
                }
                JsonObject rec = submittedRecord(st, uid, num(paper, "id"));
                if (status == 1 && rec != null || status == 2 && rec == null) {
                    continue;
                }
                JsonObject o = paperRow(paper);
                o.addProperty("paperId", num(paper, "id"));
                o.addProperty("planId", num(p, "id"));
                o.addProperty("planName", str(p, "name"));
                o.addProperty("planTime", str(p, "endTime"));
                o.addProperty("endTime", str(p, "endTime"));
                o.addProperty("recordId", rec == null ? 0 : num(rec, "id"));
                o.addProperty("userScore", rec == null ? 0 : num(rec, "score"));
                o.addProperty("answerTime", rec == null ? 0 : num(rec, "answerTime"));
                o.addProperty("addTime", rec == null ? "" : str(rec, "addTime"));
                o.addProperty("updateTime", rec == null ? "" : str(rec, "updateTime"));
                o.addProperty("status", rec == null ? 0 : 1);
                o.addProperty("examPublicTime", str(item, "examPublicTime") == null ? "" : str(item, "examPublicTime"));
                if (rec != null) {
                    o.addProperty("score", num(rec, "score"));
                    o.addProperty("testTime", num(rec, "answerTime"));
                }
                if (rec != null && status == 2) {
                    o.addProperty("id", num(rec, "id"));
                }
                rows.add(o);
            }
        }
        JsonObject e = new JsonObject();
        r.page(e, key, rows);
        return e;
    }
}
