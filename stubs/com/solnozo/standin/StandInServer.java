/*
 * Stand-in for the app's server (not part of the app): a small HTTP server on the loopback
 * interface that answers the app's form POSTs from in-memory data seeded from seed.json.
 * Used by the start and by the tests, in the same JVM as the app.
 */
package com.solnozo.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.solnozo.standin.State.num;
import static com.solnozo.standin.State.str;

/**
 * Serves the app's HTTP calls from one in-memory State on a loopback port chosen when the socket
 * is bound, and handles every exchange on a single executor thread. Each request has its query
 * string and its form or multipart body merged into one field map, with body fields replacing
 * query fields of the same name. The request is then tried in turn as a PDF document, the Android
 * package URL, a web page, and finally an /app/ route passed through the four API objects while
 * the state is locked. API replies are JSON with success, message and entity; an unmatched /app/
 * route replies success=false with status 200, and an uncaught RuntimeException gives status 500.
 */
public final class StandInServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state;
    private final UserApi userApi;
    private final CourseApi courseApi;
    private final PlanApi planApi;
    private final CommunityApi communityApi;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StandInServer(HttpServer server, State state) {
        this.server = server;
        this.state = state;
        state.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        this.userApi = new UserApi(state);
        this.courseApi = new CourseApi(state);
        this.planApi = new PlanApi(state);
        this.communityApi = new CommunityApi(state);
        this.executor = Executors.newSingleThreadExecutor();
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    /** Loads the seed data, binds 127.0.0.1 on a free port and starts serving. */
    public static StandInServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            StandInServer s = new StandInServer(http, State.load());
            http.start();
            System.out.println("[stand-in] server listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code issued for the mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (state) {
            return state.smsCodes.get(mobile);
        }
    }

    /** The whole state (tables of JSON rows); read it under synchronized (state). */
    public State state() {
        return state;
    }

    /** Rows of one table (users, notes, assess, topicComments, favourites, paperRecords, ...), as copies. */
    public List<JsonObject> rows(String table) {
        synchronized (state) {
            List<JsonObject> out = new java.util.ArrayList<JsonObject>();
            for (JsonObject o : state.table(table)) {
                out.add(o.deepCopy());
            }
            return out;
        }
    }

    /** Approves a sign-up waiting for approval, as an administrator would. */
    public boolean approveSignUp(int planId, int userId) {
        synchronized (state) {
            return planApi.approve(planId, userId);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, params);
            } else {
                parseForm(new String(body, "ISO-8859-1"), params);
            }
            String pdf = document(path);
            if (pdf != null) {
                send(ex, 200, "application/pdf", pdf);
                return;
            }
            if (path.equals(str(state.app, "android_url"))) {
                send(ex, 200, "application/vnd.android.package-archive", "stand-in app-release.apk, version " + num(state.app, "android_v"));
                return;
            }
            String page = webPage(path, params);
            if (page != null) {
                if ("GET".equals(ex.getRequestMethod())) {
                    send(ex, 200, "text/html; charset=utf-8", page);
                } else {
                    JsonObject e = new JsonObject();
                    e.addProperty("content", page);
                    reply(ex, true, "成功", e);
                }
                return;
            }
            if (!path.startsWith("/app/")) {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
                return;
            }
            String route = path.substring("/app/".length());
            synchronized (state) {
                Req r = new Req(route, params, state);
                try {
                    JsonElement entity = dispatch(route, r);
                    if (entity == null) {
                        reply(ex, false, "接口不存在：" + route, null);
                    } else {
                        reply(ex, true, r.message, entity);
                    }
                } catch (Req.Fail f) {
                    reply(ex, false, f.getMessage(), f.entity);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("message", "服务器错误：" + e);
            o.add("entity", JsonNull.INSTANCE);
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(o));
        } finally {
            ex.close();
        }
    }

    private JsonElement dispatch(String route, Req r) throws Req.Fail {
        JsonElement e = userApi.handle(route, r);
        if (e == null) {
            e = courseApi.handle(route, r);
        }
        if (e == null) {
            e = planApi.handle(route, r);
        }
        if (e == null) {
            e = communityApi.handle(route, r);
        }
        return e;
    }

    private void reply(HttpExchange ex, boolean ok, String message, JsonElement entity) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        o.addProperty("message", message);
        o.add("entity", entity == null ? JsonNull.INSTANCE : entity);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o));
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] b = text.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.length() == 0) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Text parts become fields; a file part is noted as __file (its name). */
    private static void parseMultipart(byte[] body, String type, Map<String, String> into) throws IOException {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String all = new String(body, "ISO-8859-1");
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                into.put("__file", m.group(1));
            } else {
                into.put(m.group(1), new String(value.getBytes("ISO-8859-1"), "UTF-8"));
            }
        }
    }

    // ---------------------------------------------------------------- web pages

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /** A document's file under /pdf/ (a one-page PDF with its name), or null. */
    private String document(String path) {
        if (!path.startsWith("/pdf/") || !path.endsWith(".pdf")) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        synchronized (state) {
            for (JsonObject l : state.table("libraries")) {
                if (path.equals(str(l, "pdfUrl"))) {
                    name = str(l, "name");
                }
            }
        }
        return "%PDF-1.4\n% " + name + "\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
                + "2 0 obj <</Type /Pages /Kids [3 0 R] /Count 1>> endobj\n"
                + "3 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 595 842]>> endobj\n"
                + "trailer <</Root 1 0 R>>\n%%EOF\n";
    }

    /** The pages the app shows in web views; null for API paths. */
    private String webPage(String path, Map<String, String> params) {
        String company = str(state.company, "name");
        synchronized (state) {
            if ("/privacy.html".equals(path)) {
                return html("隐私政策", "<p>" + company + "重视您的隐私。本应用仅收集提供学习服务所必需的信息"
                        + "（手机号、学习记录），不会向第三方出售您的个人信息。</p>");
            }
            if ("/app/website/register/protocol".equals(path)) {
                return html("用户协议", "<p>欢迎使用" + company + "学习平台。注册即表示您同意遵守平台的使用规范，"
                        + "妥善保管账号密码，不得发布违法或侵权内容。</p>");
            }
            if ("/integralroles".equals(path)) {
                return html("积分规则", "<ul><li>每日签到 +" + num(state.rules, "signinPoints")
                        + " 积分</li><li>积分可在积分商城兑换礼品，兑换后扣除相应积分</li></ul>");
            }
            if ("/getJobPlatListH5".equals(path)) {
                StringBuilder sb = new StringBuilder("<ol>");
                Integer uid = state.tokens.get(params.get("token"));
                JsonObject u = uid == null ? null : state.user(uid);
                JsonObject job = u == null ? null : state.byId("jobs", num(u, "jobId"));
                if (job == null) {
                    return html("学习地图", "<p>登录后查看您的岗位学习路径。</p>");
                }
                for (JsonElement jc : State.arr(job, "courses")) {
                    JsonObject c = state.byId("courses", num(jc.getAsJsonObject(), "courseId"));
                    if (c != null) {
                        sb.append("<li><a href=\"playkpoint/").append(num(c, "id")).append("\">")
                                .append(str(c, "name")).append("</a> ").append(Views.progress(state, uid, c))
                                .append("%</li>");
                    }
                }
                return html("学习地图：" + str(job, "name"), sb.append("</ol>").toString());
            }
            if ("/statisticsUser".equals(path)) {
                Integer uid = state.tokens.get(params.get("token"));
                if (uid == null) {
                    return html("学习统计", "<p>登录后查看学习统计。</p>");
                }
                int courses = 0;
                int seconds = 0;
                for (JsonObject s : state.where("studies", "userId", uid)) {
                    seconds += num(s, "playTime");
                }
                for (JsonObject c : state.table("courses")) {
                    courses += Views.progress(state, uid, c) >= 100 ? 1 : 0;
                }
                JsonObject u = state.user(uid);
                return html("学习统计", "<p>已完成课程：" + courses + " 门</p><p>累计学习时长：" + (seconds / 60)
                        + " 分钟</p><p>学分：" + num(u, "credit") + "</p><p>积分：" + num(u, "points") + "</p>");
            }
            for (JsonObject b : state.table("banners")) {
                if (path.equals(str(b, "url"))) {
                    JsonObject c = state.byId("COURSE".equals(str(b, "linkType")) ? "courses" : "plans", num(b, "linkId"));
                    return html(str(b, "title"), "<p>" + (c == null ? "" : str(c, "name")) + "</p>");
                }
            }
        }
        return null;
    }
}
