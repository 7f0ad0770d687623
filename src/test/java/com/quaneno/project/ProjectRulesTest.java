/*
 * Checks two app rules with the whole app booted on the stub server. RouteManager.route must start
 * no activity for malformed or unknown action links. Stored settings must not be replaced by the
 * server's lower version, and with empty stored content the settings getter reports 1.0.0.
 */
package com.quaneno.project;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.AppSettingBeanInfo;
import com.quaneno.project.db.greendao.AppSettingBeanInfoDao;
import com.quaneno.project.helper.AppSettingHelper;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.testsupport.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the project jobs rest on: route parsing and the settings' version rule.
 */
public class ProjectRulesTest extends AppTestBase {

    @Test
    public void routesOnlyTakeActionRouteLinksWithAKnownPath() {
        // Each input fails in a different way: null, empty, no path, wrong scheme, wrong host,
        // unknown path, and a known-looking path with a trailing slash.
        for (String action : new String[]{null, "", "action://route", "http://route/web?url=x", "action://other/web?url=x",
                "action://route/nothing", "action://route/web/"}) {
            RouteManager.route(action);
        }
        // Runs anything the route calls posted to the main thread, so a late activity start would
        // be caught by the assertion below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(CommonApplication.getInstance()).getNextStartedActivity());
    }

    @Test
    public void settingsAreReplacedOnlyByAHigherVersion() {
        // Waits for the startup sync to store the server's settings, which carry version 1.0.1.
        waitUntil("server settings", () -> "1.0.1".equals(AppSettingHelper.getAppSettingBean().getVersion()));
        AppSettingBeanInfoDao dao = DBService.getDao(AppSettingBeanInfo.class);
        AppSettingBeanInfo stored = dao.queryBuilder().unique();
        // Both the version field and the quoted version inside the stored JSON content are raised
        // to 1.0.10, so they agree whichever one the helper reads.
        stored.setVersion("1.0.10");
        stored.setContent(stored.getContent().replace("\"1.0.1\"", "\"1.0.10\""));
        dao.update(stored);
        AppSettingHelper.setAppSettingFromLocal();
        AppSettingHelper.setAppSettingInfoFromNet();
        // Nothing observable changes when the syncs decline to replace the settings, so the test
        // waits a fixed second while waitUntil keeps idling the main looper.
        long end = System.currentTimeMillis() + 1000;
        waitUntil("both syncs to run", () -> System.currentTimeMillis() > end);
        // The server still offers 1.0.1, which is lower than the stored 1.0.10, so the stored
        // settings must stay.
        assertEquals("1.0.10", AppSettingHelper.getAppSettingBean().getVersion());
        stored = dao.queryBuilder().unique();
        // With the stored content emptied, the getter is expected to fall back to version 1.0.0.
        stored.setContent("");
        dao.update(stored);
        assertEquals("1.0.0", AppSettingHelper.getAppSettingBean().getVersion());
    }
}
