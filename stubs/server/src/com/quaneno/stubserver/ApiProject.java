package com.quaneno.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.quaneno.stubserver.Router.fail;

/** Business tab and project details with their tabs, lists, comments, Q&A, call-backs and plan bookings (BusinessService). */
final class ApiProject {
    private ApiProject() {
    }

    static void register(Router rt) {
        rt.on("api/project/index", r -> {
            JsonObject me = r.user();
            List<JsonElement> items = new ArrayList<>(), channels = new ArrayList<>(), guides = new ArrayList<>();
            for (JsonObject i : J.list(rt.db.seed, "industries"))
                channels.add(J.o("title", J.s(i, "title"), "img", rt.u(J.s(i, "img")),
                        "action", "action://route/search?type=3&industry_id=" + J.s(i, "id") + "&title=" + Router.enc(J.s(i, "title"))));
            for (JsonObject g : J.list(rt.db.seed, "guides"))
                guides.add(J.o("img", rt.u(J.s(g, "img")), "action", "action://route/web?url=" + Router.enc(rt.u("api/web/page?id=" + J.s(g, "page")))));
            items.add(J.o("tpl", "BusinessChannel", "items", channels));
            items.add(J.o("tpl", "BusinessGuide", "items", guides));
            items.add(J.o("tpl", "TitleSetcion", "tilte", "热门项目"));
            for (JsonObject p : rt.db.projects) items.add(ApiFeed.projectItem(rt, me, p, J.s(p, "tpl")));
            items.add(J.o("tpl", "TitleSetcion", "tilte", "精选视频"));
            for (JsonObject c : ApiFeed.byTime(rt.db.contents)) if (ApiFeed.term(c) == 3) items.add(ApiFeed.recommendItem(rt, me, c));
            return rt.list(r, items);
        });
        rt.on("api/project/detail", r -> detail(rt, r));
        rt.on("api/project/gallery", r -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject i : gallery(rt, project(rt, r))) items.add(i);
            return rt.list(r, items);
        });
        rt.on("api/project/videos", r -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject c : ApiFeed.byTime(rt.db.contents))
                if (ApiFeed.term(c) == 3 && J.s(c, "project_id").equals(J.s(project(rt, r), "id"))) items.add(ApiFeed.video(rt, c));
            return rt.list(r, items);
        });
        rt.on("api/project/dynamics", r -> {
            JsonObject me = r.user(), p = project(rt, r);
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject c : ApiFeed.byTime(rt.db.contents))
                if (J.s(c, "project_id").equals(J.s(p, "id"))) items.add(ApiFeed.attentionItem(rt, me, c));
            return rt.list(r, items);
        });
        rt.on("api/project/asks", r -> {
            JsonObject p = project(rt, r);
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject q : answered(rt, p))
                items.add(J.o("tpl", "answer", "question", J.s(q, "question"), "answer", J.s(q, "answer"), "answer_datetime", J.l(q, "answer_datetime")));
            JsonObject page = rt.page(r, items);
            return r.raw() ? page : J.o("ask_action", J.o("post_url", rt.u("api/project/ask"), "project_id", J.s(p, "id"), "company_id", J.s(p, "company_id")),
                    "project_id", J.s(p, "id"), "list", page);
        });
        rt.on("api/project/ask", r -> {
            JsonObject u = r.need(), p = rt.db.project(r.p("project_id"));
            if (p == null) throw fail("项目不存在");
            String q = r.p("question");
            if (q.isEmpty()) throw fail("请输入问题");
            if (q.length() > 30) throw fail("问题不能超过30个字");
            rt.db.questions.add(J.o("id", rt.db.id(), "project_id", J.s(p, "id"), "company_id", r.p("company_id"), "user_id", J.s(u, "id"),
                    "question", q, "answer", "", "cdatetime", Db.now(), "answer_datetime", 0));
            r.msg = "提问成功，请等待顾问回答";
            return new JsonObject();
        });
        rt.on("api/project/advisers", r -> {
            JsonObject me = r.user(), p = project(rt, r);
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject a : rt.db.advisers) if (J.s(a, "project_id").equals(J.s(p, "id"))) items.add(adviser(rt, me, a, p));
            return rt.list(r, items);
        });
        rt.on("api/project/merch", r -> rt.list(r, merch(rt, project(rt, r))));
        rt.on("api/project/dianping", r -> rt.list(r, dianping(rt, project(rt, r))));
        rt.on("api/company/info", r -> {
            JsonObject c = J.find(rt.db.companies, "id", r.p("id"));
            if (c == null) throw fail("企业不存在");
            JsonObject base = c.deepCopy();
            List<JsonElement> imgs = new ArrayList<>(), projects = new ArrayList<>();
            for (String i : J.strs(c, "imgs")) imgs.add(image(rt, i, "store", ""));
            base.add("imgs", J.el(imgs));
            for (JsonObject p : rt.db.projects)
                if (J.s(p, "company_id").equals(J.s(c, "id")))
                    projects.add(J.o("title", J.s(p, "title"), "investment", J.s(p, "investment"), "industry_name", ApiFeed.industry(rt, J.s(p, "c_industry_id")),
                            "industry_parent_name", ApiFeed.industry(rt, J.s(p, "industry_id")), "region", J.s(p, "region"), "payback", J.s(p, "payback"),
                            "action", ApiFeed.projAction(rt, p)));
            return J.o("list", J.a(J.o("tpl", "base_info", "data", base), J.o("tpl", "self_all_project", "data", J.o("total", projects.size(), "data", projects))));
        });
        rt.on("api/project/callback", r -> {
            JsonObject u = r.user();
            if (!r.p("caller").matches("1\\d{10}")) throw fail("手机号格式错误");
            JsonObject a = J.find(rt.db.advisers, "id", r.p("callerd_id"));
            if (a == null) throw fail("顾问不存在");
            rt.db.callbacks.add(J.o("caller", r.p("caller"), "user_id", J.s(u, "id"), "project_id", r.p("project_id"), "adviser_id", J.s(a, "id"), "cdatetime", Db.now()));
            r.msg = "提交成功，" + J.s(a, "realname") + "将尽快给您回电";
            return J.o("respondcode", "0", "responddesc", r.msg, "url", "", "action", "");
        });
        rt.on("api/gbook_storeplan", r -> {
            JsonObject u = r.need(), p = rt.db.project(r.p("project_id"));
            if (p == null) throw fail("项目不存在");
            rt.db.bookings.add(J.o("user_id", J.s(u, "id"), "project_id", J.s(p, "id"), "region", r.p("region"), "cdatetime", Db.now()));
            rt.db.notices.add(J.o("id", rt.db.id(), "user_id", J.s(u, "id"), "tpl", "notice", "tag", "预约", "title", "预约成功",
                    "content", "您已预约「" + J.s(p, "title") + "」的开店方案，顾问会尽快与您联系", "img", J.s(p, "logo"), "action", ApiFeed.projAction(rt, p), "cdatetime", Db.now()));
            r.msg = "预约成功";
            int n = 0;
            for (JsonObject b : rt.db.bookings) if (J.s(b, "project_id").equals(J.s(p, "id"))) n++;
            return J.o("state", true, "total", n);
        });
        rt.on("api/content/detail", r -> {
            JsonObject me = r.user(), c = rt.db.content(r.p("id"));
            if (c == null) throw fail("内容不存在");
            String id = J.s(c, "id"), term = "" + ApiFeed.term(c);
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject m : ApiFeed.comments(rt.db, term, id)) items.add(comment(rt, m));
            JsonObject page = rt.page(r, items);
            if (r.raw()) return page;
            c.addProperty("views", J.l(c, "views") + 1);
            rt.db.visit(me, ApiFeed.term(c), id);
            JsonObject b = ApiFeed.belong(rt, c), u = rt.db.user(J.s(c, "user_id"));
            JsonObject follow = ApiFeed.follow(rt, me, b.get("term").getAsInt(), J.s(b, "term_id"));
            follow.addProperty("term_content", "");
            follow.addProperty("term_title", J.s(b, "title"));
            return J.o("title", J.s(c, "title"), "name", J.s(b, "title"), "avatar", J.s(b, "img"), "signature", u != null ? J.s(u, "signature") : J.s(rt.db.project(J.s(c, "project_id")), "slogan"),
                    "from", J.s(b, "title"), "publish_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(J.l(c, "ctime"))),
                    "content_url", rt.u("page/content?id=" + id), "look_num", J.s(c, "views"), "action", J.s(b, "action"), "term_type", ApiFeed.term(c),
                    "list", page, "comment_action", J.o("total", items.size(), "term", ApiFeed.term(c), "term_id", J.l(c, "id"), "post_url", rt.u("api/pocket/comment")),
                    "collect_action", J.o("is_collect", collected(rt, me, term, id), "term", ApiFeed.term(c), "term_id", J.l(c, "id"), "term_content", J.s(c, "description"),
                            "term_title", J.s(c, "title"), "post_url", rt.u("api/pocket/collect")),
                    "video", ApiFeed.video(rt, c), "follow_action", follow, "star_action", ApiFeed.star(rt, me, ApiFeed.term(c), id),
                    "share", ApiFeed.share(rt, ApiFeed.term(c), id, J.s(c, "title"), J.s(c, "description"), ApiFeed.images(c).isEmpty() ? "" : ApiFeed.images(c).get(0)));
        });
        rt.on("api/pocket/comment", r -> {
            JsonObject u = r.need();
            String term = r.p("term"), id = r.p("term_id"), text = r.p("comment");
            JsonObject t = ApiFeed.target(rt, term, id);
            if (t == null) throw fail("评论的内容不存在");
            if (text.isEmpty()) throw fail("请输入评论内容");
            JsonObject m = J.o("id", rt.db.id(), "term", term, "term_id", id, "user_id", J.s(u, "id"), "comment", text, "region", r.p("region"), "cdatetime", Db.now());
            rt.db.comments.add(m);
            JsonObject c = rt.db.content(id);
            if (c != null && !J.s(c, "user_id").isEmpty() && !J.s(c, "user_id").equals(J.s(u, "id")))
                notice(rt, J.s(c, "user_id"), "comment", u, text, "", t, m, "0");
            r.msg = "评论成功";
            return comment(rt, m);
        });
        rt.on("api/pocket/reply", r -> {
            JsonObject u = r.need(), m = J.find(rt.db.comments, "id", r.p("comment_id"));
            if (m == null) throw fail("评论不存在");
            if (r.p("reply").isEmpty()) throw fail("请输入回复内容");
            JsonObject parent = r.i("pid") == 0 ? null : J.find(rt.db.replies, "id", r.p("pid"));
            String to = parent != null ? J.s(parent, "user_id") : !r.p("to_user_id").isEmpty() && !"0".equals(r.p("to_user_id")) ? r.p("to_user_id") : J.s(m, "user_id");
            JsonObject x = J.o("id", rt.db.id(), "comment_id", J.s(m, "id"), "pid", parent == null ? "0" : J.s(parent, "id"), "user_id", J.s(u, "id"),
                    "to_user_id", to, "reply", r.p("reply"), "region", r.p("region"), "cdatetime", Db.now());
            rt.db.replies.add(x);
            if (!to.equals(J.s(u, "id")))
                notice(rt, to, "commentreply", u, r.p("reply"), J.s(parent != null ? parent : m, parent != null ? "reply" : "comment"),
                        ApiFeed.target(rt, J.s(m, "term"), J.s(m, "term_id")), m, J.s(x, "id"));
            r.msg = "回复成功";
            return reply(rt, x);
        });
        rt.on("api/pocket/replies", r -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject x : rt.db.replies) if (J.s(x, "comment_id").equals(r.p("comment_id"))) items.add(reply(rt, x));
            return rt.list(r, items);
        });
    }

    private static JsonObject project(Router rt, Router.Req r) {
        JsonObject p = rt.db.project(r.p("id"));
        if (p == null) throw fail("项目不存在");
        return p;
    }

    private static boolean collected(Router rt, JsonObject me, String term, String id) {
        for (JsonObject c : rt.db.collects)
            if (me != null && J.s(c, "user_id").equals(J.s(me, "id")) && J.s(c, "term").equals(term) && J.s(c, "term_id").equals(id)) return true;
        return false;
    }

    private static List<JsonObject> answered(Router rt, JsonObject p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject q : rt.db.questions) if (J.s(q, "project_id").equals(J.s(p, "id")) && !J.s(q, "answer").isEmpty()) r.add(0, q);
        return r;
    }

    static JsonObject image(Router rt, String img, String view, String name) {
        return J.o("tpl", "gallry", "img", rt.u(img), "view", view, "type", 1, "name", name, "video_url", "");
    }

    private static List<JsonObject> gallery(Router rt, JsonObject p) {
        List<JsonObject> r = new ArrayList<>();
        for (String i : J.strs(p, "products")) r.add(image(rt, i, "product", "产品实拍"));
        for (String i : J.strs(p, "stores")) r.add(image(rt, i, "store", "门店实拍"));
        for (JsonObject c : rt.db.contents)
            if (ApiFeed.term(c) == 3 && J.s(c, "project_id").equals(J.s(p, "id"))) {
                JsonObject v = ApiFeed.video(rt, c), i = image(rt, J.s(J.obj(c, "video"), "cover"), "store", J.s(c, "title"));
                i.addProperty("type", 2);
                i.addProperty("video_url", J.s(v, "url"));
                r.add(i);
            }
        return r;
    }

    /** A chat link (RouteManager "/chat"): type 1 books a plan for an address, 2 asks for the plan, 3 greets. */
    static String chat(Router rt, JsonObject a, JsonObject p, String type, String address) {
        return "action://route/chat?openfire_name=" + Router.enc(J.s(a, "openfire_username")) + "&nickname=" + Router.enc(J.s(a, "realname"))
                + "&avatar=" + Router.enc(rt.u(J.s(a, "avatar"))) + "&job=" + Router.enc(J.s(a, "job_position")) + "&project_id=" + J.s(p, "id")
                + "&project_name=" + Router.enc(J.s(p, "title")) + "&project_category=" + Router.enc(ApiFeed.industry(rt, J.s(p, "industry_id")))
                + "&investment=" + Router.enc(J.s(p, "investment")) + "&project_action=" + Router.enc(ApiFeed.projAction(rt, p))
                + "&type=" + type + (address.isEmpty() ? "" : "&address=" + Router.enc(address));
    }

    static JsonObject adviser(Router rt, JsonObject me, JsonObject a, JsonObject p) {
        String pid = J.s(p, "id");
        return J.o("tpl", "goldConsultant", "avatar", rt.u(J.s(a, "avatar")), "realname", J.s(a, "realname"), "job_position", J.s(a, "job_position"),
                "slogan", J.s(a, "slogan"), "phone", J.s(a, "phone"), "chat_adp", J.s(a, "chat_adp"), "action", rt.act("bestConsult", "api/project/advisers?id=" + pid),
                "chat_action", J.o("post_url", chat(rt, a, p, "3", ""), "project_id", J.l(p, "id"), "user_jid", J.s(a, "openfire_username") + "@" + ApiFeed.domain(rt)),
                "phone_action", J.o("post_url", rt.u("api/project/callback"), "project_id", pid, "caller_id", J.s(me, "id"), "callerd_id", J.s(a, "id"),
                        "vpage", "projectDetail", "rpage", "projectDetail", "referer", "app"));
    }

    private static List<JsonElement> merch(Router rt, JsonObject p) {
        List<JsonElement> r = new ArrayList<>();
        for (JsonObject m : rt.db.merch)
            if (J.s(m, "project_id").equals(J.s(p, "id"))) {
                JsonObject x = m.deepCopy();
                List<JsonElement> imgs = new ArrayList<>();
                for (String i : J.strs(m, "images")) imgs.add(image(rt, i, "store", J.s(m, "title")));
                x.add("data", J.el(imgs));
                x.addProperty("tpl", "projectMerch");
                x.addProperty("avatar", rt.u(J.s(m, "avatar")));
                x.addProperty("action", rt.act("businessSay", "api/project/merch?id=" + J.s(p, "id")));
                r.add(x);
            }
        return r;
    }

    private static List<JsonElement> dianping(Router rt, JsonObject p) {
        List<JsonElement> r = new ArrayList<>();
        for (JsonObject m : rt.db.dianping)
            if (J.s(m, "project_id").equals(J.s(p, "id"))) {
                JsonObject x = m.deepCopy();
                List<JsonElement> imgs = new ArrayList<>();
                for (String i : J.strs(m, "images")) imgs.add(image(rt, i, "store", J.s(m, "title")));
                x.add("data", J.el(imgs));
                x.addProperty("tpl", "projectDianping");
                x.addProperty("avatar", rt.u(J.s(m, "avatar")));
                r.add(x);
            }
        return r;
    }

    private static JsonObject card(String tpl, String name, Object... kv) {
        JsonObject o = J.o(kv);
        o.addProperty("tpl", tpl);
        o.addProperty("name", name);
        o.addProperty("view", "");
        o.addProperty("url", "");
        return o;
    }

    /** The project detail (ListBean): navigation, share, footer and the summary cards. */
    private static JsonObject detail(Router rt, Router.Req r) {
        JsonObject me = r.user(), p = project(rt, r);
        String id = J.s(p, "id");
        p.addProperty("views", J.l(p, "views") + 1);
        rt.db.visit(me, 1, id);
        JsonObject company = J.find(rt.db.companies, "id", J.s(p, "company_id")), ev = J.obj(p, "evaluate"), plans = J.obj(p, "plans"), qd = J.obj(p, "qudao");
        List<JsonObject> advisers = new ArrayList<>();
        for (JsonObject a : rt.db.advisers) if (J.s(a, "project_id").equals(id)) advisers.add(a);
        JsonObject first = advisers.isEmpty() ? J.o() : advisers.get(0);
        List<JsonElement> list = new ArrayList<>(), banner = new ArrayList<>(), products = new ArrayList<>(), stores = new ArrayList<>(), mains = new ArrayList<>();
        for (String i : J.strs(p, "banner")) banner.add(image(rt, i, "product", J.s(p, "title")));
        for (String i : J.strs(p, "products")) products.add(image(rt, i, "product", "产品实拍"));
        for (String i : J.strs(p, "stores")) stores.add(image(rt, i, "store", "门店实拍"));
        for (String i : J.strs(p, "main_products")) mains.add(image(rt, i, "product", J.s(p, "main_product_title")));
        list.add(card("banner", "", "data", banner));
        list.add(card("project_desc", "项目简介", "data", J.o("industry", ApiFeed.industry(rt, J.s(p, "c_industry_id")), "industry_pid", ApiFeed.industry(rt, J.s(p, "industry_id")),
                "region_industry", J.s(p, "region") + "·" + ApiFeed.industry(rt, J.s(p, "industry_id")), "investment", J.s(p, "investment"), "teamwork", J.s(p, "teamwork"),
                "join_store", J.s(p, "join_store"), "apply_store", J.s(p, "apply_store"), "direct_store", J.s(p, "direct_store"))));
        list.add(card("evaluate", "收益预估", "data", ev));
        list.add(card("project_info", "基本信息", "data", J.o("title", J.s(p, "title"), "investment_target", J.s(p, "investment_target"),
                "founded_time", J.s(p, "founded_time"), "main_product_title", J.s(p, "main_product_title"), "main_product_data", mains,
                "media_img_data", J.o("productData", products, "storeData", stores), "tags", p.get("product_tags"))));
        List<JsonElement> videos = new ArrayList<>();
        for (JsonObject c : ApiFeed.byTime(rt.db.contents))
            if (ApiFeed.term(c) == 3 && J.s(c, "project_id").equals(id)) {
                JsonObject v = ApiFeed.video(rt, c);
                v.addProperty("play_num", J.s(v, "play_num"));
                videos.add(v);
            }
        if (!videos.isEmpty()) list.add(card("videos", "项目视频", "total", videos.size(), "data", videos));
        if (company != null)
            list.add(card("company", "企业信息", "data", J.o("title", J.s(company, "title"), "desc", J.s(company, "desc"), "action", rt.act("enterpriseInfo", "api/company/info?id=" + J.s(company, "id")))));
        List<JsonElement> rows = new ArrayList<>();
        int total = 0;
        for (JsonObject pl : J.list(plans, "data")) {
            int booked = 0;
            for (JsonObject b : rt.db.bookings) if (J.s(b, "project_id").equals(id) && J.s(b, "region").equals(J.s(pl, "region"))) booked++;
            rows.add(J.o("region", J.s(pl, "region"), "plan_num", J.l(pl, "plan_num"), "surplus_num", Math.max(0, J.l(pl, "surplus_num") - booked),
                    "action", chat(rt, first, p, "1", J.s(pl, "region"))));
            total += J.l(pl, "plan_num");
        }
        if (!rows.isEmpty())
            list.add(card("plans", "<font color=\"#333333\">" + J.s(plans, "year") + "年开店计划</font>", "desc", J.s(plans, "desc"), "year", J.s(plans, "year"), "region_name", "地区",
                    "plan_name", "计划开店", "surplus_name", "剩余名额", "plans_count", "" + total, "total", rows.size(), "data", rows));
        if (qd.size() > 0) {
            JsonObject q = qd.deepCopy();
            q.addProperty("company", J.s(company, "title"));
            q.addProperty("action", rt.act("enterpriseInfo", "api/company/info?id=" + J.s(company, "id")));
            list.add(card("qudao", "官方认证", "data", q));
        }
        List<JsonElement> merch = merch(rt, p);
        if (!merch.isEmpty()) list.add(card("merch", "加盟商说", "data", merch.subList(0, 1)));
        List<JsonElement> asks = new ArrayList<>();
        for (JsonObject q : answered(rt, p)) asks.add(J.o("question", J.s(q, "question"), "answer", J.s(q, "answer"), "answer_datetime", J.l(q, "answer_datetime")));
        list.add(card("ask_list", "热门问答", "total", asks.size(), "action", "", "data", asks.subList(0, Math.min(1, asks.size()))));
        List<JsonElement> golds = new ArrayList<>();
        for (JsonObject a : advisers) golds.add(adviser(rt, me, a, p));
        if (!golds.isEmpty())
            list.add(card("adviser", "金牌顾问", "total", golds.size(), "action", rt.act("bestConsult", "api/project/advisers?id=" + id), "data", golds.subList(0, Math.min(2, golds.size()))));
        List<JsonElement> reviews = dianping(rt, p);
        if (!reviews.isEmpty())
            list.add(card("dianping", "食客说", "sources", "来自大众点评", "total", reviews.size(), "action", rt.act("dinerSay", "api/project/dianping?id=" + id), "data", reviews.subList(0, 1)));
        List<JsonElement> nav = new ArrayList<>();
        String[][] tabs = {{"综述", "api/project/detail"}, {"图库", "api/project/gallery"}, {"视频", "api/project/videos"}, {"问答", "api/project/asks"}, {"动态", "api/project/dynamics"}};
        for (String[] t : tabs) nav.add(J.o("name", t[0], "action", rt.u(t[1] + "?id=" + id)));
        return J.o("project_id", id, "size", list.size(), "navigation", nav, "list", list,
                "share", ApiFeed.share(rt, 1, id, J.s(p, "title"), J.s(p, "slogan"), J.s(p, "logo")),
                "footer", J.o("follow_action", J.o("project_id", J.l(p, "id"), "term", 1, "term_id", J.l(p, "id"), "is_follow", rt.db.has(rt.db.follows, me, 1, id),
                                "post_url", rt.u("api/pocket/follow")),
                        "gbook_action", J.o("project_id", J.l(p, "id"), "post_url", rt.u("api/gbook_storeplan")),
                        "chat_action", J.o("info_chat_url", chat(rt, first, p, "2", ""), "fast_chat_url", chat(rt, first, p, "3", ""), "project_id", J.l(p, "id"),
                                "post_url", chat(rt, first, p, "3", ""))));
    }

    /** A comment (DataBean, tpl consultAtionDetails) with its first replies. */
    static JsonObject comment(Router rt, JsonObject m) {
        JsonObject u = rt.db.user(J.s(m, "user_id"));
        List<JsonElement> rs = new ArrayList<>();
        int total = 0;
        for (JsonObject x : rt.db.replies)
            if (J.s(x, "comment_id").equals(J.s(m, "id")) && total++ < 2) rs.add(reply(rt, x));
        return J.o("tpl", "consultAtionDetails", "id", J.l(m, "id"), "user_id", J.l(m, "user_id"), "term", J.l(m, "term"), "term_id", J.l(m, "term_id"),
                "comment", J.s(m, "comment"), "nickname", J.s(u, "nickname"), "avatar", rt.u(J.s(u, "avatar")), "region", J.s(m, "region"),
                "cdatetime", J.l(m, "cdatetime"), "state", 1, "reply_action", J.o("post_url", rt.u("api/pocket/reply"),
                        "reply_more_url", rt.u("api/pocket/replies?comment_id=" + J.s(m, "id")), "pid", 0, "total", total, "comment_id", J.l(m, "id")), "replay", rs);
    }

    /** A reply (ReplyChildBean, tpl childReply). */
    static JsonObject reply(Router rt, JsonObject x) {
        JsonObject f = rt.db.user(J.s(x, "user_id")), t = rt.db.user(J.s(x, "to_user_id"));
        return J.o("tpl", "childReply", "id", J.l(x, "id"), "comment_id", J.l(x, "comment_id"), "pid", J.l(x, "pid"), "user_id", J.l(x, "user_id"),
                "to_user_id", J.l(x, "to_user_id"), "from_nickname", J.s(f, "nickname"), "from_avatar", rt.u(J.s(f, "avatar")), "to_nickname", J.s(t, "nickname"),
                "to_avatar", rt.u(J.s(t, "avatar")), "reply", J.s(x, "reply"), "region", J.s(x, "region"), "state", 1, "cdatetime", J.l(x, "cdatetime"),
                "reply_action", J.o("post_url", rt.u("api/pocket/reply"), "pid", J.l(x, "id"), "comment_id", J.l(x, "comment_id")));
    }

    /** A notice to a user about a comment or a reply (ReplyBean of the notification list). */
    private static void notice(Router rt, String to, String tpl, JsonObject from, String text, String original, JsonObject t, JsonObject m, String pid) {
        rt.db.notices.add(J.o("id", rt.db.id(), "user_id", to, "tpl", tpl, "tag", "comment".equals(tpl) ? "评论" : "回复", "avatar", J.s(from, "avatar"),
                "nickname", J.s(from, "nickname"), "reply_comment", text, "img", J.s(t, "img"), "title", J.s(t, "title"), "comment", original.isEmpty() ? text : original,
                "to_nickname", J.s(rt.db.user(to), "nickname"), "comment_id", J.s(m, "id"), "pid", pid, "action", J.s(t, "action"), "cdatetime", Db.now()));
    }
}
