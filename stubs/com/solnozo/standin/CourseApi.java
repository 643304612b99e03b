/*
 * Stand-in for the app's server: home page, subjects, courses, lessons and study progress,
 * comments, favourites, notes, teachers, live classes, articles and the document library.
 * Not part of the app.
 */
package com.solnozo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.solnozo.standin.State.arr;
import static com.solnozo.standin.State.num;
import static com.solnozo.standin.State.str;

final class CourseApi {

    private final State st;

    CourseApi(State st) {
        this.st = st;
    }

    JsonElement handle(String path, Req r) throws Req.Fail {
        switch (path) {
            case "index": return home(r);
            case "subject/list": return subjects(r);
            case "course/list": return courseList(r, null);
            case "search/result": return search(r);
            case "course/info": return courseInfo(r);
            case "check/kpoint": return checkKpoint(r);
            case "course/playtime": return playTime(r);
            case "course/playertimes": return playerTimes(r);
            case "course/assess/list": return assessList(r);
            case "course/assess/add": return assessAdd(r);
            case "collection/add": return favAdd(r);
            case "collection/delete": return favDelete(r);
            case "collection/list": return favList(r);
            case "course/takeCourse": return takenCourses(r);
            case "user/course/list/all": return jobCourses(r);
            case "user/fav/course/list": return openCourses(r);
            case "course/study": return studyRecords(r);
            case "teacher/info": return teacher(r);
            case "course/teacher/list": return courseList(r, Integer.valueOf(r.anyNum(0, "teacherId", "id")));
            case "course/live/list": return liveList(r);
            case "note/myNote": return notes(r);
            case "note/addNote": return noteAdd(r);
            case "note/updateById": return noteEdit(r);
            case "note/deleteNate": return noteDelete(r);
            case "note/getNoteById": return noteDetail(r);
            case "article/subject": return articleTypes();
            case "article/list": return articles(r);
            case "article/info": return article(r);
            case "library/subjectList": return librarySubjects(r);
            case "library/list": return libraries(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject course(int id) throws Req.Fail {
        return st.existing("courses", id, "课程不存在");
    }

    private boolean inSubject(String table, int subjectId, int filter) {
        int s = subjectId;
        for (int guard = 0; s != 0 && guard < 10; guard++) {
            if (s == filter) {
                return true;
            }
            JsonObject row = st.find(table, "subjectId", s);
            s = row == null ? 0 : num(row, "parentId");
        }
        return false;
    }

    /** Courses the user must or chose to take: assigned by a plan or the job, favourites, studied. */
    private boolean assigned(int userId, int courseId) {
        if (userId == 0) {
            return false;
        }
        for (JsonObject p : st.table("plans")) {
            if (!State.contains(arr(p, "users"), userId)) {
                continue;
            }
            for (JsonElement it : arr(p, "items")) {
                JsonObject item = it.getAsJsonObject();
                if ("COURSE".equals(str(item, "type")) && num(item, "dataId") == courseId) {
                    return true;
                }
            }
        }
        JsonObject u = st.user(userId);
        JsonObject job = st.byId("jobs", num(u, "jobId"));
        for (JsonElement jc : arr(job, "courses")) {
            if (num(jc.getAsJsonObject(), "courseId") == courseId) {
                return true;
            }
        }
        return false;
    }

    private static void sortCourses(List<JsonObject> list, int order) {
        Comparator<JsonObject> cmp;
        if (order == 1) {
            cmp = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return num(b, "watchpersoncount") - num(a, "watchpersoncount");
                }
            };
        } else if (order == 2) {
            cmp = UserApi.byTimeDesc("createTime");
        } else {
            cmp = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return num(a, "id") - num(b, "id");
                }
            };
        }
        Collections.sort(list, cmp);
    }

    private JsonObject lastStudyCourse(int userId) {
        JsonObject s = Views.lastStudy(st, userId, 0);
        if (s == null) {
            return null;
        }
        JsonObject c = st.byId("courses", num(s, "courseId"));
        JsonObject[] k = Views.kpoint(st, num(s, "kpointId"));
        if (c == null || k == null) {
            return null;
        }
        JsonObject o = Views.course(st, c, userId);
        o.addProperty("kpointId", num(k[1], "id"));
        o.addProperty("kpointName", str(k[1], "name"));
        return o;
    }

    // ---------------------------------------------------------------- home

    private JsonElement home(Req r) {
        int uid = r.optUserId();
        JsonObject e = new JsonObject();
        e.add("bannerList", State.toArray(st.table("banners")));
        List<JsonObject> notices = new ArrayList<JsonObject>(st.table("notices"));
        Collections.sort(notices, UserApi.byTimeDesc("createTime"));
        JsonArray titles = new JsonArray();
        for (JsonObject n : notices) {
            titles.add(str(n, "title"));
        }
        e.add("noticeList", titles);
        List<JsonObject> courses = new ArrayList<JsonObject>();
        for (JsonObject c : st.table("courses")) {
            if (!"LIVE".equals(str(c, "sellType"))) {
                courses.add(c);
            }
        }
        sortCourses(courses, 2);
        List<JsonObject> newest = new ArrayList<JsonObject>();
        for (JsonObject c : courses.subList(0, Math.min(4, courses.size()))) {
            newest.add(Views.course(st, c, uid));
        }
        if (!newest.isEmpty()) {
            e.add("course", newest.get(0));
        }
        sortCourses(courses, 1);
        List<JsonObject> hot = new ArrayList<JsonObject>();
        for (JsonObject c : courses.subList(0, Math.min(4, courses.size()))) {
            hot.add(Views.course(st, c, uid));
        }
        e.add("courseList", State.toArray(hot));
        // 首页报名区的条目打开线下活动报名详情（ActivitySignUpDetailActivity）：只列线下活动
        List<JsonObject> offline = new ArrayList<JsonObject>();
        for (JsonObject p : PlanApi.signUpRows(st, uid, 0)) {
            if (num(p, "type") == 1) {
                offline.add(p);
            }
        }
        e.add("planList", State.toArray(offline));
        List<JsonObject> articles = new ArrayList<JsonObject>(st.table("articles"));
        Collections.sort(articles, UserApi.byTimeDesc("createTime"));
        List<JsonObject> arts = new ArrayList<JsonObject>();
        for (JsonObject a : articles.subList(0, Math.min(3, articles.size()))) {
            arts.add(articleRow(a));
        }
        e.add("articleList", State.toArray(arts));
        return e;
    }

    // ---------------------------------------------------------------- courses

    private JsonElement subjects(Req r) {
        int parent = r.anyNum(0, "parentId", "subjectId");
        JsonArray out = new JsonArray();
        List<JsonObject> rows = new ArrayList<JsonObject>(st.where("subjects", "parentId", parent));
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return num(a, "sort") - num(b, "sort");
            }
        });
        for (JsonObject s : rows) {
            JsonObject o = State.pick(s, "subjectId", "subjectName", "parentId", "sort");
            o.addProperty("id", num(s, "subjectId"));
            o.addProperty("name", str(s, "subjectName"));
            out.add(o);
        }
        return out;
    }

    private JsonElement courseList(Req r, Integer teacherId) {
        int uid = r.optUserId();
        String sellType = r.any("sellType");
        int subjectId = r.anyNum(0, "subjectId");
        String playType = r.any("playType");
        String name = r.any("name", "keyword", "courseName");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : st.table("courses")) {
            boolean live = "LIVE".equals(str(c, "sellType"));
            if ("NOLIVE".equals(sellType) && live || "LIVE".equals(sellType) && !live) {
                continue;
            }
            if (subjectId != 0 && !inSubject("subjects", num(c, "subjectId"), subjectId)) {
                continue;
            }
            if (playType != null && !playType.equals(str(c, "playType"))) {
                continue;
            }
            if (name != null && !str(c, "name").toLowerCase().contains(name.trim().toLowerCase())) {
                continue;
            }
            if (teacherId != null && !State.contains(arr(c, "teacherIds"), teacherId.intValue())) {
                continue;
            }
            rows.add(c);
        }
        sortCourses(rows, r.anyNum(0, "order"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : rows) {
            out.add(Views.course(st, c, uid));
        }
        JsonObject e = new JsonObject();
        r.page(e, "courseList", out);
        return e;
    }

    private JsonElement search(Req r) {
        if (r.any("name") == null) {
            String k = r.any("keyword", "searchKey", "searchName", "content");
            if (k != null) {
                r.params.put("name", k);
            }
        }
        return courseList(r, null);
    }

    private JsonElement courseInfo(Req r) throws Req.Fail {
        JsonObject c = course(r.anyNum(0, "courseId", "id"));
        int uid = r.optUserId();
        int cid = num(c, "id");
        c.addProperty("viewcount", num(c, "viewcount") + 1);
        JsonObject e = new JsonObject();
        JsonObject course = Views.course(st, c, uid);
        e.add("course", course);
        boolean fav = uid != 0 && Views.favourite(st, uid, cid) != null;
        boolean play = uid != 0 && (Views.studied(st, uid, cid) || assigned(uid, cid));
        e.addProperty("isFav", fav);
        e.addProperty("fav", fav);
        e.addProperty("isPlay", play);
        e.addProperty("play", play);
        JsonArray kpoints = new JsonArray();
        int sort = 0;
        for (JsonElement k : arr(c, "kpoints")) {
            JsonObject v = Views.kpointView(st, k.getAsJsonObject(), uid, cid);
            v.addProperty("sort", ++sort);
            kpoints.add(v);
        }
        e.add("kpointList", kpoints);
        JsonArray leaves = new JsonArray();
        for (JsonObject k : Views.leaves(c)) {
            leaves.add(Views.kpointView(st, k, uid, cid));
        }
        e.add("courseKpoints", leaves);
        e.add("courseNode", leaves.deepCopy());
        JsonObject last = null;
        JsonObject s = uid == 0 ? null : Views.lastStudy(st, uid, cid);
        if (s != null) {
            JsonObject[] k = Views.kpoint(st, num(s, "kpointId"));
            if (k != null) {
                last = Views.kpointView(st, k[1], uid, cid);
            }
        }
        if (last == null && leaves.size() > 0) {
            last = leaves.get(0).getAsJsonObject().deepCopy();
        }
        if (last == null) {
            last = new JsonObject();
            last.addProperty("id", 0);
            last.addProperty("name", "");
            last.addProperty("courseType", str(c, "playType"));
            last.add("childKpointList", new JsonArray());
        }
        e.add("lastKpoint", last);
        JsonArray teachers = new JsonArray();
        for (JsonElement t : arr(c, "teacherIds")) {
            JsonObject tr = st.byId("teachers", t.getAsInt());
            if (tr != null) {
                teachers.add(Views.teacher(tr));
            }
        }
        e.add("teacherList", teachers);
        e.addProperty("id", cid);
        e.addProperty("name", str(c, "name"));
        e.addProperty("logo", str(c, "logo"));
        return e;
    }

    /** Records study of a lesson; awards the course's credit when the course becomes complete. */
    private JsonObject record(int uid, JsonObject course, JsonObject kpoint, int breakpoint, int time) {
        int before = Views.progress(st, uid, course);
        JsonObject s = Views.study(st, uid, num(kpoint, "id"));
        if (s == null) {
            s = new JsonObject();
            s.addProperty("userId", uid);
            s.addProperty("courseId", num(course, "id"));
            s.addProperty("kpointId", num(kpoint, "id"));
            s.addProperty("playTime", 0);
            s.addProperty("finished", false);
            st.table("studies").add(s);
        }
        if (breakpoint >= 0) {
            s.addProperty("breakpoint", breakpoint);
        }
        s.addProperty("playTime", num(s, "playTime") + Math.max(0, time));
        s.addProperty("updateTime", State.now());
        s.addProperty("seq", st.nextId());
        String type = str(kpoint, "courseType");
        int duration = num(kpoint, "courseMinutes") * 60 + num(kpoint, "courseSeconds");
        if ("PDF".equals(type) || "GRAPHIC".equals(type) || num(s, "playTime") >= 60
                || duration > 0 && num(s, "breakpoint") >= duration * 9 / 10) {
            s.addProperty("finished", true);
        }
        if (before < 100 && Views.progress(st, uid, course) == 100 && num(course, "credit") > 0) {
            JsonObject u = st.user(uid);
            u.addProperty("credit", num(u, "credit") + num(course, "credit"));
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextId());
            c.addProperty("userId", uid);
            c.addProperty("name", str(course, "name"));
            c.addProperty("type", "COURSE");
            c.addProperty("score", num(course, "credit"));
            c.addProperty("createTime", State.now());
            st.table("creditRecords").add(c);
        }
        return s;
    }

    private JsonElement checkKpoint(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject[] ck = Views.kpoint(st, r.anyNum(0, "kpointId", "id"));
        if (ck == null || arr(ck[1], "childKpointList").size() > 0) {
            throw new Req.Fail("课时不存在");
        }
        int cid = num(ck[0], "id");
        if (Views.favourite(st, uid, cid) == null && !Views.studied(st, uid, cid) && !assigned(uid, cid)) {
            throw new Req.Fail("请加入学习");
        }
        JsonObject s = record(uid, ck[0], ck[1], -1, 0);
        JsonObject e = new JsonObject();
        e.addProperty("kpointId", num(ck[1], "id"));
        e.addProperty("courseId", cid);
        e.addProperty("name", str(ck[1], "name"));
        e.addProperty("fileType", str(ck[1], "courseType"));
        e.addProperty("videoType", str(ck[1], "videoType"));
        // a PDF lesson's file is served by this stand-in: its full address, as the document screens load it
        e.addProperty("videoUrl", ("PDF".equals(str(ck[1], "courseType")) ? st.baseUrl : "") + str(ck[1], "videoUrl"));
        e.addProperty("breakpoint", num(s, "breakpoint"));
        e.addProperty("ccId", st.user(uid) == null ? "" : str(st.user(uid), "ccId"));
        return e;
    }

    private JsonElement playTime(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject[] ck = Views.kpoint(st, r.anyNum(0, "kpointId"));
        if (ck == null) {
            throw new Req.Fail("课时不存在");
        }
        JsonObject s = record(uid, ck[0], ck[1], r.anyNum(0, "breakpoint"), r.anyNum(0, "time"));
        JsonObject e = new JsonObject();
        e.addProperty("breakpoint", num(s, "breakpoint"));
        e.addProperty("progress", Views.progress(st, uid, ck[0]));
        r.message = "记录成功";
        return e;
    }

    private JsonElement playerTimes(Req r) throws Req.Fail {
        JsonObject c = course(r.anyNum(0, "courseId", "id"));
        c.addProperty("watchpersoncount", num(c, "watchpersoncount") + 1);
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- comments, favourites

    private JsonElement assessList(Req r) throws Req.Fail {
        int cid = r.anyNum(0, "courseId", "courseAssess.courseId");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject a : st.where("assess", "courseId", cid)) {
            JsonObject o = State.pick(a, "id", "courseId", "content", "createTime");
            o.addProperty("addTime", str(a, "createTime"));
            Views.author(st, o, num(a, "userId"));
            rows.add(o);
        }
        Collections.sort(rows, UserApi.byTimeDesc("createTime"));
        JsonObject e = new JsonObject();
        r.page(e, "assessList", rows);
        return e;
    }

    private JsonElement assessAdd(Req r) throws Req.Fail {
        int uid = r.userId();
        String content = r.any("courseAssess.content", "content");
        JsonObject c = course(r.anyNum(0, "courseAssess.courseId", "courseId"));
        if (content == null) {
            throw new Req.Fail("评论内容不能为空");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", st.nextId());
        a.addProperty("courseId", num(c, "id"));
        a.addProperty("userId", uid);
        a.addProperty("content", content.trim());
        a.addProperty("createTime", State.now());
        st.courseComments().add(a);
        r.message = "评论成功";
        return JsonNull.INSTANCE;
    }

    private JsonElement favAdd(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject c = course(r.anyNum(0, "courseId", "id"));
        if (Views.favourite(st, uid, num(c, "id")) == null) {
            JsonObject f = new JsonObject();
            f.addProperty("id", st.nextId());
            f.addProperty("userId", uid);
            f.addProperty("courseId", num(c, "id"));
            f.addProperty("addTime", State.now());
            st.favourites().add(f);
        }
        r.message = "收藏成功";
        return JsonNull.INSTANCE;
    }

    private JsonElement favDelete(Req r) throws Req.Fail {
        int uid = r.userId();
        String ids = r.any("courseId", "ids", "id");
        if (ids == null) {
            throw new Req.Fail("请选择课程");
        }
        int removed = 0;
        for (String s : ids.split(",")) {
            try {
                JsonObject f = Views.favourite(st, uid, Integer.parseInt(s.trim()));
                if (f != null && st.favourites().remove(f)) {
                    removed++;
                }
            } catch (NumberFormatException ignored) {
                // skip
            }
        }
        if (removed == 0) {
            throw new Req.Fail("该课程未收藏");
        }
        r.message = "取消收藏成功";
        return JsonNull.INSTANCE;
    }

    private JsonElement favList(Req r) throws Req.Fail {
        int uid = r.userId();
        List<JsonObject> favs = new ArrayList<JsonObject>(st.where("favourites", "userId", uid));
        Collections.sort(favs, UserApi.byTimeDesc("addTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject f : favs) {
            JsonObject c = st.byId("courses", num(f, "courseId"));
            if (c == null) {
                continue;
            }
            JsonObject o = Views.course(st, c, uid);
            o.addProperty("id", num(f, "id"));
            o.addProperty("courseId", num(c, "id"));
            o.addProperty("addTime", str(f, "addTime"));
            rows.add(o);
        }
        JsonObject e = new JsonObject();
        r.page(e, "favouriteCourses", rows);
        return e;
    }

    /** status/state: 0 all, 1 not finished, 2 finished. */
    private static boolean statusMatches(int status, int progress) {
        return status == 1 ? progress < 100 : status != 2 || progress >= 100;
    }

    private JsonElement takenCourses(Req r) throws Req.Fail {
        int uid = r.userId();
        int state = r.anyNum(0, "state", "status");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : st.table("courses")) {
            int cid = num(c, "id");
            if (!Views.studied(st, uid, cid) && Views.favourite(st, uid, cid) == null && !assigned(uid, cid)) {
                continue;
            }
            JsonObject o = Views.course(st, c, uid);
            if (statusMatches(state, num(o, "courseProgress"))) {
                rows.add(o);
            }
        }
        JsonObject e = new JsonObject();
        r.page(e, "courseList", rows);
        return e;
    }

    private JsonElement jobCourses(Req r) throws Req.Fail {
        JsonObject u = r.user();
        int uid = num(u, "id");
        int status = r.anyNum(0, "status");
        String type = r.any("assignmentType", "type");
        JsonObject job = st.byId("jobs", num(u, "jobId"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        int comTotal = 0, comDone = 0, eleTotal = 0, eleDone = 0;
        for (JsonElement jc : arr(job, "courses")) {
            JsonObject link = jc.getAsJsonObject();
            JsonObject c = st.byId("courses", num(link, "courseId"));
            if (c == null) {
                continue;
            }
            String kind = str(link, "assignmentType");
            JsonObject o = Views.course(st, c, uid);
            o.addProperty("assignmentType", kind);
            int p = num(o, "courseProgress");
            if ("COMPULSORY".equals(kind)) {
                comTotal++;
                comDone += p >= 100 ? 1 : 0;
            } else {
                eleTotal++;
                eleDone += p >= 100 ? 1 : 0;
            }
            boolean typeOk = type == null || !("COMPULSORY".equals(type) || "ELECTIVE".equals(type)) || type.equals(kind);
            if (typeOk && statusMatches(status, p)) {
                rows.add(o);
            }
        }
        JsonObject e = new JsonObject();
        r.page(e, "courseList", rows);
        int total = comTotal + eleTotal;
        int done = comDone + eleDone;
        e.addProperty("total", total);
        e.addProperty("complete", done);
        e.addProperty("unComplete", total - done);
        JsonObject map = new JsonObject();
        map.addProperty("total", total);
        map.addProperty("comTotalCount", comTotal);
        map.addProperty("comFinishCount", comDone);
        map.addProperty("eleTotalCount", eleTotal);
        map.addProperty("eleFinishCount", eleDone);
        e.add("courseCountMap", map);
        e.addProperty("jobNames", job == null ? "" : str(job, "name"));
        // the app reads lastStudyCourse.name and hides its banner when it is null
        JsonObject last = lastStudyCourse(uid);
        e.add("lastStudyCourse", last != null ? last : new JsonObject());
        return e;
    }

    private JsonElement openCourses(Req r) throws Req.Fail {
        int uid = r.userId();
        int status = r.anyNum(0, "status");
        List<JsonObject> favs = new ArrayList<JsonObject>(st.where("favourites", "userId", uid));
        Collections.sort(favs, UserApi.byTimeDesc("addTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject f : favs) {
            JsonObject c = st.byId("courses", num(f, "courseId"));
            if (c != null) {
                JsonObject o = Views.course(st, c, uid);
                if (statusMatches(status, num(o, "courseProgress"))) {
                    rows.add(o);
                }
            }
        }
        JsonObject e = new JsonObject();
        r.page(e, "courseList", rows);
        // the app reads lastStudyCourse.name and hides its banner when it is null
        JsonObject last = lastStudyCourse(uid);
        e.add("lastStudyCourse", last != null ? last : new JsonObject());
        return e;
    }

    private JsonElement studyRecords(Req r) throws Req.Fail {
        int uid = r.userId();
        List<JsonObject> latest = new ArrayList<JsonObject>();
        List<Integer> seen = new ArrayList<Integer>();
        List<JsonObject> studies = new ArrayList<JsonObject>(st.where("studies", "userId", uid));
        Collections.sort(studies, UserApi.byTimeDesc("updateTime"));
        for (JsonObject s : studies) {
            Integer cid = Integer.valueOf(num(s, "courseId"));
            JsonObject c = st.byId("courses", cid.intValue());
            if (c != null && !seen.contains(cid)) {
                seen.add(cid);
                latest.add(Views.course(st, c, uid));
            }
        }
        JsonObject e = new JsonObject();
        r.page(e, "courseList", latest);
        return e;
    }

    private JsonElement teacher(Req r) throws Req.Fail {
        JsonObject t = st.existing("teachers", r.anyNum(0, "teacherId", "id"), "讲师不存在");
        JsonObject e = Views.teacher(t);
        e.add("teacher", Views.teacher(t));
        return e;
    }

    /** liveStatus: 0 all, 1 live now, 2 not started, 3 ended. */
    private JsonElement liveList(Req r) {
        int uid = r.optUserId();
        int filter = r.anyNum(0, "liveStatus");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : st.table("courses")) {
            if (!"LIVE".equals(str(c, "sellType"))) {
                continue;
            }
            int s = Views.liveStatus(c);
            if (filter == 0 || filter == 1 && s == 0 || filter == 2 && s == 1 || filter == 3 && s == 2) {
                rows.add(Views.course(st, c, uid));
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int d = num(a, "status") - num(b, "status");
                return d != 0 ? d : (int) Math.signum(State.parse(str(a, "beginTime")) - State.parse(str(b, "beginTime")));
            }
        });
        JsonObject e = new JsonObject();
        r.page(e, "courseList", rows);
        return e;
    }

    // ---------------------------------------------------------------- notes

    private JsonObject noteRow(JsonObject n) {
        JsonObject o = State.pick(n, "id", "courseId", "kpointId", "content", "updateTime");
        JsonObject c = st.byId("courses", num(n, "courseId"));
        JsonObject[] k = Views.kpoint(st, num(n, "kpointId"));
        o.addProperty("courseName", c == null ? "" : str(c, "name"));
        o.addProperty("pointName", k == null ? "" : str(k[1], "name"));
        o.addProperty("kpointName", k == null ? "" : str(k[1], "name"));
        o.addProperty("createTime", str(n, "updateTime"));
        return o;
    }

    private JsonObject ownNote(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject n = st.byId("notes", r.anyNum(0, "id", "noteId"));
        if (n == null || num(n, "userId") != uid) {
            throw new Req.Fail("笔记不存在");
        }
        return n;
    }

    private JsonElement notes(Req r) throws Req.Fail {
        int uid = r.userId();
        int courseId = r.anyNum(0, "courseId");
        List<JsonObject> own = new ArrayList<JsonObject>();
        for (JsonObject n : st.where("notes", "userId", uid)) {
            if (courseId == 0 || num(n, "courseId") == courseId) {
                own.add(n);
            }
        }
        Collections.sort(own, UserApi.byTimeDesc("updateTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject n : own) {
            rows.add(noteRow(n));
        }
        JsonObject e = new JsonObject();
        r.page(e, "courseNoteList", rows);
        return e;
    }

    private JsonElement noteAdd(Req r) throws Req.Fail {
        int uid = r.userId();
        String content = r.any("content");
        if (content == null) {
            throw new Req.Fail("笔记内容不能为空");
        }
        JsonObject c = course(r.anyNum(0, "courseId"));
        JsonObject n = new JsonObject();
        n.addProperty("id", st.nextId());
        n.addProperty("userId", uid);
        n.addProperty("courseId", num(c, "id"));
        n.addProperty("kpointId", r.anyNum(0, "kpointId"));
        n.addProperty("content", content);
        n.addProperty("updateTime", State.now());
        st.notes().add(n);
        r.message = "添加成功";
        return noteRow(n);
    }

    private JsonElement noteEdit(Req r) throws Req.Fail {
        JsonObject n = ownNote(r);
        String content = r.any("content");
        if (content == null) {
            throw new Req.Fail("笔记内容不能为空");
        }
        n.addProperty("content", content);
        n.addProperty("updateTime", State.now());
        r.message = "修改成功";
        return noteRow(n);
    }

    private JsonElement noteDelete(Req r) throws Req.Fail {
        st.notes().remove(ownNote(r));
        r.message = "删除成功";
        return JsonNull.INSTANCE;
    }

    private JsonElement noteDetail(Req r) throws Req.Fail {
        return noteRow(ownNote(r));
    }

    // ---------------------------------------------------------------- articles, library

    private JsonElement articleTypes() {
        JsonArray out = new JsonArray();
        for (JsonObject t : st.table("articleTypes")) {
            JsonObject o = State.pick(t, "subjectId", "subjectName");
            o.addProperty("id", num(t, "subjectId"));
            o.addProperty("name", str(t, "subjectName"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject articleRow(JsonObject a) {
        JsonObject o = State.pick(a, "id", "subjectId", "title", "description", "picture", "createTime", "clickTimes");
        o.addProperty("updateTime", str(a, "createTime"));
        o.addProperty("name", str(a, "title"));
        return o;
    }

    private JsonElement articles(Req r) {
        int subjectId = r.anyNum(0, "subjectId", "type");
        String name = r.any("name", "keyword", "title");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : st.table("articles")) {
            if ((subjectId == 0 || num(a, "subjectId") == subjectId) && (name == null || str(a, "title").contains(name))) {
                list.add(a);
            }
        }
        Collections.sort(list, UserApi.byTimeDesc("createTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject a : list) {
            rows.add(articleRow(a));
        }
        JsonObject e = new JsonObject();
        r.page(e, "articleList", rows);
        return e;
    }

    private JsonElement article(Req r) throws Req.Fail {
        JsonObject a = st.existing("articles", r.anyNum(0, "id", "articleId"), "文章不存在");
        a.addProperty("clickTimes", num(a, "clickTimes") + 1);
        JsonObject e = articleRow(a);
        e.addProperty("content", str(a, "content"));
        e.add("article", e.deepCopy());
        return e;
    }

    private JsonElement librarySubjects(Req r) {
        int parent = r.anyNum(0, "subjectId", "parentId");
        JsonArray out = new JsonArray();
        for (JsonObject s : st.where("librarySubjects", "parentId", parent)) {
            JsonObject o = State.pick(s, "subjectId", "subjectName", "parentId");
            JsonArray children = new JsonArray();
            for (JsonObject ch : st.where("librarySubjects", "parentId", num(s, "subjectId"))) {
                children.add(State.pick(ch, "subjectId", "subjectName", "parentId"));
            }
            o.add("childSubjectList", children);
            out.add(o);
        }
        return out;
    }

    private JsonElement libraries(Req r) {
        int subjectId = r.anyNum(0, "subjectOneId", "subjectTwoId", "subjectId");
        int order = r.anyNum(0, "orderNum", "order");
        String name = r.any("name", "keyword");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject l : st.table("libraries")) {
            if (subjectId != 0 && !inSubject("librarySubjects", num(l, "subjectId"), subjectId)) {
                continue;
            }
            if (name != null && !str(l, "name").contains(name)) {
                continue;
            }
            JsonObject o = State.pick(l, "id", "name", "intro", "imgUrl", "pdfUrl", "subjectId", "createTime", "viewcount");
            o.addProperty("pdfUrl", st.baseUrl + str(l, "pdfUrl"));
            JsonObject s = st.find("librarySubjects", "subjectId", num(l, "subjectId"));
            o.addProperty("subjectName", s == null ? "" : str(s, "subjectName"));
            rows.add(o);
        }
        if (order == 1) {
            Collections.sort(rows, UserApi.byTimeDesc("createTime"));
        } else if (order == 2) {
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return num(b, "viewcount") - num(a, "viewcount");
                }
            });
        }
        JsonObject e = new JsonObject();
        r.page(e, "libraryList", rows);
        return e;
    }
}
