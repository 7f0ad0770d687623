/*
 * Registers handlers on the Router for the app's config, version check, web pages, share reports,
 * follow, like and collect toggles, video play counts, feeds, search and the filtered project
 * list. Each handler reads seed data and in-memory lists from rt.db and answers with Gson objects
 * built through J. The shared item shapes come from static helpers that the handlers reuse:
 * target, belong, recommendItem, attentionItem and projectItem. html renders the seed pages, the
 * contents and the share pages as plain HTML, and holds a lock on the router while it reads the
 * data.
 */
package com.quaneno.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.quaneno.stubserver.Router.fail;

/** Settings, version check, feeds, search, web pages, shares and the follow/like/collect actions (ProjectCommonService,
 * CommonService, DiscoveryService). */
final class ApiFeed {
    private ApiFeed() {
    }

    static void register(Router rt) {
        rt.on("api/config/base", r -> {
            JsonObject c = J.obj(rt.db.seed, "config").deepCopy();
            for (JsonObject m : J.list(J.obj(J.obj(c, "category"), "discovery"), "menu")) m.addProperty("url", rt.u(J.s(m, "url")));
            JsonObject servicer = J.obj(J.obj(c, "official"), "servicer");
            servicer.addProperty("avatar", rt.u(J.s(servicer, "avatar")));
            return c;
        });
        rt.on("api/packet_version/check", r -> {
            JsonObject v = J.obj(rt.db.seed, "version");
            String app = r.env.containsKey("appVersion") ? r.env.get("appVersion") : r.p("appVersion");
            boolean update = compare(J.s(v, "latest"), app) > 0;
            return J.o("update", update, "title", update ? J.s(v, "title") : "", "content", update ? J.s(v, "content") : "已是最新版本",
                    "version", J.s(v, "latest"));
        });
        rt.on("api/web/page", r -> {
            JsonObject p = J.find(rt.db.pages, "id", r.p("id"));
            if (p == null) throw fail("页面不存在");
            String url = rt.u("page?id=" + r.p("id"));
            JsonObject share = share(rt, 0, r.p("id"), J.s(p, "title"), J.s(p, "description"), "");
            share.addProperty("url", url);
            return J.o("contentUrl", url, "content_url", url, "share", share);
        });
        rt.on("api/share/report", r -> {
            rt.db.shares.add(J.o("user_id", J.s(r.user(), "id"), "term", r.p("term"), "term_id", r.p("term_id"), "platform", r.p("platform")));
            int n = 0;
            for (JsonObject s : rt.db.shares) if (J.s(s, "term").equals(r.p("term")) && J.s(s, "term_id").equals(r.p("term_id"))) n++;
            r.msg = "分享成功";
            return J.o("state", true, "total", n);
        });
        rt.on("api/pocket/follow", r -> {
            JsonObject u = r.need();
            int term = r.i("term");
            String id = r.p("term_id");
            if (target(rt, "" + term, id) == null || term != 1 && term != 4) throw fail("关注的对象不存在");
            if (term == 4 && id.equals(J.s(u, "id"))) throw fail("不能关注自己");
            boolean on = rt.db.mark(rt.db.follows, u, term, id, r.i("has_pocket"));
            r.msg = on ? "关注成功" : "已取消关注";
            return J.o("state", on, "total", rt.db.count(rt.db.follows, term, id));
        });
        rt.on("api/pocket/star", r -> {
            JsonObject u = r.need();
            if (target(rt, r.p("term"), r.p("term_id")) == null) throw fail("点赞的内容不存在");
            boolean on = rt.db.mark(rt.db.stars, u, r.i("term"), r.p("term_id"), r.i("has_pocket"));
            r.msg = on ? "点赞成功" : "已取消点赞";
            return J.o("state", on, "total", rt.db.count(rt.db.stars, r.i("term"), r.p("term_id")));
        });
        rt.on("api/pocket/collect", r -> {
            JsonObject u = r.need();
            String uid = J.s(u, "id"), term = r.p("term"), id = r.p("term_id");
            if (target(rt, term, id) == null) throw fail("收藏的内容不存在");
            JsonObject old = null;
            for (JsonObject c : rt.db.collects)
                if (J.s(c, "user_id").equals(uid) && J.s(c, "term").equals(term) && J.s(c, "term_id").equals(id)) old = c;
            int has = r.i("has_pocket");
            boolean on = has == 1 || has != 2 && old == null;
            if (on && old == null) rt.db.collects.add(0, J.o("id", rt.db.id(), "user_id", uid, "term", term, "term_id", id, "cdatetime", Db.now()));
            if (!on) rt.db.collects.remove(old);
            r.msg = on ? "收藏成功" : "已取消收藏";
            return J.o("state", on, "total", collects(rt.db, term, id));
        });
        rt.on("api/video/play", r -> {
            JsonObject c = rt.db.content(r.p("id"));
            if (c == null) throw fail("视频不存在");
            int n = rt.db.plays.merge(r.p("id"), 1, Integer::sum);
            return J.o("state", true, "total", J.l(c, "play_num") + n);
        });
        rt.on("api/feed/index", r -> {
            JsonObject me = r.user();
            List<JsonElement> items = new ArrayList<>();
            String tab = r.p("tab");
            if ("project".equals(tab)) {
                for (JsonObject p : rt.db.projects) items.add(projectItem(rt, me, p, J.s(p, "tpl")));
            } else {
                for (JsonObject c : byTime(rt.db.contents))
                    if (tab.isEmpty() || "recommend".equals(tab) || tab.equals(J.s(c, "kind"))) items.add(recommendItem(rt, me, c));
            }
            return rt.list(r, items);
        });
        rt.on("api/feed/attention", r -> {
            JsonObject me = r.user();
            List<JsonElement> items = new ArrayList<>();
            JsonObject recommend = J.o("tpl", "AttentionRecommend", "title", "为你推荐", "list", recommendations(rt, me));
            if (me == null) {
                items.add(J.o("tpl", "AttentionLogin"));
                items.add(recommend);
            } else {
                for (JsonObject c : byTime(rt.db.contents)) {
                    JsonObject b = belong(rt, c);
                    if (rt.db.has(rt.db.follows, me, b.get("term").getAsInt(), J.s(b, "term_id"))) items.add(attentionItem(rt, me, c));
                }
                if (items.isEmpty()) items.add(J.o("tpl", "AttentionEmpty"));
                items.add(Math.min(items.size(), 1), recommend);
            }
            return rt.list(r, items);
        });
        rt.on("api/feed/search", r -> {
            JsonObject me = r.user();
            String kw = r.p("keyword").toLowerCase(), tab = r.p("tab");
            if (!kw.isEmpty() && r.i("page") <= 1) rt.db.searches.merge(kw, 1, Integer::sum);
            List<JsonElement> items = new ArrayList<>();
            boolean all = tab.isEmpty() || "all".equals(tab);
            if (all || "user".equals(tab))
                for (JsonObject u : rt.db.users)
                    if (!kw.isEmpty() && J.s(u, "nickname").toLowerCase().contains(kw))
                        items.add(J.o("tpl", "User", "nickname", J.s(u, "nickname"), "signature", J.s(u, "signature"),
                                "avatar", rt.u(J.s(u, "avatar")), "action", userAction(rt, u)));
            if (all || "project".equals(tab))
                for (JsonObject p : rt.db.projects)
                    if (matches(rt, p, kw)) items.add(projectItem(rt, me, p, J.s(p, "tpl")));
            for (JsonObject c : byTime(rt.db.contents))
                if ((all || tab.equals(J.s(c, "kind"))) && (J.s(c, "title") + J.s(c, "tag")).toLowerCase().contains(kw))
                    items.add(recommendItem(rt, me, c));
            return rt.list(r, items);
        });
        rt.on("api/feed/hot_search", r -> {
            List<JsonElement> items = new ArrayList<>();
            if ("2".equals(r.p("type"))) {
                List<JsonObject> ps = new ArrayList<>(rt.db.projects);
                ps.sort(Comparator.comparingLong(p -> -J.l(p, "views")));
                for (JsonObject p : ps)
                    items.add(J.o("project", J.s(p, "title"), "flag", items.size() < 3, "action", projAction(rt, p)));
            } else {
                List<String> words = J.strs(rt.db.seed, "hot_words");
                words.sort(Comparator.comparingInt(w -> -rt.db.searches.getOrDefault(w.toLowerCase(), 0)));
                for (String w : words) items.add(J.o("project", w, "flag", items.size() < 3, "action", ""));
            }
            return J.o("list", items.subList(0, Math.min(10, items.size())));
        });
        rt.on("api/word/search", r -> {
            String kw = r.p("keyword");
            Set<String> words = new LinkedHashSet<>(J.strs(rt.db.seed, "hot_words"));
            for (JsonObject p : rt.db.projects) words.add(J.s(p, "title"));
            for (JsonObject i : J.list(rt.db.seed, "industries")) words.add(J.s(i, "title"));
            for (JsonObject c : rt.db.contents) words.add(J.s(c, "title"));
            List<String> out = new ArrayList<>();
            for (String w : words)
                if (!kw.isEmpty() && out.size() < 10 && w.toLowerCase().contains(kw.toLowerCase()))
                    out.add(w.replace(kw, "<em>" + kw + "</em>"));
            return J.o("list", out);
        });
        rt.on("api/project/list", r -> {
            JsonObject me = r.user();
            String kw = r.p("keyword").toLowerCase();
            int ind = r.i("industry_id"), sub = r.i("c_industry_id"), inv = r.i("investment_id"), sort = r.i("sort_type");
            List<JsonObject> ps = new ArrayList<>();
            for (JsonObject p : rt.db.projects)
                if (matches(rt, p, kw) && (ind == 0 || J.l(p, "industry_id") == ind) && (sub == 0 || J.l(p, "c_industry_id") == sub)
                        && (inv == 0 || J.l(p, "investment_id") == inv)) ps.add(p);
            if (sort == 2) ps.sort(Comparator.comparingLong(p -> J.l(p, "investment_id")));
            if (sort == 3) ps.sort(Comparator.comparingLong(p -> -J.l(p, "views")));
            if (sort == 4) ps.sort(Comparator.comparingLong(p -> -J.l(p, "ctime")));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject p : ps) items.add(projectItem(rt, me, p, J.s(p, "tpl")));
            JsonObject page = rt.page(r, items);
            if (r.raw()) return page;
            List<JsonElement> industries = new ArrayList<>();
            industries.add(J.o("id", 0, "title", "全部行业", "selected", ind == 0, "chlidren", J.a()));
            for (JsonObject i : J.list(rt.db.seed, "industries")) {
                List<JsonElement> ch = new ArrayList<>();
                ch.add(J.o("id", 0, "title", "全部", "selected", J.l(i, "id") == ind && sub == 0));
                for (JsonObject c : J.list(i, "children")) ch.add(J.o("id", J.l(c, "id"), "title", J.s(c, "title"), "selected", J.l(c, "id") == sub));
                industries.add(J.o("id", J.l(i, "id"), "title", J.s(i, "title"), "selected", J.l(i, "id") == ind, "chlidren", ch));
            }
            List<JsonElement> invs = options(J.list(rt.db.seed, "investments"), inv, "不限"), sorts = options(J.list(rt.db.seed, "sorts"), sort, null);
            String indTitle = ind == 0 ? "行业" : sub != 0 ? industry(rt, "" + sub) : industry(rt, "" + ind);
            return J.o("select_tag", J.o("industry", indTitle, "investment", inv == 0 ? "投资额" : title(invs, inv), "sort_type", sort == 0 ? "排序" : title(sorts, sort)),
                    "industry", industries, "investment", invs, "sort_type", sorts, "list", page);
        });
        rt.on("api/chat/rand_adviser", r -> {
            List<JsonObject> as = rt.db.advisers;
            JsonObject a = as.get((int) (rt.db.id() % as.size()));
            return J.o("adviser", J.o("nickname", J.s(a, "realname"), "realname", J.s(a, "realname"), "custom_title", J.s(a, "job_position"),
                    "avatar", rt.u(J.s(a, "avatar")), "openfire_username", J.s(a, "openfire_username"), "jid", J.s(a, "openfire_username") + "@" + domain(rt)));
        });
    }

    static String domain(Router rt) {
        return J.s(J.obj(J.obj(J.obj(rt.db.seed, "config"), "im"), "authorized"), "host");
    }

    private static List<JsonElement> options(List<JsonObject> all, int selected, String none) {
        List<JsonElement> r = new ArrayList<>();
        if (none != null) r.add(J.o("id", 0, "title", none, "selected", selected == 0));
        for (JsonObject o : all) r.add(J.o("id", J.l(o, "id"), "title", J.s(o, "title"), "selected", J.l(o, "id") == selected));
        return r;
    }

    private static String title(List<JsonElement> options, int id) {
        for (JsonElement o : options) if (J.l(o.getAsJsonObject(), "id") == id) return J.s(o.getAsJsonObject(), "title");
        return "";
    }

    private static boolean matches(Router rt, JsonObject p, String kw) {
        return (J.s(p, "title") + J.s(p, "slogan") + industry(rt, J.s(p, "industry_id")) + industry(rt, J.s(p, "c_industry_id"))).toLowerCase().contains(kw);
    }

    /** Version names compared part by part ("1.10.0" > "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> byTime(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparingLong(c -> -J.l(c, "ctime")));
        return r;
    }

    /** Industry or sub-industry title of an id; the id itself if unknown. */
    static String industry(Router rt, String id) {
        for (JsonObject i : J.list(rt.db.seed, "industries")) {
            if (J.s(i, "id").equals(id)) return J.s(i, "title");
            for (JsonObject c : J.list(i, "children")) if (J.s(c, "id").equals(id)) return J.s(c, "title");
        }
        return id;
    }

    static String projAction(Router rt, JsonObject p) {
        return rt.act("projectDetail", "api/project/detail?id=" + J.s(p, "id"));
    }

    static String userAction(Router rt, JsonObject u) {
        return rt.act("homepage", "api/user/home?id=" + J.s(u, "id"));
    }

    static String contentAction(Router rt, JsonObject c) {
        return rt.act(term(c) == 3 ? "videoDetail" : "consultDetail", "api/content/detail?id=" + J.s(c, "id"));
    }

    /** Terms: 1 project, 2 article, 3 video, 4 user. */
    static int term(JsonObject c) {
        return "video".equals(J.s(c, "kind")) ? 3 : 2;
    }

    static List<String> images(JsonObject c) {
        List<String> l = J.strs(c, "images");
        if (l.isEmpty() && !J.s(c, "img").isEmpty()) l.add(J.s(c, "img"));
        return l;
    }

    static List<JsonObject> comments(Db db, String term, String id) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : db.comments) if (J.s(c, "term").equals(term) && J.s(c, "term_id").equals(id)) r.add(0, c);
        return r;
    }

    static int collects(Db db, String term, String id) {
        int n = 0;
        for (JsonObject c : db.collects) if (J.s(c, "term").equals(term) && J.s(c, "term_id").equals(id)) n++;
        return n;
    }

    /** Title, image, author and action of a followed/collected/visited thing; null if it does not exist. */
    static JsonObject target(Router rt, String term, String id) {
        if ("1".equals(term)) {
            JsonObject p = rt.db.project(id);
            return p == null ? null : J.o("title", J.s(p, "title"), "img", rt.u(J.s(p, "img")), "author", J.s(p, "title"), "action", projAction(rt, p), "term_title", "项目");
        }
        if ("4".equals(term)) {
            JsonObject u = rt.db.user(id);
            return u == null ? null : J.o("title", J.s(u, "nickname"), "img", rt.u(J.s(u, "avatar")), "author", J.s(u, "nickname"), "action", userAction(rt, u), "term_title", "用户");
        }
        JsonObject c = rt.db.content(id);
        if (c == null || !term.equals("" + term(c))) return null;
        List<String> imgs = images(c);
        return J.o("title", J.s(c, "title"), "img", imgs.isEmpty() ? "" : rt.u(imgs.get(0)), "author", J.s(belong(rt, c), "title"),
                "action", contentAction(rt, c), "duration", J.s(J.obj(c, "video"), "duration"), "term_title", term(c) == 3 ? "视频" : "资讯");
    }

    static JsonObject follow(Router rt, JsonObject me, int term, String id) {
        return J.o("term", term, "term_id", Long.parseLong(id), "is_follow", rt.db.has(rt.db.follows, me, term, id), "post_url", rt.u("api/pocket/follow"));
    }

    static JsonObject star(Router rt, JsonObject me, int term, String id) {
        return J.o("term", term, "term_id", Long.parseLong(id), "is_star", rt.db.has(rt.db.stars, me, term, id),
                "post_url", rt.u("api/pocket/star"), "total", rt.db.count(rt.db.stars, term, id));
    }

    static JsonObject share(Router rt, int term, String id, String title, String desc, String img) {
        return J.o("title", title, "description", desc, "img", rt.u(img), "url", rt.u("page/share?term=" + term + "&id=" + id),
                "post_url", rt.u("api/share/report?term=" + term + "&term_id=" + id));
    }

    /** The project or user a content belongs to (ProjectBelongBean). */
    static JsonObject belong(Router rt, JsonObject c) {
        JsonObject u = rt.db.user(J.s(c, "user_id"));
        if (u != null) return J.o("action", userAction(rt, u), "term", 4, "term_id", J.l(u, "id"), "title", J.s(u, "nickname"), "img", rt.u(J.s(u, "avatar")));
        JsonObject p = rt.db.project(J.s(c, "project_id"));
        return J.o("action", p == null ? "" : projAction(rt, p), "term", 1, "term_id", J.l(p, "id"), "title", J.s(p, "title"), "img", rt.u(J.s(p, "logo")));
    }

    static JsonObject video(Router rt, JsonObject c) {
        if (term(c) != 3) return null;
        JsonObject v = J.obj(c, "video");
        String id = J.s(c, "id"), play = rt.u("api/video/play?id=" + id);
        return J.o("tpl", "videoType", "title", J.s(c, "title"), "url", rt.u(J.s(v, "url")), "cover_url", rt.u(J.s(v, "cover")), "duration", J.l(v, "duration"),
                "is_autoplay", 0, "play_num_url", play, "add_play_num_action", play, "source", J.s(belong(rt, c), "title"),
                "play_num", J.l(c, "play_num") + rt.db.plays.getOrDefault(id, 0), "action", contentAction(rt, c));
    }

    /** Feed item of the recommend templates (FoundRecommendBaseBean and its kinds). */
    static JsonObject recommendItem(Router rt, JsonObject me, JsonObject c) {
        String id = J.s(c, "id");
        int term = term(c);
        JsonObject b = belong(rt, c);
        List<String> imgs = new ArrayList<>();
        for (String i : images(c)) imgs.add(rt.u(i));
        return J.o("tpl", J.s(c, "tpl"), "title", J.s(c, "title"), "tag", J.s(c, "tag"), "createTime", J.l(c, "ctime"), "ctime", J.l(c, "ctime"),
                "comment", "" + comments(rt.db, "" + term, id).size(), "action", contentAction(rt, c), "bigImg", imgs.isEmpty() ? "" : imgs.get(0),
                "img", imgs.isEmpty() ? "" : imgs.get(0), "images", imgs, "video", video(rt, c), "belong", b, "description", J.s(c, "description"),
                "star", rt.db.count(rt.db.stars, term, id), "follow", rt.db.count(rt.db.follows, b.get("term").getAsInt(), J.s(b, "term_id")),
                "favorite", collects(rt.db, "" + term, id), "term_name", J.s(b, "title"), "views", J.s(c, "views"));
    }

    /** Feed item of the attention templates (FoundAttentionBaseBean). */
    static JsonObject attentionItem(Router rt, JsonObject me, JsonObject c) {
        JsonObject item = recommendItem(rt, me, c), b = J.obj(item, "belong");
        String tpl = J.s(c, "tpl");
        int term = term(c);
        JsonObject p = rt.db.project(J.s(c, "project_id"));
        JsonObject follow = follow(rt, me, b.get("term").getAsInt(), J.s(b, "term_id"));
        item.addProperty("tpl", term == 3 ? "AttentionVideo" : tpl.startsWith("MultiPic") ? "AttentionMultiPic"
                : tpl.equals("ArticleOneSmallPic") ? "AttentionOneSmallPic" : "AttentionOneBigPic");
        item.addProperty("industry", p == null ? J.s(c, "tag") : industry(rt, J.s(p, "industry_id")));
        item.addProperty("content", J.s(c, "description"));
        item.add("star_action", star(rt, me, term, J.s(c, "id")));
        item.add("follow_action", follow);
        item.addProperty("follow_button_visible", !J.b(follow, "is_follow"));
        return item;
    }

    /** Project items (CommonProjectBaseBean and its kinds). */
    static JsonObject projectItem(Router rt, JsonObject me, JsonObject p, String tpl) {
        String id = J.s(p, "id");
        return J.o("tpl", tpl, "title", J.s(p, "title"), "img", rt.u(J.s(p, "img")), "investment", J.s(p, "investment"),
                "has_cert_sn", J.b(p, "has_cert_sn"), "action", projAction(rt, p), "region", J.s(p, "region"), "slogan", J.s(p, "slogan"),
                "industry", industry(rt, J.s(p, "industry_id")), "apply_store", J.s(p, "apply_store"), "tags", J.strs(p, "tags"),
                "payback", J.s(p, "payback"), "project_id", J.l(p, "id"), "is_online", !"false".equals(J.s(p, "is_online")),
                "follow_action", follow(rt, me, 1, id), "post_url", rt.u("api/pocket/follow"));
    }

    /** Projects and authors that the user does not follow yet. */
    private static List<JsonElement> recommendations(Router rt, JsonObject me) {
        List<JsonElement> r = new ArrayList<>();
        for (JsonObject p : rt.db.projects)
            if (r.size() < 4 && !rt.db.has(rt.db.follows, me, 1, J.s(p, "id")))
                r.add(J.o("title", J.s(p, "title"), "content", J.s(p, "slogan"), "logo", rt.u(J.s(p, "logo")), "action", projAction(rt, p),
                        "follow_action", follow(rt, me, 1, J.s(p, "id"))));
        for (JsonObject u : rt.db.users)
            if (r.size() < 6 && !J.s(u, "signature").isEmpty() && u != me && !rt.db.has(rt.db.follows, me, 4, J.s(u, "id")))
                r.add(J.o("title", J.s(u, "nickname"), "content", J.s(u, "signature"), "logo", rt.u(J.s(u, "avatar")), "action", userAction(rt, u),
                        "follow_action", follow(rt, me, 4, J.s(u, "id"))));
        return r;
    }

    /** HTML pages: seed pages (page?id=, customweb/auth/agreement), contents (page/content?id=) and shared things (page/share). */
    static String html(Router rt, Router.Req r) {
        String title, body;
        synchronized (rt) {
            JsonObject page = J.find(rt.db.pages, "id", r.path.startsWith("customweb/") ? r.path.substring(r.path.lastIndexOf('/') + 1) : r.p("id"));
            JsonObject c = rt.db.content(r.p("id"));
            JsonObject t = "page/share".equals(r.path) ? target(rt, r.p("term"), r.p("id")) : null;
            if ("page/content".equals(r.path) && c != null) {
                title = J.s(c, "title");
                body = J.s(c, "body");
            } else if (t != null) {
                title = J.s(t, "title");
                body = "<p><a href=\"" + J.s(t, "action") + "\">" + J.s(t, "term_title") + "</a></p>";
            } else if (page != null && !"page/share".equals(r.path)) {
                title = J.s(page, "title");
                body = J.s(page, "html");
            } else {
                title = "页面不存在";
                body = "";
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
