/*
 * Stand-in for the app's server: one request as the stand-in's handlers see it (form fields, the
 * signed-in user) and the paging of lists. Not part of the app.
 */
package com.solnozo.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Req {

    /** A refused request: success=false with this message (and an optional entity). */
    static final class Fail extends Exception {
        final JsonObject entity;

        Fail(String message) {
            this(message, null);
        }

        Fail(String message, JsonObject entity) {
            super(message);
            this.entity = entity;
        }
    }

    static final String TOKEN_INVALID = "token失效！";

    final String path;
    final Map<String, String> params;
    final State st;
    /** Message of a successful reply. */
    String message = "成功";

    Req(String path, Map<String, String> params, State st) {
        this.path = path;
        this.params = params;
        this.st = st;
    }

    String str(String name) {
        String v = params.get(name);
        return v == null ? null : v;
    }

    /** The first of the names that is present and not empty. */
    String any(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && v.trim().length() > 0) {
                return v;
            }
        }
        return null;
    }

    String need(String name, String label) throws Fail {
        String v = params.get(name);
        if (v == null || v.trim().length() == 0) {
            throw new Fail(label + "不能为空");
        }
        return v;
    }

    int num(String name, int def) {
        String v = params.get(name);
        if (v == null || v.trim().length() == 0) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The first of the names that holds a number. */
    int anyNum(int def, String... names) {
        for (String n : names) {
            int v = num(n, Integer.MIN_VALUE);
            if (v != Integer.MIN_VALUE) {
                return v;
            }
        }
        return def;
    }

    /** The signed-in user, or null when the token is missing or unknown. */
    JsonObject userOrNull() {
        String token = params.get("token");
        if (token == null || token.length() == 0) {
            return null;
        }
        Integer id = st.tokens.get(token);
        return id == null ? null : st.user(id);
    }

    JsonObject user() throws Fail {
        JsonObject u = userOrNull();
        if (u == null) {
            throw new Fail(TOKEN_INVALID);
        }
        return u;
    }

    int userId() throws Fail {
        return State.num(user(), "id");
    }

    int optUserId() {
        JsonObject u = userOrNull();
        return u == null ? 0 : State.num(u, "id");
    }

    /**
     * Puts one page of rows under entity[key] and entity.page. The page comes from the form field
     * page.currentPage (or page); without one the whole list is one page.
     */
    void page(JsonObject entity, String key, List<JsonObject> rows) {
        int current = anyNum(0, "page.currentPage", "page", "currentPage");
        int size = anyNum(10, "page.pageSize", "pageSize");
        if (size <= 0) {
            size = 10;
        }
        List<JsonObject> slice;
        int totalPages;
        if (current <= 0) {
            current = 1;
            slice = rows;
            totalPages = 1;
            size = Math.max(rows.size(), 1);
        } else {
            totalPages = Math.max(1, (rows.size() + size - 1) / size);
            int from = Math.min(rows.size(), (current - 1) * size);
            slice = new ArrayList<JsonObject>(rows.subList(from, Math.min(rows.size(), from + size)));
        }
        entity.add(key, State.toArray(slice));
        JsonObject page = new JsonObject();
        page.addProperty("currentPage", current);
        page.addProperty("pageSize", size);
        page.addProperty("totalPageSize", totalPages);
        page.addProperty("totalResultSize", rows.size());
        page.addProperty("first", current == 1);
        page.addProperty("last", current >= totalPages);
        entity.add("page", page);
    }
}
