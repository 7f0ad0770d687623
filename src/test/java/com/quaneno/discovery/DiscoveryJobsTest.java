/*
 * Drives the discovery module through real screens, using `AppTestBase` helpers (`start`,
 * `waitUntil`, `layout`, `drag`, `login`, `serverPost`, `nextActivity`) against the stub server.
 * The private helpers form a navigation chain: `discoveryTab` launches `MainActivity` and returns
 * the first fragment's view, `feeds` finds its pager, `feed` reaches a page's `RefreshListView`,
 * and `items` reads that list's adapter data. Loads are asynchronous, so each test polls with
 * `waitUntil` before it asserts, and it lays out a `RecyclerView` before it reads a row from it.
 */
package com.quaneno.discovery;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.discovery.release.ui.page.BusinessSearchActivity;
import com.quaneno.discovery.release.ui.page.DiscoverySearchActivity;
import com.quaneno.main.MainActivity;
import com.quaneno.project.bean.LoginEvent;
import com.quaneno.project.constant.Constant;
import com.quaneno.project.bean.found.CommonProjectBaseBean;
import com.quaneno.project.bean.found.RefreshAttentionEvent;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.SearchHistoryBean;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.utils.LoginAndOutUtil;
import com.quaneno.testsupport.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discovery module's jobs, from the discovery tab or a search route, against the stub server.
 */
public class DiscoveryJobsTest extends AppTestBase {

    /** The main screen's first tab (the routed discovery fragment), after the first launch's complete-info screen. */
    private static View discoveryTab() {
        // The flag is stored before the activity starts, so `MainActivity` reads it on launch.
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), Constant.FIRST_TIME_OPEN_APP, false);
        MainActivity main = start(MainActivity.class, new Intent(CommonApplication.getInstance(), MainActivity.class));
        return main.getCurrentFragment().getView();
    }

    /**
     * Every call launches a new `MainActivity`.
     */
    private static ViewPager feeds() {
        return discoveryTab().findViewById(R.id.view_pager);
    }

    private static RefreshListView list(Fragment page) {
        return page.getView().findViewById(R.id.refresh_view);
    }

    private static RefreshListView feed(ViewPager pager, int position) {
        // `list` reads the fragment's view, so the page at this position must already have its
        // view.
        return list(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position));
    }

    @SuppressWarnings("unchecked")
    private static List<MultiItemBean> items(RefreshListView list) {
        // Returns an empty list while no adapter is set, so polling conditions can run before the
        // first load.
        return list.getAdapter() == null ? Collections.<MultiItemBean>emptyList() : list.getAdapter().getDataList();
    }

    /** Row i of a list, laid out. */
    private static View row(RecyclerView rv, int i) {
        // `findViewHolderForAdapterPosition` returns null for rows that are not laid out, so
        // layout comes first.
        layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static String title(MultiItemBean item) {
        // The cast holds only for project beans. It is used only on business search results.
        return ((CommonProjectBaseBean) item).getTitle();
    }

    /** Tabs from the settings, each feed from its URL, refresh and load more, a tap routes the item's action. */
    @Test
    public void discoveryTabFeeds() {
        ViewPager pager = feeds();
        // There are four tabs, and the current one is the recommend page at index 1.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        RefreshListView recommend = feed(pager, 1);
        // The first page has 10 items. Dragging up loads more to make 12, and dragging down
        // refreshes back to 10, which shows that a refresh replaces the list rather than appending
        // to it.
        waitUntil("the recommend feed", () -> items(recommend).size() == 10);
        layout(recommend);
        drag(recommend, -600);
        waitUntil("the next page", () -> items(recommend).size() == 12);
        drag(recommend, 600);
        waitUntil("the first page again", () -> items(recommend).size() == 10);
        row(recommend.getRecyclerView(), 0).performClick();
        String next = shadowOf(CommonApplication.getInstance()).getNextStartedActivity().getComponent().getClassName();
        // The target is one of two detail screens, depending on the first item's action.
        assertTrue(next, next.endsWith("ConsultationDetailsActivity") || next.endsWith("VideoInfoMationActivity"));

        // The test selects tab 3 before reading its feed, so that page gets created and loads.
        pager.setCurrentItem(3);
        RefreshListView projects = feed(pager, 3);
        waitUntil("the project feed", () -> items(projects).size() == 6);
        assertEquals("ProjectCycle", items(projects).get(0).getTpl());
    }

    /** Login row when logged out; like, follow and unfollow from the attention feed; empty row when nothing is followed. */
    @Test
    public void attentionFollowAndLike() {
        ViewPager pager = feeds();
        pager.setCurrentItem(0);
        RefreshListView attention = feed(pager, 0);
        waitUntil("the login row", () -> !items(attention).isEmpty());
        assertEquals("AttentionLogin", items(attention).get(0).getTpl());
        assertTrue(row(attention.getRecyclerView(), 0).findViewById(R.id.tv_login).isShown());

        // The returned token is kept so the test can query the server's own state below.
        String token = login("13800000001").getToken();
        // Posting `LoginEvent` makes the attention feed reload with the logged-in account.
        EventBus.getDefault().post(new LoginEvent());
        waitUntil("the followed feed", () -> items(attention).size() > 2);
        row(attention.getRecyclerView(), 0).findViewById(R.id.tv_agree).performClick();
        // Polls the server's attention feed until its first item's `star_action.is_star` is true,
        // which confirms the like click reached the server.
        waitUntil("the like on the server", () -> new JsonParser().parse(serverPost("api/feed/attention?token=" + token, "")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("list").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonObject("star_action").get("is_star").getAsBoolean());

        assertEquals("AttentionRecommend", items(attention).get(1).getTpl());
        // Row 1 holds a nested `RecyclerView` of recommended accounts, each with its own follow
        // button.
        RecyclerView recommended = row(attention.getRecyclerView(), 1).findViewById(R.id.rv_recommend);
        TextView follow = row(recommended, 0).findViewById(R.id.tv_attention);
        follow.performClick();
        // Following changes the button text. Unfollowing is checked through the selected state
        // instead.
        waitUntil("followed", () -> "已关注".equals(follow.getText().toString()));
        follow.performClick();
        waitUntil("unfollowed", () -> !follow.isSelected());
        // other followed items remain, so no empty row comes in
        assertFalse("AttentionEmpty".equals(items(attention).get(0).getTpl()));

        LoginAndOutUtil.logout();
        waitUntil("the login row again", () -> "AttentionLogin".equals(items(attention).get(0).getTpl()));
        // The second account follows nothing, so the feed should show the empty row.
        login("13800000004");
        EventBus.getDefault().post(new LoginEvent());
        waitUntil("the empty row", () -> "AttentionEmpty".equals(items(attention).get(0).getTpl()));
        assertTrue(row(attention.getRecyclerView(), 0).isShown());
        // an unfollow made on another screen keeps a single empty row
        EventBus.getDefault().post(new RefreshAttentionEvent(3L, 4, false));
        // Runs any work the event queued on the main looper before the empty rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("empty rows", 1, items(attention).stream().filter(i -> "AttentionEmpty".equals(i.getTpl())).count());
    }

    /** Search from the discovery tab: hot words, empty keyword, related words, tabbed results, history kept and cleared. */
    @Test
    public void discoverySearch() {
        discoveryTab().findViewById(R.id.tv_search).performClick();
        DiscoverySearchActivity search = nextActivity(DiscoverySearchActivity.class);
        RecyclerView lists = search.findViewById(R.id.rv_search);
        // Row 1 of the search screen's list holds the hot words, and the test expects 8 of them.
        waitUntil("hot words", () -> count(row(lists, 1).findViewById(R.id.rv_hot_search)) == 8);

        EditText box = search.findViewById(R.id.et_search);
        // Searching with an empty box shows a toast and keeps the results pager hidden.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.search_content).getVisibility());

        box.setText("奶");
        RecyclerView related = search.findViewById(R.id.rv_relation);
        waitUntil("related words", () -> related.getVisibility() == View.VISIBLE && count(related) > 0);
        // Tapping a related word fills the box and opens a results pager with 5 tabs.
        row(related, 0).performClick();
        assertEquals("奶茶", box.getText().toString());
        ViewPager results = search.findViewById(R.id.search_content);
        assertEquals(5, results.getAdapter().getCount());
        // Laid out so that the pager attaches its pages before `feed` reads them.
        layout(results);
        waitUntil("results of 奶茶", () -> items(feed(results, 0)).size() == 5);

        box.setText("");
        box.setText("火锅");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // This search gives 3 results, and the history table now holds 2 entries: 奶茶 and 火锅.
        waitUntil("results of 火锅", () -> items(feed(results, 0)).size() == 3);
        assertEquals(2, DBService.getDao(SearchHistoryBean.class).queryBuilder().list().size());

        box.setText("");
        // With the box empty, row 0 shows the history with the newest keyword first.
        RecyclerView history = row(lists, 0).findViewById(R.id.rv_search_history);
        assertEquals("火锅", ((TextView) row(history, 0)).getText().toString());
        // Clearing the history empties both the database table and the history list.
        row(lists, 0).findViewById(R.id.tv_clear_history).performClick();
        assertEquals(0, DBService.getDao(SearchHistoryBean.class).queryBuilder().list().size());
        assertEquals(0, count(row(lists, 0).findViewById(R.id.rv_search_history)));
    }

    /** Business search filtered by industry, sub-industry and investment; the channel mode shows results only, sorted. */
    @Test
    public void businessSearch() {
        // A route with `type=2` opens the business search screen in its normal mode.
        RouteManager.route("action://route/search?type=2");
        BusinessSearchActivity search = nextActivity(BusinessSearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("饮品");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RefreshListView results = search.findViewById(R.id.refresh_view);
        waitUntil("both drinks projects", () -> items(results).size() == 2);

        // The two filter lists are shared by the industry, investment and sort dropdowns, and
        // their contents change with whichever dropdown is open.
        RecyclerView first = search.findViewById(R.id.rv_filter_first), second = search.findViewById(R.id.rv_filter_second);
        search.findViewById(R.id.tv_industry).performClick();
        row(first, 2).performClick(); // 潮流饮品
        row(second, 2).performClick(); // its child 咖啡
        // Choosing the 咖啡 sub-industry narrows the results from 2 to 1, and the industry label
        // shows the child's name.
        waitUntil("咖啡 only", () -> items(results).size() == 1);
        assertEquals("咖啡", ((TextView) search.findViewById(R.id.tv_industry)).getText().toString());
        search.findViewById(R.id.tv_investment).performClick();
        row(first, 3).performClick(); // 5-10万
        // The investment label updates to the chosen range, and the remaining result is 轻咖咖啡.
        waitUntil("5-10万", () -> "5-10万".equals(((TextView) search.findViewById(R.id.tv_investment)).getText().toString()));
        assertEquals("轻咖咖啡", title(items(results).get(0)));

        // `type=3` opens channel mode for `industry_id=1`. The URL-encoded title becomes the
        // industry label, and the search list is hidden.
        RouteManager.route("action://route/search?type=3&industry_id=1&title=%E7%89%B9%E8%89%B2%E7%BE%8E%E9%A3%9F");
        BusinessSearchActivity channel = nextActivity(BusinessSearchActivity.class);
        RefreshListView channelResults = channel.findViewById(R.id.refresh_view);
        waitUntil("the channel's projects", () -> items(channelResults).size() == 2);
        assertEquals(View.GONE, channel.findViewById(R.id.rv_search).getVisibility());
        assertEquals("特色美食", ((TextView) channel.findViewById(R.id.tv_industry)).getText().toString());
        assertEquals("川香火锅", title(items(channelResults).get(0)));
        // Choosing sort option 2 reorders the results so that 钵钵鸡小吃 comes first.
        channel.findViewById(R.id.tv_sort).performClick();
        row(channel.findViewById(R.id.rv_filter_first), 2).performClick(); // 人气最高
        waitUntil("sorted by views", () -> "钵钵鸡小吃".equals(title(items(channelResults).get(0))));
    }
}
