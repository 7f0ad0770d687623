/*
 * Drives the me tab and the screens it opens through their real views, with data from the stub
 * server and logins made by the shared test base. Each test starts a tab or activity, uses
 * waitUntil to wait for asynchronous loads and replies, taps views, and checks the screen. Where a
 * change must reach the server, it also reads the server's state back as a separate client with
 * serverGet. When a click should start a screen, the test reads the next recorded intent right
 * after that click, so clicks and intent reads stay paired in order.
 */
package com.quaneno.personal;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.message.release.ui.activity.ChatActivity;
import com.quaneno.personal.release.PersonalFragment;
import com.quaneno.personal.release.adapter.HomePageAdapter;
import com.quaneno.personal.release.dialog.ServiceClientDialog;
import com.quaneno.personal.release.ui.AboutUsActivity;
import com.quaneno.personal.release.ui.AttentionActivity;
import com.quaneno.personal.release.ui.ChangeMobileActivity;
import com.quaneno.personal.release.ui.CollectActivity;
import com.quaneno.personal.release.ui.CompletePersonInfoActivity;
import com.quaneno.personal.release.ui.FastLoginActivity;
import com.quaneno.personal.release.ui.HelpActivity;
import com.quaneno.personal.release.ui.HistoryActivity;
import com.quaneno.personal.release.ui.HomepageActivity;
import com.quaneno.personal.release.ui.LeaveMessageActivity;
import com.quaneno.personal.release.ui.MyCommentActivity;
import com.quaneno.personal.release.ui.MyQuestionAnswerActivity;
import com.quaneno.personal.release.ui.PersonalInfoActivity;
import com.quaneno.personal.release.ui.SettingsActivity;
import com.quaneno.personal.release.ui.dialog.PhoneCallDialog;
import com.quaneno.project.bean.MessageInfoBean;
import com.quaneno.project.db.DBService;
import com.quaneno.project.dialog.NormalDialog;
import com.quaneno.project.dialog.ShareDialog;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.proxy.ActionLoginProxy;
import com.quaneno.project.utils.LoginAndOutUtil;
import com.quaneno.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab and the list and settings screens it opens, against the stub server.
 */
public class PersonalListsTest extends PersonalTestBase {

    /**
     * Class name of the next recorded intent's component. An implicit intent has no component, so
     * this throws NullPointerException for it.
     */
    private static String started() {
        return nextIntent().getComponent().getClassName();
    }

    /**
     * Waits for the NormalDialog the activity shows, then presses its confirm button. Used for
     * every delete, clear and logout confirmation in these tests.
     */
    private static void confirm(android.support.v4.app.FragmentActivity a) {
        dialog(a, NormalDialog.class).findViewById(R.id.tv_confirm).performClick();
    }

    /** The logged-out header, gated entries going to login; after login name and counts, refreshed from the server; each entry; logout. */
    @Test
    public void meTabHeaderAndEntries() throws Exception {
        // No login has happened yet, so the tab is expected to show the logged-out header and hide
        // the logged-in one.
        PersonalFragment tab = meTab();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.cl_un_login).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.cl_login).getVisibility());
        // A gated entry tapped while logged out opens quick login instead of its own screen.
        tab.getView().findViewById(R.id.fl_comment).performClick();
        assertEquals(FastLoginActivity.class.getName(), started());
        // Drops the action that the gated tap left with ActionLoginProxy. Otherwise the login
        // below could also run it and record an extra comment-screen intent.
        ActionLoginProxy.clearAction();
        // The header tap asks for a login for result. The test logs in through the server, then
        // hands RESULT_OK back to the tab's activity as though quick login had finished.
        tab.getView().findViewById(R.id.cl_un_login).performClick();
        Intent loginRequest = nextIntent();
        String token = login("13800000001").getToken();
        shadowOf(tab.getActivity()).receiveResult(loginRequest, android.app.Activity.RESULT_OK, null);
        assertEquals("创业小王", text(tab.getView(), R.id.tv_username));
        // Follow, collect and history counts of the stub user, joined with "|" so one assertion
        // checks all three.
        assertEquals("2|1|0", text(tab.getView(), R.id.tv_follow_num) + "|" + text(tab.getView(), R.id.tv_collect_num) + "|" + text(tab.getView(), R.id.tv_history_num));

        // Counts changed elsewhere show when the tab comes back (resumed).
        serverPost("api/pocket/follow?token=" + token, "term=4&term_id=2&has_pocket=1");
        pauseAndResume(tab.getActivity());
        // The refresh after resume is asynchronous. The follow posted above with term 4 raises the
        // count from 2 to 3.
        waitUntil("the counts", () -> "3".equals(text(tab.getView(), R.id.tv_follow_num)));
        // The refreshed count must also be persisted in the stored user, not only shown.
        assertEquals("3", DBService.getUser().getFollow());

        // Pairs of a clicked view id and the activity it must start. Because the user is logged in
        // now, each opens its screen directly rather than quick login.
        Object[][] entries = {{R.id.fl_question, MyQuestionAnswerActivity.class}, {R.id.fl_comment, MyCommentActivity.class},
                {R.id.fl_settings, SettingsActivity.class}, {R.id.fl_leave_message, LeaveMessageActivity.class},
                {R.id.tv_follow_title, AttentionActivity.class}, {R.id.tv_collect_num, CollectActivity.class},
                {R.id.tv_history_title, HistoryActivity.class}, {R.id.fl_complete_info, CompletePersonInfoActivity.class},
                {R.id.cl_login, PersonalInfoActivity.class}};
        // Each click is checked before the next, so every intent read belongs to its own click.
        for (Object[] e : entries) {
            tab.getView().findViewById((Integer) e[0]).performClick();
            assertEquals(((Class<?>) e[1]).getName(), started());
        }
        LoginAndOutUtil.logout();
        // Logout reaches the tab asynchronously; the wait confirms the header switches back.
        waitUntil("the logged-out header", () -> tab.getView().findViewById(R.id.cl_un_login).getVisibility() == View.VISIBLE);
    }

    /** Followed businesses (unfollow by long press) and users (unfollow, follow again, open the homepage). */
    @Test
    public void follows() throws Exception {
        String token = login("13800000001").getToken();
        AttentionActivity follows = start(AttentionActivity.class, new Intent(CommonApplication.getInstance(), AttentionActivity.class));
        ViewPager pager = follows.findViewById(R.id.view_pager);
        // Page 0 of the pager holds followed businesses and page 1 followed users, taken by index
        // from the adapter.
        View business = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        View users = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertTrue(rows(waitRows(business)).contains("川香火锅"));
        // A long press on a business row asks to unfollow; confirming it empties the list.
        row(list(business, R.id.rlv_list), 0).performLongClick();
        confirm(follows);
        waitUntil("the business unfollowed", () -> list(business, R.id.rlv_list).getAdapter().getItemCount() == 0);
        // The server side is checked too: term=1 is the business follow list, which must now be
        // empty.
        assertEquals(0, serverGet("api/user/follow?term=1&token=" + token).getAsJsonObject("list").getAsJsonArray("data").size());

        RecyclerView userList = waitRows(users);
        assertTrue(rows(userList).contains("老李说加盟|"));
        // Each tap on the row's attention button toggles the follow. The first reply shows the
        // unfollowed label, the second the followed one, and each wait reads the label after its
        // reply.
        for (String state : new String[]{"+ 关注", "已关注"}) {
            tapRow(users, R.id.rlv_list, 0, R.id.tv_attention);
            waitUntil(state, () -> state.equals(text(row(userList, 0), R.id.tv_attention)));
        }
        // A tap on the row itself, rather than its button, opens that user's homepage.
        row(userList, 0).performClick();
        assertEquals(HomepageActivity.class.getName(), started());
    }

    /**
     * Returns the page's list only after its first row is laid out. row keeps waiting until item 0
     * exists, so the list has loaded at least one item.
     */
    private static RecyclerView waitRows(View page) {
        RecyclerView list = list(page, R.id.rlv_list);
        row(list, 0);
        return list;
    }

    /** The collection: edit mode, select one, select all and none, delete two after confirming. */
    @Test
    public void collection() throws Exception {
        String token = login("13800000001").getToken();
        // Two more collected items, term 3 and term 2, join the user's existing one, giving three
        // rows in all.
        serverPost("api/pocket/collect?token=" + token, "term=3&term_id=6&has_pocket=1");
        serverPost("api/pocket/collect?token=" + token, "term=2&term_id=1&has_pocket=1");
        CollectActivity collect = start(CollectActivity.class, new Intent(CommonApplication.getInstance(), CollectActivity.class));
        RecyclerView list = list(collect.getWindow().getDecorView(), R.id.rv_collect);
        // Waits for row 2 so all three items are loaded before any count is checked.
        row(list, 2);
        // The title bar's right view switches the list into edit mode, which shows the edit bar.
        View edit = ((com.quaneno.project.view.TitleBar) collect.findViewById(R.id.tb_bar)).getRightView();
        edit.performClick();
        assertEquals(View.VISIBLE, collect.findViewById(R.id.fl_edit).getVisibility());
        row(list, 0).performClick();
        // The delete label shows how many rows are selected. One tapped row gives (1), select all
        // gives (3), and select all again clears to (0).
        assertEquals("(1)", text(collect, R.id.tv_delete));
        collect.findViewById(R.id.ll_select_all).performClick();
        assertEquals("(3)", text(collect, R.id.tv_delete));
        collect.findViewById(R.id.ll_select_all).performClick();
        assertEquals("(0)", text(collect, R.id.tv_delete));
        // Two of the three rows are selected, then deleted after confirmation, which leaves one
        // row and closes edit mode.
        row(list, 0).performClick();
        row(list, 1).performClick();
        collect.findViewById(R.id.ll_delete).performClick();
        confirm(collect);
        waitUntil("two deleted", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, collect.findViewById(R.id.fl_edit).getVisibility());
        // The server must also hold one collected item after the delete.
        assertEquals(1, serverGet("api/user/collect?token=" + token).getAsJsonObject("list").getAsJsonArray("data").size());
    }

    /** Browsing history lists the visited items and clears after confirming. */
    @Test
    public void history() throws Exception {
        String token = login("13800000001").getToken();
        // Opening project details as this user records each one in the user's browsing history.
        serverGet("api/project/detail?id=1&token=" + token);
        serverGet("api/project/detail?id=3&token=" + token);
        HistoryActivity history = start(HistoryActivity.class, new Intent(CommonApplication.getInstance(), HistoryActivity.class));
        RecyclerView list = list(history.getWindow().getDecorView(), R.id.rv_history);
        // Waits for row 1 so both visits are listed before the texts are read.
        row(list, 1);
        assertTrue(rows(list).startsWith("川香火锅|"));
        history.findViewById(R.id.tv_delete).performClick();
        confirm(history);
        waitUntil("the history cleared", () -> list.getAdapter().getItemCount() == 0);
        // Once the history is empty, the clear control hides.
        assertEquals(View.GONE, history.findViewById(R.id.tv_delete).getVisibility());
    }

    /** My comments with what they were written on; a tap opens it. */
    @Test
    public void comments() {
        login("13800000001");
        MyCommentActivity comments = start(MyCommentActivity.class, new Intent(CommonApplication.getInstance(), MyCommentActivity.class));
        RecyclerView list = list(comments.getWindow().getDecorView(), R.id.recycler_view);
        // Row 0 must be laid out before it can be tapped and its texts read.
        row(list, 0).performClick();
        assertTrue(rows(list).startsWith("看起来很专业|"));
        // Only that the tap started some component is checked, not which screen it was.
        assertTrue(nextIntent().getComponent() != null);
    }

    /** My Q&A: an answer shown on tap, no answer said so, an offline project refused, an online one opened. */
    @Test
    public void questionsAndAnswers() {
        String token = login("13800000001").getToken();
        // Adds an unanswered question. In the stub data it lists as row 0, on an offline project,
        // while row 2 is an answered question.
        serverPost("api/project/ask?token=" + token, "project_id=6&company_id=3&question=" + "还在招商吗");
        MyQuestionAnswerActivity qa = start(MyQuestionAnswerActivity.class, new Intent(CommonApplication.getInstance(), MyQuestionAnswerActivity.class));
        RecyclerView list = list(qa.getWindow().getDecorView(), R.id.recycler_view);
        View offline = row(list, 0), answered = row(list, 2);
        assertEquals("暂无回答", text(offline, R.id.tv_watch_ask));
        // An answer stays hidden until its watch control is tapped.
        assertEquals(View.GONE, answered.findViewById(R.id.tv_ask).getVisibility());
        answered.findViewById(R.id.tv_watch_ask).performClick();
        assertEquals(View.VISIBLE, answered.findViewById(R.id.tv_ask).getVisibility());
        offline.findViewById(R.id.cl_top).performClick();
        // Tapping the top of an offline project's row only shows a toast and does not open the
        // project.
        assertEquals("项目已下线", ShadowToast.getTextOfLatestToast());
        answered.findViewById(R.id.cl_top).performClick();
        assertTrue(nextIntent().getComponent() != null);
    }

    /** A user's homepage by its route: header, news by day, unfollow from the header, share. */
    @Test
    public void homepage() throws Exception {
        String token = login("13800000001").getToken();
        // The homepage data URL has its own query string, so it is URL-encoded inside the route's
        // url parameter.
        RouteManager.route("action://route/homepage?url=" + URLEncoder.encode(StubServer.shared().baseUrl() + "api/user/home?id=3", "UTF-8"));
        HomepageActivity home = nextActivity(HomepageActivity.class);
        RecyclerView list = list(home.getWindow().getDecorView(), R.id.rv_user_news);
        // Row 0 of the news list is the user header, and news items follow from row 1.
        View header = row(list, 0);
        assertEquals("老李说加盟", text(header, R.id.tv_title));
        // The logged-in user already follows user 3, so the header button starts out as followed.
        assertEquals("已关注", text(header, R.id.btn_attention));
        row(list, 1);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_datetime).getVisibility());
        // pulled to refresh, the first day keeps its date header
        Object shown = ((HomePageAdapter) list.getAdapter()).getDataList().get(0);
        layout(list);
        // Lays out the list, then drags it by 600 to pull it to refresh.
        drag(home.findViewById(R.id.rv_user_news), 600);
        waitUntil("the refreshed news", () -> ((HomePageAdapter) list.getAdapter()).getDataList().get(0) != shown);
        // After the refresh, row 1, the first news item, still shows its date header.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_datetime).getVisibility());
        header.findViewById(R.id.btn_attention).performClick();
        waitUntil("unfollowed", () -> "+ 关注".equals(text(header, R.id.btn_attention)));
        // The unfollow must reach the server: user 3's homepage for this token reports is_follow
        // false.
        assertFalse(serverGet("api/user/home?id=3&token=" + token).getAsJsonObject("follow_action").get("is_follow").getAsBoolean());
        home.findViewById(R.id.iv_share).performClick();
        // The share icon opens the share sheet; dialog waits until it shows.
        dialog(home, ShareDialog.class);
    }

    /** Settings: cache size and clearing, rate, about, help, change phone, logout. */
    @Test
    public void settings() throws Exception {
        login("13800000001");
        // Writes 1024 × 1024 zero bytes into the app cache dir, so the cache label, in megabytes
        // as its cleared value 0.00M shows, starts with 1.0.
        File cached = new File(CommonApplication.getInstance().getCacheDir(), "big");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        SettingsActivity settings = start(SettingsActivity.class, new Intent(CommonApplication.getInstance(), SettingsActivity.class));
        assertTrue(text(settings, R.id.tv_cache).startsWith("1.0"));
        settings.findViewById(R.id.ll_clear_cache).performClick();
        confirm(settings);
        // Clearing deletes the file itself and resets the label to 0.00M.
        assertFalse(cached.exists());
        assertEquals("0.00M", text(settings, R.id.tv_cache));
        settings.findViewById(R.id.tv_market).performClick();
        // Rating opens the market details URI for the app's own package.
        assertEquals("market://details?id=" + settings.getPackageName(), nextIntent().getDataString());
        Object[][] rows = {{R.id.tv_about_us, AboutUsActivity.class}, {R.id.tv_help, HelpActivity.class}, {R.id.ll_phone, ChangeMobileActivity.class}};
        for (Object[] r : rows) {
            settings.findViewById((Integer) r[0]).performClick();
            assertEquals(((Class<?>) r[1]).getName(), started());
        }
        settings.findViewById(R.id.tv_logout).performClick();
        confirm(settings);
        // Confirming logout finishes the settings screen; the wait polls isFinishing.
        waitUntil("the logout", settings::isFinishing);
        // Either a null or an empty token counts as logged out.
        assertTrue(DBService.getToken() == null || DBService.getToken().isEmpty());
        // A fresh settings screen opened while logged out hides the logout and phone rows.
        SettingsActivity out = start(SettingsActivity.class, new Intent(CommonApplication.getInstance(), SettingsActivity.class));
        assertEquals(View.GONE, out.findViewById(R.id.tv_logout).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.ll_phone).getVisibility());
    }

    /** Help: the FAQ page, then feedback: empty and over 100 characters refused, then sent. */
    @Test
    public void helpAndFeedback() {
        login("13800000001");
        HelpActivity help = start(HelpActivity.class, new Intent(CommonApplication.getInstance(), HelpActivity.class));
        // The help screen first shows the FAQ, whose texts include this question.
        assertTrue(rows(help.findViewById(R.id.fl_container)).contains("如何登录？|"));
        help.findViewById(R.id.rb_suggestion).performClick();
        // Runs the main looper's queued work so the suggestion form is in place before typing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StringBuilder tooLong = new StringBuilder();
        // 101 characters, one more than the 100-character limit.
        for (int i = 0; i < 101; i++) tooLong.append('字');
        // Pairs of typed input and the toast it must give: empty content, then too-long content.
        // Neither is sent.
        for (String[] c : new String[][]{{"", "请填写反馈意见"}, {tooLong.toString(), "最多可以输入100字"}}) {
            type(help, R.id.et_content, c[0]);
            help.findViewById(R.id.tv_submit).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A bug report with content and contact details is sent; success shows a toast and closes
        // the screen.
        help.findViewById(R.id.rb_bug).performClick();
        type(help, R.id.et_content, "收藏页偶尔打不开");
        type(help, R.id.et_ways, "13800000001");
        help.findViewById(R.id.tv_submit).performClick();
        waitUntil("the feedback sent", () -> "发送成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(help.isFinishing());
    }

    /** About us: version, the hotline dialog dialling, the agreement page. */
    @Test
    public void aboutUs() {
        AboutUsActivity about = start(AboutUsActivity.class, new Intent(CommonApplication.getInstance(), AboutUsActivity.class));
        assertEquals("版本号：1.0.0", text(about, R.id.tv_version));
        about.findViewById(R.id.tv_phone_value).performClick();
        View call = dialog(about, PhoneCallDialog.class).findViewById(R.id.btn_phone_call);
        // The dialog's call button shows the hotline number with its spaces.
        assertEquals("呼叫 400 123 4567", ((android.widget.TextView) call).getText().toString());
        call.performClick();
        Intent dial = nextIntent();
        // The call button starts ACTION_DIAL with a tel: URI, which opens the dialer without
        // placing the call.
        assertEquals(Intent.ACTION_DIAL + " tel:400 123 4567", dial.getAction() + " " + dial.getDataString());
        about.findViewById(R.id.tv_user_deal).performClick();
        // The agreement opens through a route action whose url is the stub server's agreement
        // page.
        assertTrue(nextIntent().getStringExtra("action").contains("url=" + StubServer.shared().baseUrl() + "customweb/auth/agreement"));
    }

    /** The service sheet from the me tab: chat with the official adviser of the app settings, or dial the hotline. */
    @Test
    public void serviceSheet() {
        // No login is made, so the tab stays logged out for this whole test.
        PersonalFragment tab = meTab();
        tab.getView().findViewById(R.id.fl_client).performClick();
        // The sheet's left entry starts chat, with the target carried in the intent's chat_bean
        // extra.
        dialog(tab.getActivity(), ServiceClientDialog.class).findViewById(R.id.tv_left).performClick();
        Intent chatRequest = nextIntent();
        MessageInfoBean chat = chatRequest.getParcelableExtra("chat_bean");
        // The chat target comes from the app settings' official adviser: user u1, project 0 and
        // its nickname.
        assertEquals("u1|0|小渠帮帮", chat.getUser() + "|" + chat.getProjectId() + "|" + chat.getNickname());
        // logged out, the chat screen opens empty and stays open
        ChatActivity screen = start(ChatActivity.class, chatRequest);
        shadowOf(Looper.getMainLooper()).idle();
        // Pauses and resumes the chat screen to check it stays open without a login after a resume
        // too.
        pauseAndResume(screen);
        assertEquals("小渠帮帮", text(screen, R.id.tool_bar_middle));
        assertFalse(screen.isFinishing());
        tab.getView().findViewById(R.id.fl_client).performClick();
        dialog(tab.getActivity(), ServiceClientDialog.class).findViewById(R.id.tv_right).performClick();
        // The sheet's right entry dials the hotline from the app settings.
        assertEquals("tel:400 000 0000", nextIntent().getDataString());
    }

    /** The leave-message list, as written: four placeholder rows. */
    @Test
    public void leaveMessages() {
        LeaveMessageActivity messages = start(LeaveMessageActivity.class, new Intent(CommonApplication.getInstance(), LeaveMessageActivity.class));
        RecyclerView list = list(messages.getWindow().getDecorView(), R.id.recycler_view);
        // Waits for row 3 so the adapter's count is read only after all four rows are bound.
        row(list, 3);
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
