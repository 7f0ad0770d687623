package com.quaneno.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.quaneno.stubserver.Router.fail;

/** Notices, the unread count, chat info and the blacklist (MessageService). */
final class ApiMessage {
    private ApiMessage() {
    }

    static void register(Router rt) {
        rt.on("api/message/notice", r -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject n : notices(rt, r.user())) {
                JsonObject x = n.deepCopy();
                x.remove("user_id");
                x.addProperty("cdatetime", J.s(n, "cdatetime"));
                x.addProperty("img", rt.u(J.s(n, "img")));
                if (x.has("avatar")) x.addProperty("avatar", rt.u(J.s(n, "avatar")));
                items.add(x);
            }
            return rt.list(r, items);
        });
        rt.on("api/message/nochatnum", r -> {
            long since = time(r.p("active_time"));
            List<JsonObject> all = notices(rt, r.user());
            int n = 0;
            for (JsonObject x : all) if (J.l(x, "cdatetime") > since) n++;
            JsonObject last = all.isEmpty() ? new JsonObject() : all.get(0);
            return J.o("notify_time", all.isEmpty() ? "" : J.s(last, "cdatetime"), "img", rt.u(J.s(last, "img")), "notify_num", "" + n,
                    "notify_msg", J.s(last, "title").isEmpty() ? J.s(last, "reply_comment") : J.s(last, "title"));
        });
        rt.on("api/chat/info", r -> {
            JsonObject me = r.need();
            String name = r.p("user_jid").replaceFirst("@.*", "");
            JsonObject a = J.find(rt.db.advisers, "openfire_username", name), u = J.find(rt.db.users, "openfire_username", name);
            JsonObject s = J.obj(J.obj(J.obj(rt.db.seed, "config"), "official"), "servicer");
            if (J.s(s, "jid").startsWith(name + "@")) a = J.o("realname", J.s(s, "name"), "avatar", J.s(s, "avatar"), "job_position", J.s(s, "project_name"));
            if (a == null && u == null) throw fail("用户不存在");
            JsonObject p = rt.db.project(r.p("project_id"));
            if (p == null && a != null) p = rt.db.project(J.s(a, "project_id"));
            String nick = a != null ? J.s(a, "realname") : J.s(u, "nickname");
            return J.o("project", p == null ? J.o("title", "", "logo", "", "status", "", "action", "", "investment_ids", "", "region_industry", "")
                            : J.o("title", J.s(p, "title"), "logo", rt.u(J.s(p, "logo")), "status", "false".equals(J.s(p, "is_online")) ? "已下线" : "招商中",
                            "action", ApiFeed.projAction(rt, p), "investment_ids", J.s(p, "investment"), "region_industry", ApiFeed.industry(rt, J.s(p, "industry_id"))),
                    "user", J.o("name", nick, "avatar", rt.u(J.s(a != null ? a : u, "avatar")), "realname", nick, "nickname", nick,
                            "is_shield", rt.db.shields.contains(J.s(me, "id") + ":" + name) ? 1 : 0, "custom_title", a != null ? J.s(a, "job_position") : ""),
                    "openfire", J.o("user_jid", name + "@" + ApiFeed.domain(rt), "user_valid", "true"));
        });
        rt.on("customapi/user/shield", r -> {
            JsonObject me = r.need();
            String key = J.s(me, "id") + ":" + r.p("openfire_username");
            if (r.p("openfire_username").isEmpty()) throw fail("用户不存在");
            if ("1".equals(r.p("type"))) rt.db.shields.add(key);
            else rt.db.shields.remove(key);
            r.msg = "1".equals(r.p("type")) ? "已加入黑名单" : "已移出黑名单";
            return J.o("state", "1".equals(r.p("type")), "total", 0);
        });
    }

    /** The notices of a user (and those to everyone), newest first. */
    private static List<JsonObject> notices(Router rt, JsonObject me) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject n : rt.db.notices)
            if (J.s(n, "user_id").isEmpty() || me != null && J.s(n, "user_id").equals(J.s(me, "id"))) r.add(n);
        r.sort((x, y) -> Long.compare(J.l(y, "cdatetime"), J.l(x, "cdatetime")));
        return r;
    }

    /** An active_time as ms: epoch ms or seconds, or "yyyy-MM-dd HH:mm:ss"; 0 if empty. */
    private static long time(String s) {
        try {
            long t = Long.parseLong(s);
            return t < 100000000000L ? t * 1000 : t;
        } catch (NumberFormatException e) {
            try {
                return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
            } catch (java.text.ParseException e2) {
                return 0;
            }
        }
    }
}
