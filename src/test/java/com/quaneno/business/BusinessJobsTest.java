/*
 * Robolectric tests for the business screens against the shared StubServer. Most tests log in if
 * needed, open a screen through RouteManager with a url pointing at the stub, pass a condition to
 * waitUntil until the expected text shows, then click and assert on the next intent, the latest
 * toast or dialog, or the changed view text. The helpers read the view tree as text (texts, text,
 * find, collect), climb to a clickable row (click), pick out chat launches (nextChat) and fetch
 * dialog fragments' dialogs (dialog). The stub's data and the static IM connection are shared
 * across tests, so each test restores or disconnects what it changes.
 */
package com.quaneno.business;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaneno.business.adapter.SummarizeMainAdapter;
import com.quaneno.business.bean.VideoBaseBean;
import com.quaneno.business.ui.activity.SumariceGoldAdvisorActivity;
import com.quaneno.business.ui.activity.SumariceVideoInfoMationActivity;
import com.quaneno.business.ui.activity.SummariceConsultationDetailsActivity;
import com.quaneno.business.ui.activity.SummariceCorporateInformationActivity;
import com.quaneno.business.ui.activity.SummariceFranchiseeSaysActivity;
import com.quaneno.business.ui.activity.SummariceGuestReviewsActivity;
import com.quaneno.business.ui.activity.SummarizeActivity;
import com.quaneno.business.ui.fragment.BusinessSummariceFragment;
import com.quaneno.business.ui.fragment.FreeTelFragment;
import com.quaneno.business.ui.view.LoginDiaLog;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.bean.CommonBean;
import com.quaneno.commonlib.bean.ListBean;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.imlib.im.IMService;
import com.quaneno.imlib.im.InstantMessaging;
import com.quaneno.project.bean.MessageInfoBean;
import com.quaneno.project.db.DBService;
import com.quaneno.project.dialog.ShareDialog;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.ui.LargerImageActivity;
import com.quaneno.project.view.TitleBar;
import com.quaneno.stubserver.StubServer;
import com.quaneno.testsupport.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The business module's jobs, from the business tab or a route, against the stub server.
 */
public class BusinessJobsTest extends AppTestBase {

    private static String route(String route, String serverPath) throws Exception {
        return "action://route/" + route + "?url=" + URLEncoder.encode(StubServer.shared().baseUrl() + serverPath, "UTF-8");
    }

    private static <T extends FragmentActivity> T open(Class<T> cls, String route, String serverPath) throws Exception {
        RouteManager.route(route(route, serverPath));
        // The route must start an activity of cls; nextActivity is handed that class.
        return nextActivity(cls);
    }

    /** The shown texts under v, one per line, after a layout. */
    private static String texts(View v) {
        // Lays v out first, so rows bound since the last pass are part of the walk.
        layout(v);
        return collect(v, new StringBuilder()).toString();
    }

    private static StringBuilder collect(View v, StringBuilder b) {
        // Pre-order walk; EditText and Button count as TextViews, and isShown skips views whose
        // own or any ancestor's visibility hides them.
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('\n');
        // The ViewGroup test sits in the loop condition, so leaves run zero iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        return b;
    }

    /** The first shown TextView under v whose text starts with this (ignoring white space). */
    private static TextView text(View v, String text) {
        layout(v);
        TextView found = find(v, text);
        // Fails the test with the message "no " plus the text when nothing matches.
        assertTrue("no " + text, found != null);
        return found;
    }

    private static TextView find(View v, String text) {
        // Only the view's text has spaces and non-breaking spaces stripped, so the argument must
        // be given without them; startsWith means a prefix of the row's text is enough.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().replaceAll("[\\s\u00a0]", "").startsWith(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            // The first match in pre-order wins, so an earlier duplicate hides later ones.
            if (t != null) return t;
        }
        return null;
    }

    /** Clicks v or, if it has no listener, the nearest parent that has one (a list row). */
    private static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Some ancestor must have a click listener; otherwise the walk passes the last View and
        // the cast of the view root fails.
        v.performClick();
    }

    private static void waitForText(View v, String text) {
        // Only spaces and non-breaking spaces are removed, not the newlines texts puts between
        // views, so the wanted text must sit inside one TextView.
        waitUntil(text, () -> texts(v).replaceAll("[ \u00a0]", "").contains(text));
    }

    /** The chat screen is started with the chat link's bean; returns its type (1 plan, 2 info, 3 greeting). */
    private static MessageInfoBean nextChat() {
        Intent chat = nextIntent();
        // Compared by class name because the chat activity class is not referenced from this test.
        assertEquals("com.quaneno.message.release.ui.activity.ChatActivity", chat.getComponent().getClassName());
        // The whole bean comes back, so callers can check its type, address or nickname.
        return chat.getParcelableExtra("chat_bean");
    }

    /** The dialog of the dialog fragment of this class that the activity shows. */
    private static Dialog dialog(FragmentActivity activity, Class<? extends DialogFragment> cls) {
        // A one-element array lets the lambda store what it found.
        DialogFragment[] shown = new DialogFragment[1];
        waitUntil(cls.getSimpleName(), () -> {
            // If several fragments match, the last one in the manager's list wins.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) shown[0] = (DialogFragment) f;
            // Waits for both the fragment and its created dialog, since the dialog exists only
            // after the fragment is shown.
            return shown[0] != null && shown[0].getDialog() != null;
        });
        return shown[0].getDialog();
    }

    private static SummarizeActivity projectDetail() throws Exception {
        SummarizeActivity activity = open(SummarizeActivity.class, "projectDetail", "api/project/detail?id=1");
        // The bottom bar turning visible is the signal that the detail data has bound.
        waitUntil("the detail", () -> activity.findViewById(R.id.bottom_view).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static View tab(SummarizeActivity activity, int i) {
        // The fragment's view is null until the pager has created that page.
        return ((SummarizeMainAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(i).getView();
    }

    /** The business tab lists channels, guides, section titles and project cards, pages on, and its search bar routes to business search. */
    @Test
    public void businessHomeTab() {
        FragmentActivity host = start(FragmentActivity.class, new Intent(CommonApplication.getInstance(), FragmentActivity.class));
        Fragment tab = (Fragment) ARouter.getInstance().build("/business/fragment/business").navigation();
        // commitNow adds the fragment synchronously, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RefreshListView list = tab.getView().findViewById(R.id.recycler_view);
        waitForText(list, "热门项目");
        String shown = texts(list);
        for (String s : new String[]{"特色美食", "潮流饮品", "蜜语奶茶", "净衣坊洗衣", "精选视频"}) assertTrue(s, shown.contains(s));
        // The first page holds 10 rows; the upward drag below loads a second page that brings the
        // count to 14.
        assertEquals(10, list.getAdapter().getCount());
        layout(list);
        drag(list, -600);
        waitUntil("the next page", () -> list.getAdapter().getCount() == 14);
        assertTrue(texts(list).contains("火锅底料是怎样炒成的"));
        drag(list, 600);
        // Dragging down refreshes the list, replacing the loaded pages with the first page of 10.
        waitUntil("the first page again", () -> list.getAdapter().getCount() == 10);

        layout(list);
        // Layout again so the guide view bound after the refresh can be found and clicked.
        list.findViewById(R.id.iv_step_one).performClick();
        assertTrue(nextIntent().getStringExtra("action").contains("guide1"));
        click(text(list, "潮流饮品"));
        // The from extra tells entry points apart: "3" after a channel click, "2" from the search
        // bar.
        assertEquals("3", nextIntent().getStringExtra("from"));
        tab.getView().findViewById(R.id.tv_search_bar).performClick();
        assertEquals("2", nextIntent().getStringExtra("from"));
    }

    /** The project detail's summary cards of every tpl lead to the gallery, video, Q&A (asking needs login) and dynamics tabs. */
    @Test
    public void projectDetailCardsAndTabs() throws Exception {
        SummarizeActivity activity = projectDetail();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager has five tabs, 0 to 4, and index 3 is the Q&A tab used below.
        assertEquals("问答", pager.getAdapter().getPageTitle(3));
        String summary = texts(tab(activity, 0));
        for (String card : new String[]{"1/2", "单店加盟", "6个月", "主营", "来源:蜜语奶茶", "郑州甜蜜饮品管理有限公司", "2026年开店计划",
                "QD0001", "郑州二七店 张女士", "热门问答（2）", "王经理", "来自大众点评"}) {
            assertTrue(card, summary.contains(card));
        }
        text(tab(activity, 0), "查看全部问答").performClick();
        assertEquals(3, pager.getCurrentItem());
        // On a tab other than the first, the back key returns to tab 0 instead of finishing the
        // screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());

        // a videos card with no video binds without its player
        MultiItemViewAdapter cards = ((BusinessSummariceFragment) ((SummarizeMainAdapter) pager.getAdapter()).getItem(0)).getMultiItemViewAdapter();
        // Emptying every video card's list rebinds the summary with a videos card that has nothing
        // to play; the layout call makes the bind run.
        for (Object card : cards.getDataList()) if (card instanceof VideoBaseBean) ((VideoBaseBean) card).data = new ArrayList<>();
        cards.notifyDataSetChanged();
        layout(tab(activity, 0));

        waitForText(tab(activity, 1), "产品实拍(3)");
        assertTrue(texts(tab(activity, 1)).contains("全部(6)"));
        waitForText(tab(activity, 2), "蜜语奶茶制作全过程");
        waitForText(tab(activity, 4), "奶茶店选址的五个要点");
        // Tab 3 is waited for last because the asking flow below uses it.
        waitForText(tab(activity, 3), "加盟费多少？");

        tab(activity, 3).findViewById(R.id.ll_answer).performClick();
        // No dialog has been shown in this test yet, so a null latest dialog means the logged-out
        // click opened none.
        assertNull(ShadowDialog.getLatestDialog());
        login("13800000001");
        tab(activity, 3).findViewById(R.id.ll_answer).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.comment_content)).setText("店面要多大？");
        ask.findViewById(R.id.comment_submit).performClick();
        // The success toast arrives after the stub answers, so it is waited for rather than
        // asserted at once.
        waitUntil("the answer to asking", () -> "提问成功，请等待顾问回答".equals(ShadowToast.getTextOfLatestToast()));

        // a navigation entry of a kind the app has no page for gets no tab; tabs are still chosen by name
        ListBean loaded = ReflectionHelpers.getField(activity, "bean");
        ListBean.NavigationAction unknown = new ListBean.NavigationAction();
        unknown.name = "直播";
        // Inserted at index 0, so it would shift every tab index by one if it were given a page.
        loaded.navigation.add(0, unknown);
        activity.onSuccess(loaded);
        assertEquals(5, pager.getAdapter().getCount());
        activity.chooseItem("问答");
        // Choosing by title still finds Q&A at 3, showing that the unknown entry took no slot.
        assertEquals(3, pager.getCurrentItem());
    }

    /** Follow, get info and quick consult from the bottom bar, booking a plan from its card, and sharing (reported to the server). */
    @Test
    public void projectDetailActions() throws Exception {
        // Granted before any screen opens, so the share steps later in this test run with the
        // permission already held.
        shadowOf(CommonApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("13800000001");
        // share before the detail has loaded (here its load failed) does nothing
        SummarizeActivity failed = open(SummarizeActivity.class, "projectDetail", "api/project/detail?id=999");
        waitUntil("the failed load", () -> failed.findViewById(R.id.tv_description).isShown());
        ((TitleBar) failed.findViewById(R.id.tb_summarize_titlebar)).getRightView().performClick();
        SummarizeActivity activity = projectDetail();
        TextView follow = activity.findViewById(R.id.tv_guanzhu);
        assertEquals("关注", follow.getText().toString());
        activity.findViewById(R.id.ll_zongshu_guanzhu).performClick();
        // Each click toggles the follow state once the server answers, so both directions are
        // waited for.
        waitUntil("followed", () -> "已关注".equals(follow.getText().toString()));
        activity.findViewById(R.id.ll_zongshu_guanzhu).performClick();
        waitUntil("unfollowed", () -> "关注".equals(follow.getText().toString()));
        // a follow the server refuses (its project is gone) leaves the project unfollowed
        ((ListBean) ReflectionHelpers.getField(activity, "bean")).footer.follow_action.term_id = 999;
        activity.findViewById(R.id.ll_zongshu_guanzhu).performClick();
        waitUntil("the refusal", () -> "关注的对象不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", follow.getText().toString());

        activity.findViewById(R.id.tv_get_info).performClick();
        // Each action starts a chat whose bean type marks the action.
        assertEquals("2", nextChat().getType());
        activity.findViewById(R.id.tv_fast_zixun).performClick();
        assertEquals("3", nextChat().getType());
        text(tab(activity, 0), "立即预约").performClick();
        MessageInfoBean plan = nextChat();
        assertEquals("1", plan.getType());
        // The booked plan's chat bean carries the region shown on the plan card.
        assertEquals("华北", plan.getAddress());

        ((TitleBar) activity.findViewById(R.id.tb_summarize_titlebar)).getRightView().performClick();
        // ll_wx_hy is clicked on the share dialog shown for this activity only, not for the failed
        // one opened earlier.
        dialog(activity, ShareDialog.class).findViewById(R.id.ll_wx_hy).performClick();
        waitUntil("the share report", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logged out, get info opens the inline login: code, login, the user saved, chat started, then the info chat. */
    @Test
    public void inlineLoginDialog() throws Exception {
        SummarizeActivity activity = projectDetail();
        activity.findViewById(R.id.tv_get_info).performClick();
        Dialog dialog = dialog(activity, LoginDiaLog.class);
        ((EditText) dialog.findViewById(R.id.et_num)).setText("13800000004");
        TextView code = dialog.findViewById(R.id.tv_rand_code);
        code.performClick();
        // A pending code disables the button and shows a countdown whose text ends in "s".
        waitUntil("the countdown", () -> !code.isEnabled() && code.getText().toString().endsWith("s"));
        ((EditText) dialog.findViewById(R.id.et_rand_code)).setText(StubServer.shared().smsCode("13800000004"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The finally block closes the IM connection even if an assertion fails, since the static
        // connection would otherwise carry into later tests.
        try {
            assertEquals("2", nextChat().getType());
            String chatUser = DBService.getUser().getOpenfire_username();
            assertFalse(DBService.getToken().isEmpty());
            waitUntil("chat logged in", () -> IMService.mConnection != null && IMService.mConnection.isAuthenticated()
                    && IMService.mConnection.getUser().toString().startsWith(chatUser + "@"));
        } finally {
            InstantMessaging.with().disconnect();
        }
    }

    /** The gold advisors list, chat with one, and a free call-back (a wrong number is refused). */
    @Test
    public void goldAdvisors() throws Exception {
        login("13800000001");
        SumariceGoldAdvisorActivity activity = open(SumariceGoldAdvisorActivity.class, "bestConsult", "api/project/advisers?id=1");
        RefreshListView list = activity.findViewById(R.id.rv_summarice_video_list);
        waitForText(list, "赵顾问");
        assertTrue(texts(list).contains("让每位加盟商都赚钱"));
        text(list, "在线咨询").performClick();
        assertEquals("王经理", nextChat().getNickname());

        text(list, "免费通话").performClick();
        Dialog call = dialog(activity, FreeTelFragment.class);
        EditText phone = call.findViewById(R.id.et_num);
        // A number starting with 2 fails the format check; the toast is asserted without waiting,
        // so the check is made before any request.
        phone.setText("23800001111");
        call.findViewById(R.id.tv_confirm).performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        phone.setText("13800001111");
        call.findViewById(R.id.tv_confirm).performClick();
        TextView title = call.findViewById(R.id.tv_title);
        // The dialog's title changes only after the stub accepts the call-back.
        waitUntil("the call-back", () -> "呼叫成功".equals(title.getText().toString()));
        assertEquals("提交成功，王经理将尽快给您回电", ((TextView) call.findViewById(R.id.tv_call_state)).getText().toString());
    }

    /** Franchisee says (an image grid) and guest reviews (a single image) open their images. */
    @Test
    public void franchiseeSaysAndGuestReviews() throws Exception {
        SummariceFranchiseeSaysActivity says = open(SummariceFranchiseeSaysActivity.class, "businessSay", "api/project/merch?id=1");
        RefreshListView merch = says.findViewById(R.id.rv_summarice_franch_says_list);
        waitForText(merch, "开业三个月回本，总部培训很到位。");
        layout(merch);
        ((ViewGroup) merch.findViewById(R.id.rv_recycle_franch_says)).getChildAt(1).performClick();
        Intent images = nextIntent();
        assertEquals(LargerImageActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(2, images.getParcelableArrayListExtra("imageList").size());
        assertEquals(1, images.getIntExtra("current_position", -1));

        SummariceGuestReviewsActivity reviews = open(SummariceGuestReviewsActivity.class, "dinerSay", "api/project/dianping?id=1");
        RefreshListView diners = reviews.findViewById(R.id.rv_summarice_guest_reviews_list);
        waitForText(diners, "杨枝甘露很好喝，甜度刚好。");
        layout(diners);
        diners.findViewById(R.id.iv_single_img).performClick();
        // A review with a single image opens the viewer with a list of one.
        assertEquals(1, nextIntent().getParcelableArrayListExtra("imageList").size());
    }

    /** Corporate info and its project list, whose rows open the project detail. */
    @Test
    public void corporateInfo() throws Exception {
        SummariceCorporateInformationActivity activity = open(SummariceCorporateInformationActivity.class, "enterpriseInfo", "api/company/info?id=1");
        View page = activity.findViewById(R.id.ll_all_project);
        // Searches the whole window, not only the project list, for the company details.
        waitForText(page.getRootView(), "河南省郑州市金水区花园路1号");
        String shown = texts(page.getRootView());
        assertTrue(shown.contains("郑州甜蜜饮品管理有限公司"));
        assertTrue(shown.contains("企业全部项目(2)"));
        // The text view has no listener of its own, so click climbs to the project row.
        click(text(page, "蜜语奶茶"));
        assertTrue(nextIntent().getStringExtra("url").endsWith("api/project/detail?id=1"));
    }

    /** The video detail's content, comments (writing one), collect, like and follow. */
    @Test
    public void videoDetail() throws Exception {
        login("13800000004");
        SumariceVideoInfoMationActivity activity = open(SumariceVideoInfoMationActivity.class, "videoDetail", "api/content/detail?id=6");
        RefreshListView list = activity.findViewById(R.id.rv_summarice_video_info_list);
        waitForText(list, "看起来很专业");
        String shown = texts(list);
        assertTrue(shown.contains("蜜语奶茶制作全过程"));
        assertTrue(shown.contains("评论(1)"));

        TextView collect = activity.findViewById(R.id.tv_collect), star = activity.findViewById(R.id.tv_star);
        collect.performClick();
        waitUntil("collected", () -> "已收藏".equals(collect.getText().toString()));
        // The count before liking is 1, and it goes to 2 once the like is accepted.
        assertEquals("1赞", star.getText().toString());
        star.performClick();
        waitUntil("liked", star::isSelected);
        assertEquals("2赞", star.getText().toString());
        text(list, "关注").performClick();
        waitUntil("followed", () -> texts(list).contains("已关注"));

        activity.findViewById(R.id.tv_write_comment).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.comment_content)).setText("学到了");
        write.findViewById(R.id.comment_submit).performClick();
        waitForText(list, "学到了");
        // The comment count in the list rises with the new comment.
        assertTrue(texts(list).contains("评论(2)"));
    }

    /** The consult detail's content page, a comment's replies (answering it and one of its replies) and sharing. */
    @Test
    public void consultDetail() throws Exception {
        shadowOf(CommonApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("13800000004");
        SummariceConsultationDetailsActivity activity = open(SummariceConsultationDetailsActivity.class, "consultDetail", "api/content/detail?id=1");
        RefreshListView list = activity.findViewById(R.id.rv_summarice_video_info_list);
        waitForText(list, "选址真的太重要了");
        // The article body is the WebView's page for the same content id.
        assertTrue(shadowOf((WebView) list.findViewById(R.id.wv_content)).getLastLoadedUrl().endsWith("page/content?id=1"));
        assertTrue(texts(list).contains("同意，人流量是关键"));

        // A comment row's text joins the author name and the comment, so the prefix matches both.
        click(text(list, "老李说加盟：同意，人流量是关键"));
        View panel = activity.findViewById(R.id.ll_reply_detail);
        waitForText(panel, "1条回复");
        activity.findViewById(R.id.tv_reply_input).performClick();
        reply("说得对");
        waitForText(panel, "2条回复");
        // Clicking a reply inside the panel targets that reply, so the next answer is shown as
        // addressed to its author.
        click(text(panel, "老李说加盟：同意，人流量是关键"));
        reply("谢谢");
        waitForText(panel, "新用户回复老李说加盟：谢谢");

        // a collect the server refuses (its content is gone) leaves the content uncollected
        TextView collect = activity.findViewById(R.id.tv_collect);
        assertEquals("收藏", collect.getText().toString());
        // Pointing the collect at content 999 makes the stub refuse it; the label must stay
        // unchanged.
        ReflectionHelpers.<CommonBean>getField(activity, "commonBean").collect_action.term_id = 999;
        collect.performClick();
        waitUntil("the refusal", () -> "收藏的内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", collect.getText().toString());

        activity.findViewById(R.id.iv_share).performClick();
        dialog(activity, ShareDialog.class).findViewById(R.id.ll_wx_hy).performClick();
        waitUntil("the share report", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void reply(String text) {
        // Relies on the comment dialog opened by the caller's last click being the latest dialog
        // shown.
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.comment_content)).setText(text);
        write.findViewById(R.id.comment_submit).performClick();
    }
}
