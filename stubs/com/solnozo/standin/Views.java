/*
 * Stand-in for the app's server: the rows the stand-in answers with, built from its state with the
 * JSON keys of the app's entity classes. Not part of the app.
 */
package com.solnozo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.solnozo.standin.State.arr;
import static com.solnozo.standin.State.bool;
import static com.solnozo.standin.State.num;
import static com.solnozo.standin.State.pick;
import static com.solnozo.standin.State.str;

final class Views {

    private Views() {
    }

    /** A user as the app reads it (login, profile, rankings, participants, comment authors). */
    static JsonObject user(State st, JsonObject u) {
        JsonObject o = pick(u, "id", "mobile", "email", "nickname", "realname", "avatar", "gender", "groupName",
                "companyId", "ccId", "credit");
        o.addProperty("userId", num(u, "id"));
        o.addProperty("currentScore", num(u, "points"));
        o.addProperty("showname", displayName(u));
        JsonObject job = st.byId("jobs", num(u, "jobId"));
        o.addProperty("jobNames", job == null ? "" : str(job, "name"));
        o.addProperty("companyName", str(st.company, "name"));
        return o;
    }

    static String displayName(JsonObject u) {
        if (u == null) {
            return "匿名";
        }
        String n = str(u, "nickname");
        return n == null || n.length() == 0 ? str(u, "realname") : n;
    }

    /** Author fields of a post written by a user. */
    static void author(State st, JsonObject o, int userId) {
        JsonObject u = st.user(userId);
        o.addProperty("userId", userId);
        o.addProperty("nickname", displayName(u));
        o.addProperty("nickName", displayName(u));
        o.addProperty("showname", displayName(u));
        o.addProperty("realname", u == null ? "" : str(u, "realname"));
        o.addProperty("avatar", u == null ? "" : str(u, "avatar"));
        o.addProperty("email", u == null ? "" : str(u, "email"));
        o.addProperty("mobile", u == null ? "" : str(u, "mobile"));
    }

    // ---------------------------------------------------------------- courses

    /** The playable lessons of a course, in order. */
    static List<JsonObject> leaves(JsonObject course) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : arr(course, "kpoints")) {
            JsonObject k = e.getAsJsonObject();
            JsonArray children = arr(k, "childKpointList");
            if (children.size() == 0) {
                out.add(k);
            } else {
                for (JsonElement c : children) {
                    out.add(c.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** Finds a lesson (any level) of any course; returns {course, kpoint} or null. */
    static JsonObject[] kpoint(State st, int kpointId) {
        for (JsonObject c : st.table("courses")) {
            for (JsonElement e : arr(c, "kpoints")) {
                JsonObject k = e.getAsJsonObject();
                if (num(k, "id") == kpointId) {
                    return new JsonObject[]{c, k};
                }
                for (JsonElement ch : arr(k, "childKpointList")) {
                    if (num(ch.getAsJsonObject(), "id") == kpointId) {
                        return new JsonObject[]{c, ch.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    static JsonObject study(State st, int userId, int kpointId) {
        for (JsonObject s : st.table("studies")) {
            if (num(s, "userId") == userId && num(s, "kpointId") == kpointId) {
                return s;
            }
        }
        return null;
    }

    /** Percentage of the course's lessons the user has finished. */
    static int progress(State st, int userId, JsonObject course) {
        List<JsonObject> leaves = leaves(course);
        if (userId == 0 || leaves.isEmpty()) {
            return 0;
        }
        int done = 0;
        for (JsonObject k : leaves) {
            JsonObject s = study(st, userId, num(k, "id"));
            if (s != null && bool(s, "finished")) {
                done++;
            }
        }
        return done * 100 / leaves.size();
    }

    /** The user's most recent study record of a course (or of any course when courseId is 0). */
    static JsonObject lastStudy(State st, int userId, int courseId) {
        JsonObject best = null;
        for (JsonObject s : st.table("studies")) {
            if (num(s, "userId") != userId || (courseId != 0 && num(s, "courseId") != courseId)) {
                continue;
            }
            long t = best == null ? 0 : State.parse(str(best, "updateTime"));
            // within one second the later record (seq) wins
            if (best == null || State.parse(str(s, "updateTime")) > t
                    || State.parse(str(s, "updateTime")) == t && num(s, "seq") >= num(best, "seq")) {
                best = s;
            }
        }
        return best;
    }

    static boolean studied(State st, int userId, int courseId) {
        for (JsonObject s : st.table("studies")) {
            if (num(s, "userId") == userId && num(s, "courseId") == courseId) {
                return true;
            }
        }
        return false;
    }

    static JsonObject favourite(State st, int userId, int courseId) {
        for (JsonObject f : st.favourites()) {
            if (num(f, "userId") == userId && num(f, "courseId") == courseId) {
                return f;
            }
        }
        return null;
    }

    /** 0 live now, 1 not started, 2 ended (the live list adapter's codes). */
    static int liveStatus(JsonObject c) {
        long now = System.currentTimeMillis();
        long b = State.parse(str(c, "beginTime"));
        long e = State.parse(str(c, "endTime"));
        if (now < b) {
            return 1;
        }
        return now <= e ? 0 : 2;
    }

    static String subjectName(State st, int subjectId) {
        JsonObject s = st.find("subjects", "subjectId", subjectId);
        return s == null ? "" : str(s, "subjectName");
    }

    /** A course row of the lists (and the entity.course of the detail). */
    static JsonObject course(State st, JsonObject c, int userId) {
        JsonObject o = pick(c, "id", "name", "title", "logo", "subjectId", "playType", "sellType", "createTime",
                "watchpersoncount", "viewcount", "content", "beginTime", "endTime", "freeurl", "viewertoken", "credit");
        o.addProperty("courseId", num(c, "id"));
        o.addProperty("intro", str(c, "title"));
        o.addProperty("subjectName", subjectName(st, num(c, "subjectId")));
        o.addProperty("lessionnum", leaves(c).size());
        o.addProperty("watchperson", num(c, "watchpersoncount"));
        o.addProperty("imgUrl", str(c, "logo"));
        o.addProperty("picture", str(c, "logo"));
        if ("LIVE".equals(str(c, "sellType"))) {
            o.addProperty("status", liveStatus(c));
        }
        StringBuilder teachers = new StringBuilder();
        for (JsonElement t : arr(c, "teacherIds")) {
            JsonObject tr = st.byId("teachers", t.getAsInt());
            if (tr != null) {
                teachers.append(teachers.length() == 0 ? "" : "、").append(str(tr, "name"));
            }
        }
        o.addProperty("teacherName", teachers.toString());
        if (userId != 0) {
            int p = progress(st, userId, c);
            o.addProperty("courseProgress", p);
            o.addProperty("progress", p);
            JsonObject last = lastStudy(st, userId, num(c, "id"));
            if (last != null) {
                JsonObject[] k = kpoint(st, num(last, "kpointId"));
                o.addProperty("kpointId", num(last, "kpointId"));
                o.addProperty("kpointName", k == null ? "" : str(k[1], "name"));
                o.addProperty("updateTime", str(last, "updateTime"));
            }
        }
        return o;
    }

    /** A lesson as EntityCourse, with the user's play state; children likewise. */
    static JsonObject kpointView(State st, JsonObject k, int userId, int courseId) {
        JsonObject o = pick(k, "id", "name", "type", "courseType", "time", "courseMinutes", "courseSeconds");
        o.addProperty("kpointId", num(k, "id"));
        o.addProperty("courseId", courseId);
        o.addProperty("videotype", str(k, "videoType"));
        JsonObject s = userId == 0 ? null : study(st, userId, num(k, "id"));
        o.addProperty("userPlayTime", s == null ? 0 : Math.max(1, num(s, "playTime")));
        o.addProperty("breakpoint", s == null ? 0 : num(s, "breakpoint"));
        o.addProperty("progress", s == null ? 0 : (bool(s, "finished") ? 100 : 50));
        o.addProperty("finish", s != null && bool(s, "finished") ? 1 : 0);
        JsonArray children = new JsonArray();
        int sort = 0;
        for (JsonElement e : arr(k, "childKpointList")) {
            JsonObject ch = kpointView(st, e.getAsJsonObject(), userId, courseId);
            ch.addProperty("sort", ++sort);
            ch.addProperty("parentId", num(k, "id"));
            children.add(ch);
        }
        o.add("childKpointList", children);
        o.add("childKpoints", children.deepCopy());
        return o;
    }

    static JsonObject teacher(JsonObject t) {
        JsonObject o = pick(t, "id", "name", "picPath", "education", "career", "isStar");
        o.addProperty("teacherName", str(t, "name"));
        o.addProperty("teacherPicPath", str(t, "picPath"));
        o.addProperty("teacherEducation", str(t, "education"));
        o.addProperty("avatar", str(t, "picPath"));
        return o;
    }
}
