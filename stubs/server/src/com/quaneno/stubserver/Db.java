package com.quaneno.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The server's state: loaded from stubs/server/seed.json, then changed by the requests. */
final class Db {
    static final File ROOT = root();
    private static final Set<String> TIMES = new HashSet<>(Arrays.asList("ctime", "cdatetime", "answer_datetime", "founded_time"));
    final JsonObject seed;
    final List<JsonObject> users, projects, contents, advisers, companies, merch, dianping, questions, comments, replies,
            notices, pages, collects, history, bookings, feedback, callbacks, devices, shares;
    final Map<String, String> smsCodes = new HashMap<>(), tokens = new HashMap<>(), thirdTypes = new HashMap<>();
    /** Keys "userId:term:termId". */
    final Set<String> follows = new HashSet<>(), stars = new HashSet<>(), shields = new HashSet<>();
    final Map<String, Integer> searches = new HashMap<>(), plays = new HashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Profiles of devices that aren't logged in (the first launch's complete-info wizard), by the env's uuid. */
    final Map<String, JsonObject> deviceProfiles = new HashMap<>();
    final List<String[]> accounts = new ArrayList<>();
    long nextId = 10000;

    Db() {
        seed = new JsonParser().parse(read(new File(ROOT, "stubs/server/seed.json"))).getAsJsonObject();
        shift(seed, now() - J.l(seed, "time_base"));
        users = J.list(seed, "users");
        projects = J.list(seed, "projects");
        contents = J.list(seed, "contents");
        advisers = J.list(seed, "advisers");
        companies = J.list(seed, "companies");
        merch = J.list(seed, "merch");
        dianping = J.list(seed, "dianping");
        questions = J.list(seed, "questions");
        comments = J.list(seed, "comments");
        replies = J.list(seed, "replies");
        notices = J.list(seed, "notices");
        pages = J.list(seed, "pages");
        collects = J.list(seed, "collects");
        history = new ArrayList<>();
        bookings = new ArrayList<>();
        feedback = new ArrayList<>();
        callbacks = new ArrayList<>();
        devices = new ArrayList<>();
        shares = new ArrayList<>();
        for (JsonObject f : J.list(seed, "follows")) follows.add(J.s(f, "user_id") + ":" + J.s(f, "term") + ":" + J.s(f, "term_id"));
        for (JsonObject f : J.list(seed, "stars")) stars.add(J.s(f, "user_id") + ":" + J.s(f, "term") + ":" + J.s(f, "term_id"));
        File acc = new File(ROOT, "stubs/xmpp/accounts.txt");
        if (acc.exists()) for (String line : read(acc).split("\n")) {
            String[] p = line.trim().split("\\s+");
            if (p.length >= 2) accounts.add(p);
        }
    }

    long id() {
        return ++nextId;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    JsonObject user(Object id) {
        return J.find(users, "id", id);
    }

    JsonObject project(Object id) {
        return J.find(projects, "id", id);
    }

    JsonObject content(Object id) {
        return J.find(contents, "id", id);
    }

    /** The user of a token, null if none. */
    JsonObject byToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : user(id);
    }

    /** A new session: the user's older tokens expire (one device at a time). */
    String login(JsonObject u) {
        tokens.values().removeIf(id -> id.equals(J.s(u, "id")));
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, J.s(u, "id"));
        if (J.s(u, "openfire_username").isEmpty()) {
            String[] acc = freeAccount();
            if (acc == null) throw new Router.Err(3000, "聊天账号已用完");
            u.addProperty("openfire_username", acc[0]);
            u.addProperty("openfire_password", acc[1]);
        }
        if (J.s(u, "openfire_password").isEmpty()) u.addProperty("openfire_password", password(J.s(u, "openfire_username")));
        return t;
    }

    /** The first chat account of stubs/xmpp/accounts.txt that no user or adviser holds yet. */
    private String[] freeAccount() {
        Set<String> used = new HashSet<>();
        for (JsonObject u : users) used.add(J.s(u, "openfire_username"));
        for (JsonObject a : advisers) used.add(J.s(a, "openfire_username"));
        used.add(J.s(J.obj(J.obj(J.obj(seed, "config"), "official"), "servicer"), "jid").split("@")[0]);
        for (String[] a : accounts) if (!used.contains(a[0])) return a;
        return null;
    }

    /** Password of a chat account, "" if unknown. */
    String password(String name) {
        for (String[] a : accounts) if (a[0].equals(name)) return a[1];
        return "";
    }

    JsonObject userByMobile(String mobile, boolean create) {
        JsonObject u = J.find(users, "mobile", mobile);
        if (u == null && create) {
            u = J.o("id", id(), "mobile", mobile, "nickname", "用户" + mobile.substring(mobile.length() - 4), "avatar", "",
                    "gender", "", "age_group", "", "investments", "", "industrys", "", "region", "", "signature", "", "birthday", "");
            users.add(u);
        }
        return u;
    }

    boolean has(Set<String> set, JsonObject u, int term, Object termId) {
        return u != null && set.contains(J.s(u, "id") + ":" + term + ":" + termId);
    }

    int count(Set<String> set, int term, Object termId) {
        int n = 0;
        for (String k : set) if (k.endsWith(":" + term + ":" + termId)) n++;
        return n;
    }

    /** Sets (on=1), clears (on=2) or toggles (else) a mark; returns the new state. */
    boolean mark(Set<String> set, JsonObject u, int term, Object termId, int on) {
        String k = J.s(u, "id") + ":" + term + ":" + termId;
        boolean now = on == 1 || (on != 2 && !set.contains(k));
        if (now) set.add(k);
        else set.remove(k);
        return now;
    }

    /** Adds or refreshes a history entry of a logged-in user. */
    void visit(JsonObject u, int term, Object termId) {
        if (u == null) return;
        history.removeIf(h -> J.s(h, "user_id").equals(J.s(u, "id")) && J.s(h, "term").equals("" + term) && J.s(h, "term_id").equals("" + termId));
        history.add(0, J.o("user_id", J.s(u, "id"), "term", "" + term, "term_id", "" + termId, "udatetime", now()));
    }

    /** Moves the seed's times (written as of "time_base") to the present. */
    private static void shift(JsonElement e, long by) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) shift(x, by);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            if (TIMES.contains(x.getKey()) && x.getValue().isJsonPrimitive() && x.getValue().getAsLong() > 0)
                x.setValue(new JsonPrimitive(x.getValue().getAsLong() + by));
            else shift(x.getValue(), by);
        }
    }

    static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }

    /** Project root: system property "quaneno.root", else the first folder upwards holding stubs/server/seed.json. */
    private static File root() {
        String p = System.getProperty("quaneno.root");
        if (p != null) return new File(p);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile())
            if (new File(d, "stubs/server/seed.json").exists()) return d;
        try {
            File d = new File(Db.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; d != null; d = d.getParentFile()) if (new File(d, "stubs/server/seed.json").exists()) return d;
        } catch (Exception ignored) {
        }
        return new File("").getAbsoluteFile();
    }
}
