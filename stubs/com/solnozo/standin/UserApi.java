/*
 * Stand-in for the app's server: sign-in, registration, profile, messages, points, credits,
 * achievements and certificates. Not part of the app.
 */
package com.solnozo.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.solnozo.standin.State.num;
import static com.solnozo.standin.State.str;

final class UserApi {

    private final State st;

    UserApi(State st) {
        this.st = st;
    }

    /** Answers the request, or returns null when the path is not one of this area. */
    JsonElement handle(String path, Req r) throws Req.Fail {
        switch (path) {
            case "sendMobileMessage": return sendCode(r);
            case "register": return register(r);
            case "login": return login(r);
            case "login/phone": return codeLogin(r);
            case "registerPushUser": return pushUser(r);
            case "user/resetPwd": return resetPassword(r);
            case "user/update/pwd": return changePassword(r);
            case "user/info": return info(r);
            case "user/update/info": return updateInfo(r);
            case "user/avatar": return avatar(r);
            case "user/mobile/update": return bindMobile(r);
            case "user/email/update": return bindEmail(r);
            case "letter/unread": return unread(r);
            case "user/letter": return letters(r, "system");
            case "user/letterPlan": return letters(r, "plan");
            case "user/unreadPlanInfo": return unreadByKind(r);
            case "update/check": return update();
            case "addFreeBack": return feedback(r);
            case "user/integralRank": return integralRank(r);
            case "user/userSignin": return signIn(r);
            case "user/integral": return integralList(r);
            case "integift": return shop(r);
            case "giftInfo": return gift(r);
            case "exchange": return exchange(r);
            case "mygift": return myGifts(r);
            case "user/credit": return credit(r);
            case "user/creditRank": return creditRank(r);
            case "user/creditDetail": return creditDetail(r);
            case "user/credit/roles": return creditRules(r);
            case "user/achv": return achievements(r);
            case "user/cert": return certificates(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- account

    private JsonElement sendCode(Req r) throws Req.Fail {
        String mobile = r.any("mobile");
        if (mobile == null || !mobile.trim().matches("^1\\d{10}$")) {
            throw new Req.Fail("请输入正确的手机号");
        }
        mobile = mobile.trim();
        String type = r.any("sendType");
        JsonObject owner = st.userByMobile(mobile);
        if ("0".equals(type) && owner != null) {
            throw new Req.Fail("该手机号已注册");
        }
        if ("BINDING".equals(type) && owner != null) {
            throw new Req.Fail("该手机号已被绑定");
        }
        if (("1".equals(type) || "2".equals(type) || "FORGET".equalsIgnoreCase(String.valueOf(type))) && owner == null) {
            throw new Req.Fail("该手机号未注册");
        }
        String code = st.issueCode(mobile);
        System.out.println("[stand-in] SMS code for " + mobile + " (sendType " + type + "): " + code);
        r.message = "验证码已发送";
        return JsonNull.INSTANCE;
    }

    private JsonElement register(Req r) throws Req.Fail {
        String mobile = r.need("mobile", "手机号").trim();
        String code = r.any("checkCode", "code", "randomCode");
        String pwd = r.need("userPassword", "密码");
        String confirm = r.any("confirmPwd");
        if (st.userByMobile(mobile) != null) {
            throw new Req.Fail("该手机号已注册");
        }
        if (confirm != null && !confirm.equals(pwd)) {
            throw new Req.Fail("两次密码不一致");
        }
        if (pwd.length() < 6) {
            throw new Req.Fail("密码长度不能少于6位");
        }
        if (!st.useCode(mobile, code)) {
            throw new Req.Fail("验证码错误");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", st.nextId());
        u.addProperty("mobile", mobile);
        u.addProperty("email", "");
        u.addProperty("password", State.md5(pwd));
        u.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        u.addProperty("realname", "");
        u.addProperty("avatar", "");
        u.addProperty("gender", 0);
        u.addProperty("groupName", "");
        u.addProperty("jobId", 0);
        u.addProperty("companyId", num(st.company, "id"));
        u.addProperty("ccId", "cc-user-" + num(u, "id"));
        u.addProperty("credit", 0);
        u.addProperty("points", 0);
        u.addProperty("createTime", State.now());
        st.users().add(u);
        r.message = "注册成功";
        return JsonNull.INSTANCE;
    }

    private JsonElement login(Req r) throws Req.Fail {
        String type = r.any("loginType");
        if ("RANDOM_CODE".equals(type)) {
            return codeLogin(r);
        }
        String account = r.any("account", "mobile", "userName");
        String pwd = r.any("userPassword", "password");
        if (account == null || pwd == null) {
            throw new Req.Fail("请输入账号和密码");
        }
        JsonObject u = st.userByAccount(account.trim());
        if (u == null) {
            throw new Req.Fail("账号不存在");
        }
        if (!State.asMd5(pwd).equals(str(u, "password"))) {
            throw new Req.Fail("密码错误");
        }
        r.message = "登录成功";
        return loginReply(u);
    }

    private JsonElement codeLogin(Req r) throws Req.Fail {
        String mobile = r.any("mobile", "account");
        String code = r.any("code", "randomCode", "checkCode");
        JsonObject u = mobile == null ? null : st.userByMobile(mobile.trim());
        if (u == null) {
            throw new Req.Fail("该手机号未注册");
        }
        if (!st.useCode(mobile.trim(), code)) {
            throw new Req.Fail("验证码错误");
        }
        r.message = "登录成功";
        return loginReply(u);
    }

    private JsonObject loginReply(JsonObject u) {
        String token = st.newToken(num(u, "id"));
        JsonObject user = Views.user(st, u);
        user.addProperty("token", token);
        JsonObject e = user.deepCopy();
        e.add("user", user);
        return e;
    }

    private JsonElement pushUser(Req r) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.num("userId", 0));
        row.addProperty("registrationId", r.any("registrationId"));
        row.addProperty("from", r.any("from"));
        st.table("pushDevices").add(row);
        return JsonNull.INSTANCE;
    }

    private JsonElement resetPassword(Req r) throws Req.Fail {
        String mobile = r.need("mobile", "手机号").trim();
        String code = r.any("code", "checkCode", "randomCode");
        String pwd = r.any("newPwd", "newpwd", "userPassword", "password", "pwd");
        String confirm = r.any("confirmPwd", "confirmPassword");
        JsonObject u = st.userByMobile(mobile);
        if (u == null) {
            throw new Req.Fail("该手机号未注册");
        }
        if (pwd == null) {
            throw new Req.Fail("密码不能为空");
        }
        if (confirm != null && !confirm.equals(pwd)) {
            throw new Req.Fail("两次密码不一致");
        }
        if (!st.useCode(mobile, code)) {
            throw new Req.Fail("验证码错误");
        }
        u.addProperty("password", State.asMd5(pwd));
        r.message = "密码重置成功";
        return JsonNull.INSTANCE;
    }

    private JsonElement changePassword(Req r) throws Req.Fail {
        JsonObject u = r.user();
        String oldPwd = r.need("oldpwd", "原密码");
        String newPwd = r.need("newpwd", "新密码");
        if (!State.asMd5(oldPwd).equals(str(u, "password"))) {
            throw new Req.Fail("原密码错误");
        }
        u.addProperty("password", State.asMd5(newPwd));
        r.message = "密码修改成功";
        return JsonNull.INSTANCE;
    }

    private JsonElement info(Req r) throws Req.Fail {
        JsonObject u = r.user();
        JsonObject user = Views.user(st, u);
        JsonObject e = user.deepCopy();
        e.add("user", user);
        e.addProperty("getCertCount", st.where("certs", "userId", num(u, "id")).size());
        return e;
    }

    private JsonElement updateInfo(Req r) throws Req.Fail {
        JsonObject u = r.user();
        boolean changed = false;
        String[] keys = {"nickname", "realname", "email", "groupName"};
        for (String k : keys) {
            String v = r.any("user." + k, k);
            if (v != null) {
                if ("nickname".equals(k)) {
                    for (JsonObject other : st.users()) {
                        if (other != u && v.trim().equals(str(other, "nickname"))) {
                            throw new Req.Fail("该昵称已被使用");
                        }
                    }
                }
                u.addProperty(k, v.trim());
                changed = true;
            }
        }
        String gender = r.any("user.gender", "gender");
        if (gender != null) {
            u.addProperty("gender", "女".equals(gender) || "1".equals(gender) ? 1 : 0);
            changed = true;
        }
        if (!changed) {
            throw new Req.Fail("没有要修改的内容");
        }
        r.message = "修改成功";
        return Views.user(st, u);
    }

    private JsonElement avatar(Req r) throws Req.Fail {
        JsonObject u = r.user();
        String path = r.any("avatar", "user.avatar", "headImg", "imgUrl", "url");
        // an uploaded image (a file part, or the image itself as Base64 text, which has no dot) gets a new path
        if ((path == null && r.params.containsKey("__file")) || (path != null && !path.contains("."))) {
            path = "/images/avatar/" + num(u, "id") + "_" + System.currentTimeMillis() + ".png";
        }
        if (path == null) {
            throw new Req.Fail("请选择头像");
        }
        u.addProperty("avatar", path);
        r.message = "头像修改成功";
        JsonObject e = Views.user(st, u);
        e.addProperty("url", path);
        return e;
    }

    private JsonElement bindMobile(Req r) throws Req.Fail {
        JsonObject u = r.user();
        String mobile = r.need("mobile", "手机号").trim();
        JsonObject owner = st.userByMobile(mobile);
        if (owner != null && owner != u) {
            throw new Req.Fail("该手机号已被绑定");
        }
        if (!st.useCode(mobile, r.any("code", "checkCode", "randomCode"))) {
            throw new Req.Fail("验证码错误");
        }
        u.addProperty("mobile", mobile);
        r.message = "绑定成功";
        return JsonNull.INSTANCE;
    }

    private JsonElement bindEmail(Req r) throws Req.Fail {
        JsonObject u = r.user();
        String email = r.any("email", "mobile");
        if (email == null || !email.contains("@")) {
            throw new Req.Fail("请输入正确的邮箱");
        }
        u.addProperty("email", email.trim());
        r.message = "绑定成功";
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- messages

    private List<JsonObject> letterRows(int userId, String kind) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject l : st.where("letters", "userId", userId)) {
            if (kind == null || kind.equals(str(l, "kind"))) {
                out.add(l);
            }
        }
        Collections.sort(out, byTimeDesc("addTime"));
        return out;
    }

    private JsonElement unread(Req r) throws Req.Fail {
        int n = 0;
        for (JsonObject l : letterRows(r.userId(), null)) {
            if (!State.bool(l, "read")) {
                n++;
            }
        }
        JsonObject e = new JsonObject();
        e.addProperty("unReadNum", String.valueOf(n));
        return e;
    }

    private JsonElement unreadByKind(Req r) throws Req.Fail {
        int uid = r.userId();
        int sys = 0;
        int plan = 0;
        for (JsonObject l : letterRows(uid, null)) {
            if (!State.bool(l, "read")) {
                if ("plan".equals(str(l, "kind"))) {
                    plan++;
                } else {
                    sys++;
                }
            }
        }
        JsonObject e = new JsonObject();
        e.addProperty("unReadNum", String.valueOf(sys + plan));
        e.addProperty("systemNum", sys);
        e.addProperty("planNum", plan);
        return e;
    }

    /** Lists the letters of one kind; the page shown is marked read. */
    private JsonElement letters(Req r, String kind) throws Req.Fail {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject l : letterRows(r.userId(), kind)) {
            JsonObject o = State.pick(l, "id", "type", "typeId", "title", "content", "addTime");
            o.addProperty("createTime", str(l, "addTime"));
            o.addProperty("status", State.bool(l, "read") ? 1 : 0);
            rows.add(o);
        }
        JsonObject e = new JsonObject();
        r.page(e, "letterList", rows);
        for (JsonElement shown : e.getAsJsonArray("letterList")) {
            JsonObject l = st.byId("letters", num(shown.getAsJsonObject(), "id"));
            if (l != null) {
                l.addProperty("read", true);
            }
        }
        return e;
    }

    private JsonElement update() {
        JsonObject e = st.app.deepCopy();
        e.addProperty("android_url", st.baseUrl + str(e, "android_url"));
        return e;
    }

    private JsonElement feedback(Req r) throws Req.Fail {
        String content = r.any("content", "feedback", "opinion", "userFeedback.content");
        if (content == null) {
            throw new Req.Fail("反馈内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", st.nextId());
        row.addProperty("userId", r.optUserId());
        row.addProperty("content", content);
        row.addProperty("contact", r.any("contact", "mobile", "email", "qq"));
        row.addProperty("createTime", State.now());
        st.table("feedbacks").add(row);
        r.message = "感谢您的反馈";
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- points

    private List<JsonObject> rankBy(final String key) {
        List<JsonObject> users = new ArrayList<JsonObject>(st.users());
        Collections.sort(users, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int d = num(b, key) - num(a, key);
                return d != 0 ? d : num(a, "id") - num(b, "id");
            }
        });
        return users;
    }

    private JsonObject rankRow(JsonObject u, int index) {
        JsonObject o = Views.user(st, u);
        o.addProperty("rankIndex", index);
        o.addProperty("sumScore", num(u, "points"));
        o.addProperty("name", Views.displayName(u));
        return o;
    }

    private boolean signedOn(int userId, String day) {
        for (JsonObject s : st.where("signins", "userId", userId)) {
            if (day.equals(str(s, "day"))) {
                return true;
            }
        }
        return false;
    }

    private int continuous(int userId) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        if (!signedOn(userId, f.format(c.getTime()))) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        int n = 0;
        while (signedOn(userId, f.format(c.getTime()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    private JsonElement integralRank(Req r) throws Req.Fail {
        JsonObject me = r.user();
        int uid = num(me, "id");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        JsonObject mine = null;
        int i = 0;
        for (JsonObject u : rankBy("points")) {
            JsonObject row = rankRow(u, ++i);
            rows.add(row);
            if (num(u, "id") == uid) {
                mine = row;
            }
        }
        JsonObject e = new JsonObject();
        r.page(e, "integralRankList", rows);
        e.add("myIntegral", mine);
        e.addProperty("continuousCount", continuous(uid));
        e.addProperty("isSignIn", signedOn(uid, State.today()) ? 1 : 0);
        return e;
    }

    private void addPoints(JsonObject u, int score, String description) {
        u.addProperty("points", num(u, "points") + score);
        JsonObject rec = new JsonObject();
        rec.addProperty("id", st.nextId());
        rec.addProperty("userId", num(u, "id"));
        rec.addProperty("score", score);
        rec.addProperty("description", description);
        rec.addProperty("time", State.now());
        st.table("integralRecords").add(rec);
    }

    private JsonElement signIn(Req r) throws Req.Fail {
        JsonObject u = r.user();
        int uid = num(u, "id");
        if (signedOn(uid, State.today())) {
            throw new Req.Fail("今天已经签到过了");
        }
        JsonObject s = new JsonObject();
        s.addProperty("userId", uid);
        s.addProperty("day", State.today());
        st.table("signins").add(s);
        int pts = num(st.rules, "signinPoints");
        addPoints(u, pts, "每日签到");
        r.message = "签到成功，积分+" + pts;
        JsonObject e = new JsonObject();
        e.addProperty("continuousCount", continuous(uid));
        e.addProperty("isSignIn", 1);
        e.addProperty("score", pts);
        return e;
    }

    private JsonElement integralList(Req r) throws Req.Fail {
        List<JsonObject> rows = new ArrayList<JsonObject>(st.where("integralRecords", "userId", r.userId()));
        Collections.sort(rows, byTimeDesc("time"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : rows) {
            JsonObject v = State.pick(o, "id", "score", "description", "time");
            v.addProperty("createTime", str(o, "time"));
            v.addProperty("name", str(o, "description"));
            out.add(v);
        }
        JsonObject e = new JsonObject();
        r.page(e, "integralList", out);
        e.addProperty("currentScore", num(r.user(), "points"));
        return e;
    }

    private JsonObject giftRow(JsonObject g) {
        JsonObject o = State.pick(g, "id", "name", "logo", "score", "stock", "content", "createTime");
        o.addProperty("imgUrl", str(g, "logo"));
        o.addProperty("description", str(g, "content"));
        return o;
    }

    private JsonElement shop(Req r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        String name = r.any("name", "keyword");
        for (JsonObject g : st.table("gifts")) {
            if (name == null || str(g, "name").contains(name)) {
                rows.add(giftRow(g));
            }
        }
        JsonObject e = new JsonObject();
        r.page(e, "userIntegralGiftList", rows);
        JsonObject u = r.userOrNull();
        e.addProperty("currentScore", u == null ? 0 : num(u, "points"));
        return e;
    }

    private JsonElement gift(Req r) throws Req.Fail {
        JsonObject g = st.existing("gifts", r.anyNum(0, "id", "giftId"), "礼品不存在");
        JsonObject e = giftRow(g);
        e.add("gift", giftRow(g));
        JsonObject u = r.userOrNull();
        e.addProperty("currentScore", u == null ? 0 : num(u, "points"));
        return e;
    }

    private JsonElement exchange(Req r) throws Req.Fail {
        JsonObject u = r.user();
        JsonObject g = st.existing("gifts", r.anyNum(0, "id", "giftId"), "礼品不存在");
        int count = Math.max(1, r.anyNum(1, "num", "count"));
        int price = num(g, "score") * count;
        if (num(g, "stock") < count) {
            throw new Req.Fail("库存不足");
        }
        if (num(u, "points") < price) {
            throw new Req.Fail("积分不足");
        }
        g.addProperty("stock", num(g, "stock") - count);
        addPoints(u, -price, "兑换礼品《" + str(g, "name") + "》");
        JsonObject ex = new JsonObject();
        ex.addProperty("id", st.nextId());
        ex.addProperty("userId", num(u, "id"));
        ex.addProperty("giftId", num(g, "id"));
        ex.addProperty("count", count);
        ex.addProperty("score", price);
        ex.addProperty("address", r.any("address"));
        ex.addProperty("createTime", State.now());
        st.table("exchanges").add(ex);
        r.message = "兑换成功";
        JsonObject e = new JsonObject();
        e.addProperty("currentScore", num(u, "points"));
        return e;
    }

    private JsonElement myGifts(Req r) throws Req.Fail {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        List<JsonObject> mine = new ArrayList<JsonObject>(st.where("exchanges", "userId", r.userId()));
        Collections.sort(mine, byTimeDesc("createTime"));
        for (JsonObject ex : mine) {
            JsonObject g = st.byId("gifts", num(ex, "giftId"));
            // id 为礼品 id：兑换纪录的一行点开的是该礼品的详情
            JsonObject o = State.pick(ex, "giftId", "count", "score", "createTime", "address");
            o.addProperty("id", num(ex, "giftId"));
            o.addProperty("name", g == null ? "" : str(g, "name"));
            o.addProperty("logo", g == null ? "" : str(g, "logo"));
            rows.add(o);
        }
        JsonObject e = new JsonObject();
        r.page(e, "userIntegralGiftList", rows);
        return e;
    }

    // ---------------------------------------------------------------- credits, achievements

    private JsonObject creditRow(JsonObject u, int index) {
        JsonObject o = Views.user(st, u);
        o.addProperty("rankIndex", index);
        o.addProperty("name", str(u, "realname") == null || str(u, "realname").length() == 0
                ? Views.displayName(u) : str(u, "realname"));
        return o;
    }

    private JsonElement credit(Req r) throws Req.Fail {
        JsonObject me = r.user();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        int ranking = 0;
        int i = 0;
        for (JsonObject u : rankBy("credit")) {
            rows.add(creditRow(u, ++i));
            if (u == me) {
                ranking = i;
            }
        }
        JsonObject e = new JsonObject();
        e.add("userExpandCreditList", State.toArray(rows));
        e.addProperty("ranking", num(me, "credit") > 0 ? ranking : 0);
        e.addProperty("userCredit", num(me, "credit"));
        return e;
    }

    private JsonElement creditRank(Req r) throws Req.Fail {
        JsonObject me = r.user();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        JsonObject mine = null;
        int i = 0;
        for (JsonObject u : rankBy("credit")) {
            JsonObject row = creditRow(u, ++i);
            rows.add(row);
            if (u == me) {
                mine = row;
            }
        }
        JsonObject e = new JsonObject();
        r.page(e, "personRanking", rows);
        e.add("myRanking", mine);
        return e;
    }

    private JsonElement creditDetail(Req r) throws Req.Fail {
        List<JsonObject> rows = new ArrayList<JsonObject>(st.where("creditRecords", "userId", r.userId()));
        Collections.sort(rows, byTimeDesc("createTime"));
        JsonObject e = new JsonObject();
        r.page(e, "creditList", rows);
        e.addProperty("userCredit", num(r.user(), "credit"));
        return e;
    }

    private JsonElement creditRules(Req r) {
        JsonObject e = new JsonObject();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : st.table("courses")) {
            if (num(c, "credit") > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(c, "name"));
                o.addProperty("score", num(c, "credit"));
                o.addProperty("type", "COURSE");
                rows.add(o);
            }
        }
        e.add("creditList", State.toArray(rows));
        e.addProperty("content", "<p>完成课程的全部课时即获得该课程的学分。</p>");
        return e;
    }

    private JsonElement achievements(Req r) throws Req.Fail {
        JsonObject me = r.user();
        JsonObject e = new JsonObject();
        List<JsonObject> byPoints = new ArrayList<JsonObject>();
        JsonObject rownum = null;
        int i = 0;
        for (JsonObject u : rankBy("points")) {
            JsonObject row = rankRow(u, ++i);
            byPoints.add(row);
            if (u == me) {
                rownum = row;
            }
        }
        List<JsonObject> byCredit = new ArrayList<JsonObject>();
        JsonObject myRanking = null;
        i = 0;
        for (JsonObject u : rankBy("credit")) {
            JsonObject row = creditRow(u, ++i);
            byCredit.add(row);
            if (u == me) {
                myRanking = row;
            }
        }
        e.addProperty("yearCredit", yearCredit(num(me, "id")));
        e.add("myRanking", myRanking);
        e.add("rownum", rownum);
        e.addProperty("getCertCount", st.where("certs", "userId", num(me, "id")).size());
        e.add("limitListTopThree", State.toArray(byPoints.subList(0, Math.min(3, byPoints.size()))));
        // 前三名另列，列表从第 4 名起（成就页的列表从 4 开始编号）
        e.add("limitList", State.toArray(byPoints.subList(Math.min(3, byPoints.size()), byPoints.size())));
        e.add("userExpandCreditListTopThree", State.toArray(byCredit.subList(0, Math.min(3, byCredit.size()))));
        e.add("userExpandCreditList", State.toArray(byCredit.subList(Math.min(3, byCredit.size()), byCredit.size())));
        List<JsonObject> gifts = new ArrayList<JsonObject>();
        for (JsonObject g : st.table("gifts")) {
            gifts.add(giftRow(g));
        }
        e.add("userIntegralGiftList", State.toArray(gifts));
        return e;
    }

    private int yearCredit(int userId) {
        String year = State.today().substring(0, 4);
        int sum = 0;
        for (JsonObject c : st.where("creditRecords", "userId", userId)) {
            String t = str(c, "createTime");
            if (t != null && t.startsWith(year)) {
                sum += num(c, "score");
            }
        }
        return sum;
    }

    private JsonElement certificates(Req r) throws Req.Fail {
        List<JsonObject> rows = new ArrayList<JsonObject>(st.where("certs", "userId", r.userId()));
        Collections.sort(rows, byTimeDesc("userCreateTime"));
        JsonObject e = new JsonObject();
        r.page(e, "certList", rows);
        return e;
    }

    static Comparator<JsonObject> byTimeDesc(final String key) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                long d = State.parse(str(b, key)) - State.parse(str(a, key));
                if (d != 0) {
                    return d > 0 ? 1 : -1;
                }
                return num(b, "id") - num(a, "id");
            }
        };
    }
}
