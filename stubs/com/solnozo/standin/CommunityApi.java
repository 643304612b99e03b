/*
 * Stand-in for the app's server: community groups, topics, topic comments and likes, and the
 * question-and-answer board. Not part of the app.
 */
package com.solnozo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.solnozo.standin.State.arr;
import static com.solnozo.standin.State.num;
import static com.solnozo.standin.State.str;

final class CommunityApi {

    private final State st;

    CommunityApi(State st) {
        this.st = st;
    }

    JsonElement handle(String path, Req r) throws Req.Fail {
        switch (path) {
            case "sns/hotGroup": return hotGroups(r);
            case "sns/indexTopic": return topics(r, 0);
            case "group/getGroupTopic":
            case "topic/getTopicListByGroupId": return topics(r, r.anyNum(0, "groupId"));
            case "sns/snsInfo": return group(r);
            case "sns/myGroup": return myGroups(r);
            case "group/joinGroup": return join(r, true);
            case "group/exitGroup": return join(r, false);
            case "sns/selectTopicAndGroup": return search(r);
            case "topic/topicInfo": return topic(r);
            case "comment/topicCommentList": return comments(r);
            case "comment/createComment": return comment(r);
            case "topic/insertTopicLike": return like(r);
            case "topic/addTopic": return addTopic(r);
            case "question/list": return questions(r);
            case "question/info": return question(r);
            case "question/add": return ask(r);
            case "question/reply/add": return reply(r);
            case "question/secondReply/second/add": return secondReply(r);
            case "question/praise": return praise(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- groups and topics

    private JsonObject groupRow(JsonObject g, int uid) {
        JsonObject o = State.pick(g, "id", "name", "imageUrl", "introduction", "createTime");
        o.addProperty("memberNum", arr(g, "members").size());
        o.addProperty("topicCounts", st.where("topics", "groupId", num(g, "id")).size());
        return o;
    }

    private List<JsonObject> groupsByMembers(int uid) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject g : st.table("groups")) {
            rows.add(groupRow(g, uid));
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int d = num(b, "memberNum") - num(a, "memberNum");
                return d != 0 ? d : num(a, "id") - num(b, "id");
            }
        });
        return rows;
    }

    private JsonElement hotGroups(Req r) {
        List<JsonObject> rows = groupsByMembers(r.optUserId());
        JsonObject e = new JsonObject();
        e.add("hotList", State.toArray(rows.subList(0, Math.min(6, rows.size()))));
        return e;
    }

    private JsonObject topicRow(JsonObject t, int uid) {
        JsonObject o = State.pick(t, "id", "groupId", "title", "content", "createTime", "browseCounts");
        JsonObject g = st.byId("groups", num(t, "groupId"));
        o.addProperty("groupName", g == null ? "" : str(g, "name"));
        Views.author(st, o, num(t, "userId"));
        o.addProperty("commentCounts", st.where("topicComments", "topicId", num(t, "id")).size());
        o.addProperty("praiseCounts", arr(t, "likes").size());
        o.addProperty("isLike", uid != 0 && State.contains(arr(t, "likes"), uid) ? 1 : 0);
        return o;
    }

    private void sortTopics(List<JsonObject> rows, String order) {
        if ("hot".equals(order)) {
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int ha = num(a, "praiseCounts") * 3 + num(a, "commentCounts") * 2 + num(a, "browseCounts");
                    int hb = num(b, "praiseCounts") * 3 + num(b, "commentCounts") * 2 + num(b, "browseCounts");
                    return hb - ha;
                }
            });
        } else {
            Collections.sort(rows, UserApi.byTimeDesc("createTime"));
        }
    }

    private JsonElement topics(Req r, int groupId) {
        int uid = r.optUserId();
        String name = r.any("name", "keyword", "topic.title");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject t : st.table("topics")) {
            if ((groupId == 0 || num(t, "groupId") == groupId) && (name == null || str(t, "title").contains(name))) {
                rows.add(topicRow(t, uid));
            }
        }
        sortTopics(rows, r.any("topic.orderStr", "orderStr", "order"));
        JsonObject e = new JsonObject();
        r.page(e, "topicList", rows);
        return e;
    }

    private JsonObject groupOf(Req r) throws Req.Fail {
        return st.existing("groups", r.anyNum(0, "groupId", "id"), "小组不存在");
    }

    private JsonElement group(Req r) throws Req.Fail {
        return groupRow(groupOf(r), r.optUserId());
    }

    private JsonElement myGroups(Req r) throws Req.Fail {
        int uid = r.userId();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject g : st.table("groups")) {
            if (State.contains(arr(g, "members"), uid)) {
                rows.add(groupRow(g, uid));
            }
        }
        JsonObject e = new JsonObject();
        r.page(e, "snsList", rows);
        return e;
    }

    private JsonElement join(Req r, boolean join) throws Req.Fail {
        int uid = r.userId();
        JsonObject g = groupOf(r);
        JsonArray members = arr(g, "members");
        if (join == State.contains(members, uid)) {
            throw new Req.Fail(join ? "您已加入该小组" : "您未加入该小组");
        }
        if (join) {
            members.add(uid);
        } else {
            State.remove(members, uid);
        }
        r.message = join ? "加入成功" : "已退出小组";
        return groupRow(g, uid);
    }

    private JsonElement search(Req r) {
        int uid = r.optUserId();
        String name = r.any("name", "keyword");
        String type = r.any("type");
        JsonObject e = new JsonObject();
        List<JsonObject> groups = new ArrayList<JsonObject>();
        for (JsonObject g : groupsByMembers(uid)) {
            if (name == null || str(g, "name").contains(name.trim())) {
                groups.add(g);
            }
        }
        List<JsonObject> topics = new ArrayList<JsonObject>();
        if (!"group".equals(type)) {
            for (JsonObject t : st.table("topics")) {
                if (name == null || str(t, "title").contains(name.trim()) || str(t, "content").contains(name.trim())) {
                    topics.add(topicRow(t, uid));
                }
            }
            sortTopics(topics, "new");
        }
        if ("topic".equals(type)) {
            groups.clear();
        }
        r.page(e, "snsList", groups);
        JsonObject groupPage = e.getAsJsonObject("page");
        JsonObject tmp = new JsonObject();
        r.page(tmp, "topicList", topics);
        e.add("topicList", tmp.get("topicList"));
        if ("group".equals(type)) {
            e.add("page", groupPage);
        } else {
            JsonObject page = groupPage.deepCopy();
            JsonObject tp = tmp.getAsJsonObject("page");
            page.addProperty("totalPageSize", Math.max(num(groupPage, "totalPageSize"), num(tp, "totalPageSize")));
            page.addProperty("totalResultSize", num(groupPage, "totalResultSize") + num(tp, "totalResultSize"));
            e.add("page", page);
        }
        return e;
    }

    private JsonObject topicOf(Req r) throws Req.Fail {
        return st.existing("topics", r.anyNum(0, "topicId", "id"), "话题不存在");
    }

    private JsonElement topic(Req r) throws Req.Fail {
        JsonObject t = topicOf(r);
        t.addProperty("browseCounts", num(t, "browseCounts") + 1);
        JsonObject e = new JsonObject();
        e.add("topic", topicRow(t, r.optUserId()));
        return e;
    }

    private JsonObject commentRow(JsonObject c) {
        JsonObject o = State.pick(c, "id", "topicId", "content", "createTime", "parentId");
        Views.author(st, o, num(c, "userId"));
        JsonArray replies = new JsonArray();
        for (JsonObject ch : st.where("topicComments", "parentId", num(c, "id"))) {
            replies.add(commentRow(ch));
        }
        o.add("replyList", replies);
        return o;
    }

    private JsonElement comments(Req r) throws Req.Fail {
        JsonObject t = topicOf(r);
        List<JsonObject> top = new ArrayList<JsonObject>();
        for (JsonObject c : st.where("topicComments", "topicId", num(t, "id"))) {
            if (num(c, "parentId") == 0) {
                top.add(commentRow(c));
            }
        }
        Collections.sort(top, UserApi.byTimeDesc("createTime"));
        JsonObject e = new JsonObject();
        r.page(e, "commentDtoList", top);
        return e;
    }

    private JsonElement comment(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject t = topicOf(r);
        String content = r.any("commentContent", "content");
        if (content == null) {
            throw new Req.Fail("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextId());
        c.addProperty("topicId", num(t, "id"));
        c.addProperty("userId", uid);
        c.addProperty("content", content.trim());
        c.addProperty("createTime", State.now());
        c.addProperty("parentId", r.anyNum(0, "parentId", "commentId"));
        st.topicComments().add(c);
        r.message = "评论成功";
        return commentRow(c);
    }

    private JsonElement like(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject t = topicOf(r);
        if (State.contains(arr(t, "likes"), uid)) {
            throw new Req.Fail("您已经点过赞了");
        }
        arr(t, "likes").add(uid);
        r.message = "点赞成功";
        return topicRow(t, uid);
    }

    private JsonElement addTopic(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject g = groupOf(r);
        String title = r.any("title", "topic.title");
        String content = r.any("content", "topic.content");
        if (title == null || content == null) {
            throw new Req.Fail("标题和内容不能为空");
        }
        if (!State.contains(arr(g, "members"), uid)) {
            arr(g, "members").add(uid);
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", st.nextId());
        t.addProperty("groupId", num(g, "id"));
        t.addProperty("userId", uid);
        t.addProperty("title", title.trim());
        String pics = r.any("imgUrl", "imageUrl", "pics", "topic.imgUrl");
        t.addProperty("content", pics == null ? content : content + "<p><img src=\"" + pics + "\"/></p>");
        t.addProperty("createTime", State.now());
        t.addProperty("browseCounts", 0);
        t.add("likes", new JsonArray());
        st.table("topics").add(t);
        r.message = "发布成功";
        return topicRow(t, uid);
    }

    // ---------------------------------------------------------------- questions and answers

    private List<JsonObject> repliesOf(int questionId, int parentId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject rep : st.where("qaReplies", "questionId", questionId)) {
            if (num(rep, "parentId") == parentId) {
                out.add(rep);
            }
        }
        return out;
    }

    private JsonObject questionRow(JsonObject q) {
        JsonObject o = State.pick(q, "id", "title", "content", "addtime");
        JsonObject u = st.user(num(q, "userId"));
        o.addProperty("showname", Views.displayName(u));
        o.addProperty("avatar", u == null ? "" : str(u, "avatar"));
        o.addProperty("summary", str(q, "content"));
        o.add("queryCustomer", u == null ? new JsonObject() : Views.user(st, u));
        List<JsonObject> replies = repliesOf(num(q, "id"), 0);
        Collections.sort(replies, UserApi.byTimeDesc("addtime"));
        o.addProperty("replycount", replies.size());
        o.addProperty("replyContent", replies.isEmpty() ? "" : str(replies.get(0), "content"));
        o.addProperty("praiseNum", arr(q, "praise").size());
        o.addProperty("updatetime", replies.isEmpty() ? str(q, "addtime") : str(replies.get(0), "addtime"));
        return o;
    }

    private JsonElement questions(Req r) {
        int userId = r.anyNum(0, "userId");
        String name = r.any("name", "keyword", "title");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject q : st.table("qaQuestions")) {
            if ((userId == 0 || num(q, "userId") == userId) && (name == null || str(q, "title").contains(name))) {
                list.add(q);
            }
        }
        Collections.sort(list, UserApi.byTimeDesc("addtime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject q : list) {
            rows.add(questionRow(q));
        }
        JsonObject e = new JsonObject();
        r.page(e, "answerList", rows);
        return e;
    }

    private JsonObject questionOf(Req r) throws Req.Fail {
        return st.existing("qaQuestions", r.anyNum(0, "id", "questionId"), "问题不存在");
    }

    private JsonObject replyRow(JsonObject rep) {
        JsonObject o = State.pick(rep, "id", "questionId", "content", "addtime", "parentId");
        Views.author(st, o, num(rep, "userId"));
        JsonArray second = new JsonArray();
        for (JsonObject ch : repliesOf(num(rep, "questionId"), num(rep, "id"))) {
            second.add(replyRow(ch));
        }
        o.add("secondReplyList", second);
        return o;
    }

    private JsonElement question(Req r) throws Req.Fail {
        JsonObject q = questionOf(r);
        int uid = r.optUserId();
        JsonObject e = new JsonObject();
        e.add("question", questionRow(q));
        e.addProperty("isLike", uid != 0 && State.contains(arr(q, "praise"), uid) ? 1 : 0);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject rep : repliesOf(num(q, "id"), 0)) {
            rows.add(replyRow(rep));
        }
        Collections.sort(rows, UserApi.byTimeDesc("addtime"));
        r.page(e, "replyList", rows);
        return e;
    }

    private JsonElement ask(Req r) throws Req.Fail {
        int uid = r.userId();
        String title = r.any("title", "question.title");
        String content = r.any("content", "question.content");
        if (title == null || content == null) {
            throw new Req.Fail("标题和内容不能为空");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", st.nextId());
        q.addProperty("userId", uid);
        q.addProperty("title", title.trim());
        q.addProperty("content", content.trim());
        q.addProperty("addtime", State.now());
        q.add("praise", new JsonArray());
        st.table("qaQuestions").add(q);
        r.message = "提问成功";
        return questionRow(q);
    }

    private JsonObject newReply(int uid, int questionId, int parentId, String content) throws Req.Fail {
        if (content == null) {
            throw new Req.Fail("回复内容不能为空");
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("id", st.nextId());
        rep.addProperty("questionId", questionId);
        rep.addProperty("userId", uid);
        rep.addProperty("content", content.trim());
        rep.addProperty("addtime", State.now());
        rep.addProperty("parentId", parentId);
        st.table("qaReplies").add(rep);
        return rep;
    }

    private JsonElement reply(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject q = questionOf(r);
        JsonObject rep = newReply(uid, num(q, "id"), 0, r.any("content"));
        r.message = "回复成功";
        return replyRow(rep);
    }

    /** Replies to an answer of the Q&A board or, as the topic screen uses it, to a topic comment. */
    private JsonElement secondReply(Req r) throws Req.Fail {
        int uid = r.userId();
        int replyId = r.anyNum(0, "replyId", "id");
        String content = r.any("content");
        JsonObject answer = st.byId("qaReplies", replyId);
        if (answer != null) {
            JsonObject rep = newReply(uid, num(answer, "questionId"), replyId, content);
            r.message = "回复成功";
            return replyRow(rep);
        }
        JsonObject tc = st.existing("topicComments", replyId, "评论不存在");
        if (content == null) {
            throw new Req.Fail("回复内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextId());
        c.addProperty("topicId", num(tc, "topicId"));
        c.addProperty("userId", uid);
        c.addProperty("content", content.trim());
        c.addProperty("createTime", State.now());
        c.addProperty("parentId", num(tc, "parentId") == 0 ? replyId : num(tc, "parentId"));
        st.topicComments().add(c);
        r.message = "回复成功";
        return commentRow(c);
    }

    private JsonElement praise(Req r) throws Req.Fail {
        int uid = r.userId();
        JsonObject q = questionOf(r);
        JsonArray praise = arr(q, "praise");
        if (r.anyNum(1, "flag") == 1) {
            if (State.contains(praise, uid)) {
                throw new Req.Fail("您已经点过赞了");
            }
            praise.add(uid);
            r.message = "点赞成功";
        } else {
            if (!State.contains(praise, uid)) {
                throw new Req.Fail("您还没有点赞");
            }
            State.remove(praise, uid);
            r.message = "已取消点赞";
        }
        JsonObject e = new JsonObject();
        e.addProperty("isLike", State.contains(praise, uid) ? 1 : 0);
        e.addProperty("praiseNum", praise.size());
        return e;
    }
}
