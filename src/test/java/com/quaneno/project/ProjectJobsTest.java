/*
 * Exercises the project module's jobs against the stub server: the app's start-up settings sync
 * and chat login, the web screen and its JS bridge, the share report, the image gallery,
 * login-expiry handling, login-gated actions and routing. Screens are reached through RouteManager
 * actions and picked up with nextActivity, so the route string decides which activity starts and
 * which extras it gets. Asynchronous work is awaited with waitUntil, and results are checked both
 * on screen and through server calls. The private finders locate the web view and the share and
 * expiry dialogs inside a WebActivity.
 */
package com.quaneno.project;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.imlib.im.IMService;
import com.quaneno.personal.release.ui.FastLoginActivity;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.bean.MessageInfoBean;
import com.quaneno.project.constant.STApplication;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.AppSettingBean;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.dialog.NormalDialog;
import com.quaneno.project.dialog.ShareDialog;
import com.quaneno.project.helper.AppSettingHelper;
import com.quaneno.project.jswebview.browse.BridgeWebView;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.manager.VideoPlayManager;
import com.quaneno.project.utils.LoginAndOutUtil;
import com.quaneno.project.network.ProjectCommonModel;
import com.quaneno.project.proxy.ActionLoginProxy;
import com.quaneno.project.ui.LargerImageActivity;
import com.quaneno.project.ui.WebActivity;
import com.quaneno.project.view.TitleBar;
import com.quaneno.stubserver.StubServer;
import com.quaneno.testsupport.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project module's jobs, from a route or the Application, against the stub server.
 */
public class ProjectJobsTest extends AppTestBase {

    /**
     * Stub server root that every path and expected URL here is built on.
     */
    private static String base() {
        return StubServer.shared().baseUrl();
    }

    /**
     * Routes the action and returns the WebActivity that the route started.
     */
    private static WebActivity openWeb(String action) {
        RouteManager.route(action);
        return nextActivity(WebActivity.class);
    }

    /**
     * The full URL is encoded because it sits inside the route's own url parameter. For example,
     * api/web/page?id=help keeps ?id=help as part of the page URL instead of becoming a route
     * parameter.
     */
    private static String webAction(String serverPath) throws Exception {
        return "action://route/web?url=" + URLEncoder.encode(base() + serverPath, "UTF-8");
    }

    /** The asset's settings, then the server's newer ones; push registration binds its token; a start with a stored login starts chat, which logout ends. */
    @Test
    public void configSyncsFromAssetThenServerAndStartsChat() throws Exception {
        // The wait passes only once version 1.0.1 from the server has replaced the settings loaded
        // first.
        waitUntil("server settings", () -> "1.0.1".equals(AppSettingHelper.getAppSettingBean().getVersion()));
        AppSettingBean.CategoryBean.DiscoveryBean discovery = AppSettingHelper.getAppSettingBean().getCategory().getDiscovery();
        // The menu URLs in the server's settings point back at the stub server.
        assertEquals(base() + "api/feed/attention", discovery.getMenu().get(0).getUrl());
        assertEquals("localhost", AppSettingHelper.getAppSettingBean().getIm().getAuthorized().getHost());
        // Push registration is done once the device_token preference holds anything other than its
        // default.
        waitUntil("device token bound", () -> !"".equals(SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "device_token", "")));

        // The app starting again with a stored login starts chat with the login's account.
        User user = login("13800000003");
        // Resets ARouter, then reruns the main-process initialisation, as on a fresh start with a
        // login already stored.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ((STApplication) CommonApplication.getInstance()).initInMainProcess();
        // Chat must authenticate as the stored user's openfire username at the settings' host,
        // localhost.
        waitUntil("chat login", () -> IMService.mConnection != null && IMService.mConnection.isAuthenticated()
                && IMService.mConnection.getUser().toString().startsWith(user.getOpenfire_username() + "@localhost"));
        // Logging out ends chat.
        LoginAndOutUtil.logout();
        waitUntil("chat logout", () -> !IMService.mConnection.isConnected());
    }

    /** A web page by its url (isHtml) and by its WebBean; the JS bridge's close and chat. */
    @Test
    public void webPageAndBridge() throws Exception {
        // With isHtml the url is loaded directly, and the loaded URL gets a channel parameter
        // appended.
        WebActivity html = openWeb("action://route/web?url=" + base() + "customweb/auth/agreement&isHtml=1&ishideRightView=1");
        ShadowWebView page = shadowOf(web(html));
        assertTrue(page.getLastLoadedUrl().startsWith(base() + "customweb/auth/agreement?channel="));
        page.getWebViewClient().shouldOverrideUrlLoading(web(html), "yy://message/%7B%22handlerName%22%3A%22close%22%7D");
        assertTrue(html.isFinishing());

        login("13800000001");
        // Without isHtml, the url returns a WebBean, and the page loaded is the one the WebBean
        // names.
        WebActivity fetched = openWeb(webAction("api/web/page?id=help"));
        // String.valueOf turns a null URL, before anything loads, into "null" so the wait keeps
        // polling instead of throwing.
        waitUntil("the WebBean's page", () -> String.valueOf(shadowOf(web(fetched)).getLastLoadedUrl()).startsWith(base() + "page?id=help&channel="));
        // The chat handler starts the chat screen with project id 0 and finishes the web screen.
        shadowOf(web(fetched)).getWebViewClient().shouldOverrideUrlLoading(web(fetched), "yy://message/%7B%22handlerName%22%3A%22chat%22%7D");
        Intent chat = nextIntent();
        assertEquals("com.quaneno.message.release.ui.activity.ChatActivity", chat.getComponent().getClassName());
        assertEquals("0", ((MessageInfoBean) chat.getParcelableExtra("chat_bean")).getProjectId());
        assertTrue(fetched.isFinishing());
    }

    /** The share sheet shares the page and reports the share to the WebBean's post_url. */
    @Test
    public void shareSheetReportsTheShare() throws Exception {
        // The share path runs with storage permission granted.
        shadowOf(CommonApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity activity = openWeb(webAction("api/web/page?id=guide1"));
        // Waits until the WebBean's page is loading before the title bar's right view is used to
        // share.
        waitUntil("the WebBean", () -> shadowOf(web(activity)).getLastLoadedUrl() != null);
        ((TitleBar) activity.findViewById(R.id.tb_title_bar)).getRightView().performClick();
        waitUntil("the share sheet", () -> sheet(activity) != null && sheet(activity).getDialog() != null);
        sheet(activity).getDialog().findViewById(R.id.ll_wx_hy).performClick();
        // Each probe of the report count is itself a report, so the app's one shows as total > probes.
        int[] probes = {0};
        // The pre-increment makes probe n pass only when total exceeds n. For example, after three
        // probes plus the app's report, total is 4, which is greater than 3.
        waitUntil("the share report", () -> new JsonParser().parse(serverPost("api/share/report?term=0&term_id=guide1", ""))
                .getAsJsonObject().getAsJsonObject("data").get("total").getAsInt() > ++probes[0]);
    }

    /** The gallery shows product and store shots in tabs with a counter, and a video among them. */
    @Test
    public void galleryTabsAndCounter() {
        ArrayList<ImageBean> images = new ArrayList<>();
        // Two product shots and one store shot that carries a video; the second argument of image
        // is the bean's type.
        images.add(image("product", 1, null));
        images.add(image("product", 1, null));
        images.add(image("store", 2, base() + "media/v1.mp4"));
        Intent intent = new Intent(CommonApplication.getInstance(), LargerImageActivity.class);
        // Opened on the video, the gallery plays it after its delayed start; left before that, it starts nothing.
        // Storage as the user allows it; wake lock and wallpaper as granted at install (normal permissions).
        shadowOf(CommonApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK, Manifest.permission.SET_WALLPAPER);
        // Only the video item is passed, opened at position 0.
        intent.putParcelableArrayListExtra("imageList", new ArrayList<>(images.subList(2, 3)));
        intent.putExtra("current_position", 0);
        // Runs the whole lifecycle through destroy at once, then idles 600 ms, past the delayed
        // start, so any playback left scheduled would show.
        Robolectric.buildActivity(LargerImageActivity.class, intent).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse("nothing plays after the gallery is gone", VideoPlayManager.getVideoPlayManager().isPlaying());
        start(LargerImageActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("the video plays", VideoPlayManager.getVideoPlayManager().isPlaying());

        // The full list opened at position 1 is the second product shot. The counter reads 2/2,
        // and the store tab reads 1/1 for its single shot.
        intent.putParcelableArrayListExtra("imageList", images);
        intent.putExtra("current_position", 1);
        LargerImageActivity activity = start(LargerImageActivity.class, intent);
        TextView count = activity.findViewById(R.id.tv_current_count);
        assertEquals("产品实拍（2）", ((TextView) activity.findViewById(R.id.tv_products_real_shot)).getText().toString());
        assertEquals("2/2", count.getText().toString());
        activity.findViewById(R.id.tv_store_real_shot).performClick();
        assertEquals("1/1", count.getText().toString());
    }

    /** 2001 (not logged in) and 3001 (token expired) show the expiry dialog and log out locally; confirm goes to quick login. */
    @Test
    public void loginExpiryDialogAndLocalLogout() throws Exception {
        shadowOf(CommonApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity activity = openWeb(webAction("api/web/page?id=guide2"));
        // Sends a follow with no login on an io thread and ignores its result and error. The test
        // expects the server's 2001 reply to show the expiry dialog over the web screen.
        ProjectCommonModel.doAttentionOrAgreeAction(base() + "api/pocket/follow", 1, 1, 1).subscribeOn(Schedulers.io()).subscribe(b -> { }, e -> { });
        waitUntil("the 2001 dialog", () -> expiryDialog(activity) != null);
        expiryDialog(activity).getDialog().findViewById(R.id.tv_cancel).performClick();

        // Logs in, then resets the stub server, so the next request is made with a token the
        // server no longer accepts.
        login("13800000002");
        StubServer.shared().reset();
        waitUntil("the WebBean", () -> shadowOf(web(activity)).getLastLoadedUrl() != null);
        ((TitleBar) activity.findViewById(R.id.tb_title_bar)).getRightView().performClick();
        waitUntil("the share sheet", () -> sheet(activity) != null && sheet(activity).getDialog() != null);
        // Sharing through this target reports with that token, which draws the 3001 reply.
        sheet(activity).getDialog().findViewById(R.id.ll_qq).performClick();
        waitUntil("the 3001 dialog", () -> expiryDialog(activity) != null && expiryDialog(activity).getDialog().isShowing());
        // The local logout has already cleared the stored token when the dialog shows.
        assertTrue(TextUtils.isEmpty(DBService.getToken()));
        expiryDialog(activity).getDialog().findViewById(R.id.tv_confirm).performClick();
        Intent quickLogin = nextIntent();
        assertEquals(FastLoginActivity.class.getName(), quickLogin.getComponent().getClassName());
        // The quick-login intent carries token_efficacy true, marking a login caused by expiry.
        assertTrue(quickLogin.getBooleanExtra("token_efficacy", false));
    }

    /** A login-gated action waits for the quick login, then runs once; logged in, it runs at once. */
    @Test
    public void gatedActionRunsAfterLogin() {
        AtomicInteger runs = new AtomicInteger();
        ActionLoginProxy.invoke(runs::incrementAndGet);
        FastLoginActivity login = nextActivity(FastLoginActivity.class);
        // With no login, the action waits and has not run while quick login is open.
        assertEquals(0, runs.get());
        ((TextView) login.findViewById(R.id.et_num)).setText("13800000004");
        login.findViewById(R.id.tv_rand_code).performClick();
        // The stub server keeps the SMS code it issued for each number, so the test can read it
        // back and type it in.
        waitUntil("the SMS code", () -> StubServer.shared().smsCode("13800000004") != null);
        ((TextView) login.findViewById(R.id.et_rand_code)).setText(StubServer.shared().smsCode("13800000004"));
        login.findViewById(R.id.tv_login).performClick();
        waitUntil("the action", () -> runs.get() == 1);
        ActionLoginProxy.invoke(runs::incrementAndGet);
        // Already logged in, the action runs synchronously, so the count is 2 at once.
        assertEquals(2, runs.get());
    }

    /** The routes whose screens are in this module reach them. */
    @Test
    public void routesReachTheirScreens() throws Exception {
        String action = "action://route/web?url=" + base() + "customweb/auth/help&isHtml=1";
        // The web screen keeps the full route action as its action extra.
        assertEquals(action, openWeb(action).getIntent().getStringExtra("action"));
        RouteManager.route("action://route/outLink?url=" + URLEncoder.encode("http://127.0.0.1/x", "UTF-8"));
        // The outLink start is read from the application's shadow, since it is started as an
        // ACTION_VIEW intent rather than from an activity.
        Intent view = shadowOf(CommonApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/x", view.getDataString());
        // FLAG_ACTIVITY_NEW_TASK is required for starting an activity from a non-activity context
        // such as the application.
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private static BridgeWebView web(WebActivity activity) {
        // The BridgeWebView sits inside the screen's ProgressBarWebView.
        return ((com.quaneno.project.jswebview.view.ProgressBarWebView) activity.findViewById(R.id.login_progress_webview)).getWebView();
    }

    /**
     * First ShareDialog among the activity's fragments, or null while none is added yet.
     */
    private static ShareDialog sheet(WebActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialog) return (ShareDialog) f;
        }
        return null;
    }

    /**
     * First NormalDialog, whether it is showing or not, so callers check showing themselves.
     */
    private static NormalDialog expiryDialog(WebActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NormalDialog) return (NormalDialog) f;
        }
        return null;
    }

    /**
     * Each shot uses the same image URL. view selects the tab, and video_url is null for plain
     * pictures.
     */
    private static ImageBean image(String view, int type, String video) {
        ImageBean bean = new ImageBean();
        bean.img = base() + "img/p.png";
        bean.view = view;
        bean.type = type;
        bean.video_url = video;
        return bean;
    }
}
