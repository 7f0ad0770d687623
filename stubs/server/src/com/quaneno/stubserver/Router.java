package com.quaneno.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Parses requests, dispatches them to the handlers that the Api* files register, and writes the envelope. */
final class Router implements HttpHandler {
    static final int OK = 2000, NOT_LOGGED_IN = 2001, FAIL = 3000, EXPIRED = 3001, NOT_BOUND = 3002, PAGE = 10;
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAAZUlEQVR42u3QQREAAAQAMPmkU08acjh7rMAiq+ezECBAgAABAgQIECBAgAABAgQIECBAgAABAgQIECBAgAABAgQIECBAgAABAgQIECBAgAABAgQIECBAgAABAgQIECBAgAABAu5bML4ihl6kHcQAAAAASUVORK5CYII=");
    final StubServer server;
    final Map<String, H> routes = new HashMap<>();
    volatile Db db = new Db();

    interface H {
        JsonObject run(Req r);
    }

    /** A reply with another code than 2000. */
    static final class Err extends RuntimeException {
        final int code;

        Err(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Err fail(String msg) {
        return new Err(FAIL, msg);
    }

    Router(StubServer server) {
        this.server = server;
        ApiAccount.register(this);
        ApiFeed.register(this);
        ApiProject.register(this);
        ApiMessage.register(this);
    }

    void on(String path, H h) {
        routes.put(path, h);
    }

    synchronized void reset() {
        db = new Db();
    }

    void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    String base() {
        return server.baseUrl();
    }

    /** Absolute URL of a server path ("api/x?y=1"); absolute URLs and empty strings are kept. */
    String u(String path) {
        return path.isEmpty() || path.contains("://") ? path : base() + path;
    }

    /** An action://route link whose url parameter is a server path. */
    String act(String route, String path) {
        return "action://route/" + route + "?url=" + enc(u(path));
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page (param "page") of items as a MultiListBean whose refresh/load_more URLs return the bare list. */
    JsonObject page(Req r, List<? extends JsonElement> items) {
        int page = Math.max(1, r.i("page")), n = items.size(), from = Math.min(n, (page - 1) * PAGE), to = Math.min(n, from + PAGE);
        JsonArray arr = new JsonArray();
        for (int i = from; i < to; i++) arr.add(items.get(i));
        return J.o("size", arr.size(), "has_refresh", true, "refresh", r.pageUrl(1), "has_load_more", to < n,
                "load_more", to < n ? r.pageUrl(page + 1) : "", "ddatetime", String.valueOf(Db.now()), "data", arr);
    }

    /** A list reply: {list: page}, or the page itself on refresh/load_more URLs. */
    JsonObject list(Req r, List<? extends JsonElement> items) {
        JsonObject p = page(r, items);
        return r.raw() ? p : J.o("list", p);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("img/") || path.startsWith("media/") || path.startsWith("files/")) {
                byte[] f;
                synchronized (this) {
                    f = db.files.get(path);
                }
                send(ex, 200, path.startsWith("img/") || f == null && path.endsWith(".png") ? "image/png" : "application/octet-stream", f != null ? f : PNG);
                return;
            }
            Req r = new Req(this, ex, path);
            if (path.startsWith("page") || path.startsWith("customweb/")) {
                send(ex, 200, "text/html;charset=utf-8", ApiFeed.html(this, r).getBytes(StandardCharsets.UTF_8));
                return;
            }
            H h = routes.get(path);
            int code = OK;
            String msg;
            JsonObject data;
            synchronized (this) {
                try {
                    if (h == null) throw new Err(FAIL, "no such api: " + path);
                    data = h.run(r);
                    msg = r.msg;
                } catch (Err e) {
                    code = e.code;
                    msg = e.getMessage();
                    data = new JsonObject();
                }
            }
            JsonObject env = J.o("code", code, "message", msg, "action", r.action, "data", data == null ? new JsonObject() : data);
            log(ex.getRequestMethod() + " " + path + " -> " + code + (code == OK ? "" : " " + msg));
            send(ex, 200, "application/json;charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** One request: query, form and multipart fields, and the app's environment (with the token). */
    static final class Req {
        final Router rt;
        final String method, path;
        final Map<String, String> q = new LinkedHashMap<>(), f = new HashMap<>(), env = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String msg = "成功", action = "";

        Req(Router rt, HttpExchange ex, String path) throws IOException {
            this.rt = rt;
            this.method = ex.getRequestMethod();
            this.path = path;
            parse(ex.getRequestURI().getRawQuery(), q);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            else parse(new String(body, StandardCharsets.UTF_8), f);
            // HeaderInterceptor sends NetSettings.getAppEnv() ("time=..&appVersion=..&token=..") in the header "env";
            // a "token" parameter wins over it.
            parse(ex.getRequestHeaders().getFirst("env"), env);
            if (q.containsKey("token")) env.put("token", q.get("token"));
        }

        /** A parameter from the form or the query, "" if absent. */
        String p(String k) {
            String v = f.containsKey(k) ? f.get(k) : q.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean raw() {
            return "1".equals(q.get("raw"));
        }

        /** The logged-in user or null; a token that is no longer valid gives 3001. */
        JsonObject user() {
            String t = env.get("token");
            if (t == null || t.isEmpty()) return null;
            JsonObject u = rt.db.byToken(t);
            if (u == null) throw new Err(EXPIRED, "登录已过期，请重新登录");
            return u;
        }

        /** The logged-in user; 2001 without a token. */
        JsonObject need() {
            JsonObject u = user();
            if (u == null) throw new Err(NOT_LOGGED_IN, "请先登录");
            return u;
        }

        /** This URL with another page, returning the bare list. */
        String pageUrl(int page) {
            StringBuilder b = new StringBuilder(rt.base()).append(path).append('?');
            for (Map.Entry<String, String> e : q.entrySet())
                if (!e.getKey().equals("page") && !e.getKey().equals("raw") && !e.getKey().equals("token"))
                    b.append(e.getKey()).append('=').append(enc(e.getValue())).append('&');
            return b.append("raw=1&page=").append(page).toString();
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep), value = part.substring(sep + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                String name = attr(head, "name");
                if (name == null) continue;
                String file = attr(head, "filename");
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (file != null) {
                    files.put(name, bytes);
                    fileNames.put(name, file);
                } else {
                    f.put(name, new String(bytes, StandardCharsets.UTF_8).replaceAll("^\"|\"$", ""));
                }
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) i = head.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int s = i + key.length() + 3;
            return head.substring(s, head.indexOf('"', s));
        }

        private static void parse(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                try {
                    into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                    into.put(k, v);
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
            return o.toByteArray();
        }
    }
}
