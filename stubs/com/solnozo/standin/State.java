/*
 * Stand-in for the app's server: the in-memory state of the stand-in (seed data loaded from
 * seed.json at start, changed by the requests). Not part of the app.
 */
package com.solnozo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** All data of the stand-in: tables of JSON objects keyed by name, plus tokens and SMS codes. */
public final class State {

    private static final Pattern REL = Pattern.compile("^([+-])(\\d+)d(?:(\\d+)h)?$|^([+-])(\\d+)h$");
    static final SecureRandom RANDOM = new SecureRandom();

    final long startMillis = System.currentTimeMillis();
    final JsonObject company;
    public final JsonObject app;
    final JsonObject rules;
    /** Where the stand-in serves (files are named by full address under it). */
    String baseUrl = "";
    private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    /** token -> user id */
    final Map<String, Integer> tokens = new HashMap<String, Integer>();
    /** mobile -> last SMS code issued */
    final Map<String, String> smsCodes = new HashMap<String, String>();
    private int nextId = 100000;

    State(JsonObject seed) {
        resolveTimes(seed);
        company = seed.has("company") ? seed.getAsJsonObject("company") : new JsonObject();
        app = seed.has("app") ? seed.getAsJsonObject("app") : new JsonObject();
        rules = seed.has("rules") ? seed.getAsJsonObject("rules") : new JsonObject();
        for (Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonElement el : e.getValue().getAsJsonArray()) {
                    list.add(el.getAsJsonObject());
                }
                tables.put(e.getKey(), list);
            }
        }
    }

    static State load() {
        InputStream in = State.class.getResourceAsStream("/com/solnozo/standin/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json not found on the class path");
        }
        try {
            try {
                return new State(JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject());
            } finally {
                in.close();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- tables

    /** The rows of a table (created empty when the seed has none); the live list. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> list = tables.get(name);
        if (list == null) {
            list = new ArrayList<JsonObject>();
            tables.put(name, list);
        }
        return list;
    }

    public List<JsonObject> users() { return table("users"); }
    public List<JsonObject> notes() { return table("notes"); }
    public List<JsonObject> courseComments() { return table("assess"); }
    public List<JsonObject> topicComments() { return table("topicComments"); }
    public List<JsonObject> favourites() { return table("favourites"); }
    public List<JsonObject> enrolments() { return table("enrolments"); }
    public List<JsonObject> paperRecords() { return table("paperRecords"); }

    JsonObject byId(String table, int id) {
        return find(table, "id", id);
    }

    /** The row with this id; a request for one that is not there fails with the message given. */
    JsonObject existing(String table, int id, String missing) throws Req.Fail {
        JsonObject o = byId(table, id);
        if (o == null) {
            throw new Req.Fail(missing);
        }
        return o;
    }

    JsonObject find(String table, String key, int value) {
        for (JsonObject o : table(table)) {
            if (num(o, key) == value) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String key, int value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : table(table)) {
            if (num(o, key) == value) {
                out.add(o);
            }
        }
        return out;
    }

    synchronized int nextId() {
        return ++nextId;
    }

    public JsonObject user(int id) {
        return byId("users", id);
    }

    public JsonObject userByMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        for (JsonObject u : users()) {
            if (mobile.equals(str(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** Account login: mobile, email or nickname. */
    JsonObject userByAccount(String account) {
        if (account == null) {
            return null;
        }
        for (JsonObject u : users()) {
            if (account.equals(str(u, "mobile")) || account.equalsIgnoreCase(str(u, "email"))
                    || account.equals(str(u, "nickname"))) {
                return u;
            }
        }
        return null;
    }

    String newToken(int userId) {
        String token = new BigInteger(130, RANDOM).toString(32);
        tokens.put(token, userId);
        return token;
    }

    String issueCode(String mobile) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** Checks and uses up the SMS code of a mobile. */
    boolean useCode(String mobile, String code) {
        String c = smsCodes.get(mobile);
        if (c != null && code != null && c.equals(code.trim())) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- time

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    static long parse(String time) {
        if (time == null || time.length() == 0) {
            return 0;
        }
        try {
            String f = time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            return new SimpleDateFormat(f, Locale.CHINA).parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** Turns "+3d", "-2h", "+1d2h" into absolute times (a field named "day" gets a date only). */
    private void resolveTimes(JsonElement el) {
        if (el.isJsonArray()) {
            for (JsonElement c : el.getAsJsonArray()) {
                resolveTimes(c);
            }
        } else if (el.isJsonObject()) {
            JsonObject o = el.getAsJsonObject();
            for (Entry<String, JsonElement> e : new ArrayList<Entry<String, JsonElement>>(o.entrySet())) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    Matcher m = REL.matcher(v.getAsString());
                    if (m.matches()) {
                        long ms;
                        if (m.group(1) != null) {
                            long h = Long.parseLong(m.group(2)) * 24 + (m.group(3) == null ? 0 : Long.parseLong(m.group(3)));
                            ms = h * 3600000L * ("-".equals(m.group(1)) ? -1 : 1);
                        } else {
                            ms = Long.parseLong(m.group(5)) * 3600000L * ("-".equals(m.group(4)) ? -1 : 1);
                        }
                        String t = fmt(startMillis + ms);
                        o.addProperty(e.getKey(), "day".equals(e.getKey()) ? t.substring(0, 10) : t);
                    }
                } else {
                    resolveTimes(v);
                }
            }
        }
    }

    // ---------------------------------------------------------------- json helpers

    static String str(JsonObject o, String k) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static int num(JsonObject o, String k) {
        if (o == null) {
            return 0;
        }
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean contains(JsonArray a, int v) {
        for (JsonElement e : a) {
            if (e.getAsInt() == v) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray a, int v) {
        for (int i = a.size() - 1; i >= 0; i--) {
            if (a.get(i).getAsInt() == v) {
                a.remove(i);
            }
        }
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** A copy of the named members (those present) of a row. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = src.get(k);
            if (e != null) {
                o.add(k, e.deepCopy());
            }
        }
        return o;
    }

    static JsonPrimitive p(String s) {
        return new JsonPrimitive(s == null ? "" : s);
    }

    static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app sends MD5 hex at login and password change, plain text at registration. */
    static String asMd5(String pwd) {
        if (pwd == null) {
            return null;
        }
        return pwd.matches("^[0-9a-fA-F]{32}$") ? pwd.toLowerCase(Locale.ROOT) : md5(pwd);
    }
}
