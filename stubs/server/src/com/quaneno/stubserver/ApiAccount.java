/*
 * Registers the account routes of the stub server on a Router, and every handler reads and changes
 * the shared in-memory Db in rt.db. Handlers turn bad input into errors thrown through fail(), and
 * return a JsonObject or a list built by rt.list. Several routes depend on an earlier call:
 * api/sms/send stores the code that login, bindmobile, validate_mobile and change_mobile then use
 * up. api/auth/thirdpartylogin records the open_id that bindmobile later needs, and
 * validate_mobile must come within 30 minutes before change_mobile. Logins and bindings answer
 * with view(), which counts a user's follows, collects and history and turns stored codes into
 * labels.
 */
package com.quaneno.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static com.quaneno.stubserver.Router.fail;

/** Sign-in, profile, uploads and the personal lists (PersonalService, the login calls of BusinessService). */
final class ApiAccount {
    /**
     * Used only to draw the six-digit SMS codes.
     */
    private static final Random RANDOM = new Random();

    private ApiAccount() {
    }

    static void register(Router rt) {
        rt.on("api/sms/send", r -> {
            Db db = rt.db;
            String mobile = mobile(r);
            String type = r.p("sms_type");
            // Type 2 only sends to the caller's current number, and type 3 refuses a number that
            // already belongs to a user.
            if ("2".equals(type) && !mobile.equals(J.s(r.need(), "mobile"))) throw fail("手机号与当前绑定的手机号不一致");
            if ("3".equals(type) && db.userByMobile(mobile, false) != null) throw fail("该手机号已被绑定");
            // %06d zero-pads the draw from 0 to 999999, so 4217 becomes "004217".
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            // A new code replaces any earlier one for the same mobile, so only the latest code
            // sent will pass checkCode.
            db.smsCodes.put(mobile, code);
            rt.log("SMS to " + mobile + " (type " + type + "): 验证码 " + code);
            r.msg = "验证码已发送";
            return new JsonObject();
        });
        rt.on("api/auth/login", r -> {
            JsonObject u = rt.db.userByMobile(checkCode(rt, r), true);
            r.msg = "登录成功";
            return view(rt, u, rt.db.login(u));
        });
        rt.on("api/auth/thirdpartylogin", r -> {
            // The key has the form "type:open_id", the same form bindmobile appends to a user's
            // open_ids.
            String key = r.p("type") + ":" + r.p("open_id");
            if (r.p("open_id").isEmpty()) throw fail("授权失败");
            // Keeps the platform type of each open_id, so bindmobile can rebuild the key and
            // reject open_ids never seen here.
            rt.db.thirdTypes.put(r.p("open_id"), r.p("type"));
            for (JsonObject u : rt.db.users)
                if (J.strs(u, "open_ids").contains(key)) return view(rt, u, rt.db.login(u));
            // If no user holds the key, the app gets the NOT_BOUND code and is asked to bind a
            // phone number.
            throw new Router.Err(Router.NOT_BOUND, "请绑定手机号");
        });
        rt.on("api/auth/bindmobile", r -> {
            String openId = r.p("open_id");
            if (!rt.db.thirdTypes.containsKey(openId)) throw fail("授权已失效，请重新登录");
            JsonObject u = rt.db.userByMobile(checkCode(rt, r), true);
            // The array is created on the first binding, and a user can collect several keys; view
            // shows only the last one.
            if (!u.has("open_ids")) u.add("open_ids", J.a());
            u.getAsJsonArray("open_ids").add(rt.db.thirdTypes.get(openId) + ":" + openId);
            r.msg = "绑定成功";
            return view(rt, u, rt.db.login(u));
        });
        rt.on("api/auth/logout", r -> {
            r.need();
            rt.db.tokens.remove(r.env.get("token"));
            r.msg = "已退出登录";
            return new JsonObject();
        });
        rt.on("api/user/profile", r -> {
            JsonObject u = r.user();
            // A caller who is not logged in gets a profile per device, keyed by the uuid env value
            // with id "device:" + uuid; every caller without a uuid shares the "" entry.
            if (u == null) u = rt.db.deviceProfiles.computeIfAbsent(r.env.getOrDefault("uuid", ""), k -> J.o("id", "device:" + k));
            if (!"POST".equals(r.method)) return view(rt, u, r.env.get("token"));
            String nick = r.p("nickname");
            // The 1-16 rule applies only when nickname is sent, and length() counts UTF-16 units.
            if (r.f.containsKey("nickname") && (nick.isEmpty() || nick.length() > 16)) throw fail("昵称需为1-16个字");
            // Only these fields are copied onto the user, and any other form field is ignored.
            for (String k : Arrays.asList("nickname", "gender", "age_group", "investments", "industrys", "region", "avatar", "birthday", "signature"))
                if (r.f.containsKey(k)) u.addProperty(k, r.p(k));
            r.msg = "修改成功";
            return J.o("state", true, "total", 0);
        });
        rt.on("api/upload/upload_file", r -> {
            r.need();
            if (r.files.isEmpty()) throw fail("请选择文件");
            // Only the first uploaded file is kept, and its extension runs from the last dot:
            // "a.b.jpg" gives ".jpg", while a name with no dot gives "".
            String name = r.fileNames.values().iterator().next(), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            String path = "files/" + rt.db.id() + ext;
            rt.db.files.put(path, r.files.values().iterator().next());
            String url = rt.u(path);
            // Type 3 counts as audio, so the URL goes into both audio fields and the image field
            // stays empty; every other type is the reverse.
            boolean audio = "3".equals(r.p("type"));
            return J.o("real_img_url", audio ? "" : url, "real_amr_url", audio ? url : "", "real_mp3_url", audio ? url : "");
        });
        rt.on("api/feed_back", r -> {
            JsonObject u = r.user();
            if (r.p("content").isEmpty()) throw fail("请填写反馈内容");
            rt.db.feedback.add(J.o("user_id", J.s(u, "id"), "feedback_type", r.p("feedback_type"), "content", r.p("content"),
                    "contact", r.p("contact"), "img", r.p("img"), "cdatetime", Db.now()));
            r.msg = "感谢您的反馈";
            return new JsonObject();
        });
        rt.on("api/user/validate_mobile", r -> {
            JsonObject u = r.need();
            if (!r.p("mobile").equals(J.s(u, "mobile"))) throw fail("手机号与当前绑定的手机号不一致");
            checkCode(rt, r);
            // This stamp opens the window that change_mobile checks.
            u.addProperty("validated", Db.now());
            return new JsonObject();
        });
        rt.on("api/user/change_mobile", r -> {
            JsonObject u = r.need();
            // 30 * 60 * 1000 = 1,800,000 ms, so a validation older than half an hour must be
            // repeated.
            if (Db.now() - J.l(u, "validated") > 30 * 60 * 1000L) throw fail("请先验证原手机号");
            // The code is used up before the occupancy check, so a number that is already taken
            // costs the caller a fresh SMS.
            String mobile = checkCode(rt, r);
            if (rt.db.userByMobile(mobile, false) != null) throw fail("该手机号已被绑定");
            u.addProperty("mobile", mobile);
            // Removing the stamp allows one change per validation.
            u.remove("validated");
            r.msg = "手机号修改成功";
            return new JsonObject();
        });
        rt.on("api/device_umeng", r -> {
            rt.db.devices.add(J.o("user_id", J.s(r.user(), "id"), "device_token", r.p("device_token"), "platform", r.p("platform")));
            return new JsonObject();
        });
        rt.on("api/user/follow", r -> {
            JsonObject u = r.need();
            List<JsonElement> items = new ArrayList<>();
            // Term 4 lists followed users; any other term lists followed projects, stored under
            // term 1.
            if (r.i("term") == 4) {
                for (JsonObject o : rt.db.users)
                    if (rt.db.has(rt.db.follows, u, 4, J.s(o, "id")))
                        items.add(J.o("tpl", "UserFollow", "user_id", J.l(o, "id"), "nickname", J.s(o, "nickname"), "signature", J.s(o, "signature"),
                                "avatar", rt.u(J.s(o, "avatar")), "action", ApiFeed.userAction(rt, o), "follow_action", ApiFeed.follow(rt, u, 4, J.s(o, "id"))));
            } else {
                for (JsonObject p : rt.db.projects)
                    if (rt.db.has(rt.db.follows, u, 1, J.s(p, "id"))) items.add(ApiFeed.projectItem(rt, u, p, "ProjectCycle"));
            }
            return rt.list(r, items);
        });
        rt.on("api/user/collect", r -> {
            JsonObject u = r.need();
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject c : rt.db.collects) {
                if (!J.s(c, "user_id").equals(J.s(u, "id"))) continue;
                JsonObject t = ApiFeed.target(rt, J.s(c, "term"), J.s(c, "term_id"));
                items.add(J.o("tpl", "Collect", "id", J.l(c, "id"), "title", J.s(t, "title"), "nickname", J.s(t, "author"),
                        "cdatetime", J.l(c, "cdatetime"), "duration", J.s(t, "duration"), "top_img", J.s(t, "img"), "action", J.s(t, "action")));
            }
            return rt.list(r, items);
        });
        rt.on("api/user/collect_del", r -> {
            JsonObject u = r.need();
            // For example, "3,7" selects collects 3 and 7, but only those owned by the caller are
            // removed.
            List<String> ids = Arrays.asList(r.p("ids").split(","));
            int before = rt.db.collects.size();
            rt.db.collects.removeIf(c -> J.s(c, "user_id").equals(J.s(u, "id")) && ids.contains(J.s(c, "id")));
            // An error is raised when nothing was removed, and total reports how many were
            // removed.
            if (before == rt.db.collects.size()) throw fail("没有可删除的收藏");
            r.msg = "删除成功";
            return J.o("state", true, "total", before - rt.db.collects.size());
        });
        rt.on("api/user/history", r -> {
            JsonObject u = r.need();
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject h : rt.db.history) {
                if (!J.s(h, "user_id").equals(J.s(u, "id"))) continue;
                JsonObject t = ApiFeed.target(rt, J.s(h, "term"), J.s(h, "term_id"));
                items.add(J.o("tpl", "History", "title", J.s(t, "title"), "term_title", J.s(t, "term_title"),
                        "udatetime", J.l(h, "udatetime"), "action", J.s(t, "action")));
            }
            return rt.list(r, items);
        });
        rt.on("api/user/history_clear", r -> {
            JsonObject u = r.need();
            rt.db.history.removeIf(h -> J.s(h, "user_id").equals(J.s(u, "id")));
            r.msg = "已清空";
            return new JsonObject();
        });
        rt.on("api/user/comment", r -> {
            JsonObject u = r.need();
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject c : rt.db.comments) {
                if (!J.s(c, "user_id").equals(J.s(u, "id"))) continue;
                JsonObject t = ApiFeed.target(rt, J.s(c, "term"), J.s(c, "term_id"));
                // Inserting at index 0 reverses the stored order, so the comment stored last comes
                // first.
                items.add(0, J.o("tpl", "Comment", "cover_img", J.s(t, "img"), "comment", J.s(c, "comment"), "title", J.s(t, "title"),
                        "cdatetime", J.l(c, "cdatetime"), "action", J.s(t, "action")));
            }
            return rt.list(r, items);
        });
        rt.on("api/user/question", r -> {
            JsonObject u = r.need();
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject q : rt.db.questions) {
                if (!J.s(q, "user_id").equals(J.s(u, "id"))) continue;
                JsonObject p = rt.db.project(J.s(q, "project_id"));
                items.add(0, J.o("tpl", "Question", "id", J.l(q, "id"), "question", J.s(q, "question"), "answer", J.s(q, "answer"),
                        "project_name", J.s(p, "title"), "project_cover_img", rt.u(J.s(p, "img")), "cdatetime", J.l(q, "cdatetime"),
                        "udatetime", Math.max(J.l(q, "cdatetime"), J.l(q, "answer_datetime")), "is_online", p != null && !"false".equals(J.s(p, "is_online")),
                        "action", p == null ? "" : ApiFeed.projAction(rt, p)));
            }
            return rt.list(r, items);
        });
        rt.on("api/user/home", r -> {
            // me can be null for a visitor who is not logged in, and it only feeds follow_action.
            JsonObject me = r.user(), o = rt.db.user(r.p("id"));
            if (o == null) throw fail("用户不存在");
            String id = J.s(o, "id");
            int news = 0;
            for (JsonObject c : rt.db.contents) if (J.s(c, "user_id").equals(id)) news++;
            return J.o("nickname", J.s(o, "nickname"), "avatar", rt.u(J.s(o, "avatar")), "signature", J.s(o, "signature"),
                    "followed", rt.db.count(rt.db.follows, 4, id), "news_num", news, "news_list_url", rt.u("api/user/news?id=" + id),
                    "term", 4, "term_id", J.l(o, "id"), "follow_action", ApiFeed.follow(rt, me, 4, id),
                    "share", ApiFeed.share(rt, 4, id, J.s(o, "nickname") + "的主页", J.s(o, "signature"), J.s(o, "avatar")));
        });
        rt.on("api/user/news", r -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject c : rt.db.contents) {
                if (!J.s(c, "user_id").equals(r.p("id"))) continue;
                String id = J.s(c, "id"), term = "" + ApiFeed.term(c);
                List<String> imgs = new ArrayList<>();
                for (String i : ApiFeed.images(c)) imgs.add(rt.u(i));
                items.add(J.o("tpl", "UserNews", "top_img", imgs, "title", J.s(c, "title"), "view_num", J.s(c, "views"),
                        "comment_num", ApiFeed.comments(rt.db, term, id).size(), "duration", J.s(J.obj(c, "video"), "duration"),
                        "udatetime", J.l(c, "ctime"), "action", ApiFeed.contentAction(rt, c)));
            }
            return rt.list(r, items);
        });
    }

    private static String mobile(Router.Req r) {
        String m = r.p("mobile");
        // The mobile must be 11 digits starting with 1: "13800000000" passes, "2380000000" fails.
        if (!m.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return m;
    }

    /** Checks and uses up the SMS code sent to "mobile"; returns the mobile. */
    private static String checkCode(Router rt, Router.Req r) {
        // The mobile is checked first, so a bad number is reported before a missing code.
        String m = mobile(r), code = rt.db.smsCodes.get(m);
        if (r.p("vcode").isEmpty()) throw fail("请输入验证码");
        if (code == null || !code.equals(r.p("vcode"))) throw fail("验证码错误");
        // Removing the code makes it single-use.
        rt.db.smsCodes.remove(m);
        return m;
    }

    private static String label(Router rt, String list, String id) {
        JsonObject o = J.find(J.list(rt.db.seed, list), "id", id);
        // An id with no entry in the seed list is shown as the raw id.
        return o == null ? id : J.s(o, "title");
    }

    /** The FastLoginBean of a user: codes shown as the app's labels, counts as strings. */
    static JsonObject view(Router rt, JsonObject u, String token) {
        Db db = rt.db;
        String id = J.s(u, "id"), g = J.s(u, "gender");
        int follows = 0, collects = 0, history = 0;
        // Follow entries are strings beginning "userId:", and the colon stops user 1 from counting
        // the follows of user 12.
        for (String k : db.follows) if (k.startsWith(id + ":")) follows++;
        for (JsonObject c : db.collects) if (J.s(c, "user_id").equals(id)) collects++;
        for (JsonObject h : db.history) if (J.s(h, "user_id").equals(id)) history++;
        StringBuilder industrys = new StringBuilder();
        // Industry codes may be separated by "," or "、", and the labels are joined with "、": "2,5"
        // becomes label(2) + "、" + label(5).
        for (String i : J.s(u, "industrys").split("[,、]"))
            if (!i.isEmpty()) industrys.append(industrys.length() > 0 ? "、" : "").append(label(rt, "interests", i));
        // Only the last region code is labelled: "11,1101" shows the label of "1101", and an empty
        // region gives label("").
        String[] region = J.s(u, "region").split(",");
        List<String> opens = J.strs(u, "open_ids");
        // open_id drops the type prefix of the last key, so "t:o123" gives "o123". The gender
        // codes 1 and 2 become 男 and 女, and any other value passes through.
        return J.o("token", token, "nickname", J.s(u, "nickname"), "avatar", rt.u(J.s(u, "avatar")),
                "gender", "1".equals(g) ? "男" : "2".equals(g) ? "女" : g, "birthday", J.s(u, "birthday"),
                "age_group", label(rt, "ages", J.s(u, "age_group")), "collect", "" + collects, "follow", "" + follows, "history", "" + history,
                "open_id", opens.isEmpty() ? "" : opens.get(opens.size() - 1).replaceFirst("^[^:]*:", ""),
                "openfire_username", J.s(u, "openfire_username"), "openfire_password", J.s(u, "openfire_password"), "openfire_resource", "android",
                "region", label(rt, "regions", region[region.length - 1]), "industrys", industrys.toString(),
                "investments", label(rt, "investments", J.s(u, "investments")), "mobile", J.s(u, "mobile"));
    }
}
