/*
 * Drives the app from its launcher intent through the welcome screen into the main screen against
 * the stub server. It checks the tabs, the first-launch complete-info screen, back-to-exit, the
 * update dialog, the unread badge and notification taps. launch is the shared entry: it starts the
 * activity the launcher intent names, takes the MainActivity it opens, advances the looper half a
 * second and checks that the welcome screen is finishing. Tests that must not see the
 * complete-info screen first set the first-time flag to false. settle gives background work about
 * a second, so a later check that nothing else started means something.
 */
package com.quaneno.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.personal.release.ui.CompletePersonInfoActivity;
import com.quaneno.project.NotificationClickReceiver;
import com.quaneno.project.bean.RedPointEvent;
import com.quaneno.project.constant.Constant;
import com.quaneno.project.dialog.CommonDialog;
import com.quaneno.stubserver.StubServer;
import com.quaneno.testsupport.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and shell jobs, from the manifest's launcher intent against the stub server.
 */
public class MainJobsTest extends AppTestBase {

    /**
     * Tab routes in the order of the tab bar's children; index 2 is the message tab, which
     * notification taps also open.
     */
    private static final String[] TAB_ROUTES = {"/discovery/fragment/discovery", "/business/fragment/business",
            "/message/fragment/message", "/personal/inject/personal"};

    /** Boots the app as the launcher does: WelcomeActivity, which opens MainActivity and then finishes. */
    private static MainActivity launch() {
        CommonApplication app = CommonApplication.getInstance();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = start(WelcomeActivity.class, intent);
        MainActivity main = nextActivity(MainActivity.class);
        // Half a second of looper time lets the welcome screen's delayed work run, so it is
        // finishing by the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(welcome.isFinishing());
        return main;
    }

    /** Lets the app's requests and routes on other threads finish (for checks that nothing follows). */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // The condition only turns true after one second of wall time, so this acts as a fixed
        // pause of about a second inside waitUntil.
        waitUntil("1 s", () -> System.currentTimeMillis() > end);
    }

    private static void pressBack(MainActivity main) {
        // A down event followed by an up event make one full back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Four tabs, discovery first; each tab shows its routed fragment alone and highlights its label; complete-info opens on the first launch only; back twice leaves. */
    @Test
    public void launcherToMainScreen() {
        MainActivity main = launch();
        // On a first launch the main screen opens complete-info by itself.
        nextActivity(CompletePersonInfoActivity.class);
        LinearLayout tabs = main.findViewById(R.id.ll_main_Layout);
        assertEquals(4, tabs.getChildCount());
        // Compared by class against the fragment the tab's route resolves to through ARouter.
        assertEquals(ARouter.getInstance().build(TAB_ROUTES[0]).navigation().getClass(), main.getCurrentFragment().getClass());
        // Visits each tab once, starting away from the default and ending back on the first, so
        // every click is a real switch.
        for (int t : new int[]{2, 1, 3, 0}) {
            tabs.getChildAt(t).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment current = main.getCurrentFragment();
            assertEquals(ARouter.getInstance().build(TAB_ROUTES[t]).navigation().getClass(), current.getClass());
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Among fragments in the content container, only the current one is shown and all
                // others are hidden; fragments elsewhere pass.
                assertTrue(f.getId() != R.id.fl_content || f.isHidden() == (f != current));
            }
            for (int i = 0; i < 4; i++) {
                // Child 1 of each tab is its label; only the selected tab's label has the
                // highlight color.
                TextView label = (TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1);
                assertEquals(main.getResources().getColor(i == t ? R.color.color_333333 : R.color.color_838387), label.getCurrentTextColor());
            }
        }

        // A second start of the main screen: the first-time flag is now false, and after settling
        // no further activity has been started.
        MainActivity again = start(MainActivity.class, new Intent(main, MainActivity.class));
        assertFalse((boolean) SharedPreferencesUtils.getParam(main, Constant.FIRST_TIME_OPEN_APP, true));
        settle();
        assertNull(shadowOf(CommonApplication.getInstance()).getNextStartedActivity());

        // The first back press only shows a toast and keeps the screen; the second finishes it and
        // starts the home screen.
        pressBack(again);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        pressBack(again);
        assertTrue(again.isFinishing());
        assertTrue(shadowOf(CommonApplication.getInstance()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    /** With no newer version nothing shows; with one, the dialog shows the server's title and text and "update" opens the market page. */
    @Test
    public void updateCheck() {
        // Set to false so complete-info does not open and the only dialog that can show is the
        // update one.
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), Constant.FIRST_TIME_OPEN_APP, false);
        launch();
        settle();
        // With the stub's default version, no update dialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);

        // A newer latest version on the stub server makes the next launch show the dialog.
        StubServer.shared().setLatestVersion("1.0.1");
        MainActivity main = launch();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", dialog.getTitleView().getText().toString());
        assertEquals("1. 优化项目详情页\n2. 修复已知问题", dialog.getSubTitleView().getText().toString());
        // The right button dismisses the dialog and opens the market page for the app's own
        // package.
        dialog.getRightBtn().performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** The unread total on the message tab's badge (1 to 99, then "...", none hidden); a tap on a system notification opens the message tab. */
    @Test
    public void unreadBadgeAndNotificationTap() {
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), Constant.FIRST_TIME_OPEN_APP, false);
        MainActivity main = launch();
        settle();
        TextView badge = main.findViewById(R.id.tv_message_count);
        EventBus.getDefault().post(new RedPointEvent(99));
        // Visibility and text are joined into one string so a single assert checks both: VISIBLE
        // followed by "99".
        assertEquals(View.VISIBLE + "99", badge.getVisibility() + badge.getText().toString());
        // Above 99 the badge shows "..." instead of the number; zero hides it.
        EventBus.getDefault().post(new RedPointEvent(100));
        assertEquals("...", badge.getText().toString());
        EventBus.getDefault().post(new RedPointEvent(0));
        assertEquals(View.GONE, badge.getVisibility());

        // The receiver starts MainActivity; delivering that intent as a new intent switches to the
        // message tab.
        new NotificationClickReceiver().onReceive(main, new Intent());
        Intent tap = nextIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        main.onNewIntent(tap);
        assertEquals(ARouter.getInstance().build(TAB_ROUTES[2]).navigation().getClass(), main.getCurrentFragment().getClass());
    }
}
