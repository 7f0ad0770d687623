package com.quaneno.testsupport;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.manager.AppManager;
import com.quaneno.imlib.im.IMService;
import com.quaneno.imlib.im.InstantMessaging;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.db.greendao.UserDao;
import com.quaneno.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of tests that run the whole app (the manifest's STApplication) against the shared stub
 * server, as a device with that server would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the stub server once per JVM and points the app at it, before the Application starts. */
    @BeforeClass
    public static void startStubServer() {
        StubServer.shared();
    }

    /** Ends what a device ends with the app's process: the test's activities, chat, ARouter's init (statics), and resets the server's data. */
    @After
    public void resetApp() throws Exception {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        started.clear();
        AppManager.getInstance().finishAllActivity();
        InstantMessaging.with().disconnect();
        waitUntil("chat to close", () -> IMService.mConnection == null || !IMService.mConnection.isConnected());
        // destroy() works in debug mode only; debug mode is then switched off again, as a release build runs.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        Field debuggable = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("debuggable");
        debuggable.setAccessible(true);
        debuggable.setBoolean(null, false);
        StubServer.shared().reset();
    }

    /** Runs main-looper tasks while background threads work, until cond holds; fails after 30 s. */
    public static void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent (the activity is not started). */
    public static Intent nextIntent() {
        Intent[] next = new Intent[1];
        waitUntil("an activity to start", () -> (next[0] = shadowOf(CommonApplication.getInstance()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next activity the app starts, checks its class and starts it (created, resumed, visible). */
    public static <T extends Activity> T nextActivity(Class<T> cls) {
        Intent next = nextIntent();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Starts an activity from an intent (created, resumed, visible); it is destroyed after the test. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Lets a gallery app answer the album's pick intent, as on a device. */
    public static void installAlbum(Activity activity) {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
    }

    /** Answers the album that the activity itself opened with request code 2 with a picture. */
    public static void pickFromAlbum(Activity activity, Uri picture) {
        nextIntent();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, album.requestCode);
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** Pauses and resumes a started activity, as when a screen opens over it and closes. */
    public static void pauseAndResume(Activity activity) {
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
    }

    /** Lays the window out tall enough that every list row is bound. */
    public static void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 40000);
    }

    /** Drags a laid-out pull-to-refresh list by touch: down (dy > 0) refreshes, up loads more. */
    public static void drag(View list, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 3f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Logs phone in on the stub server (SMS code, then login) and stores the reply as the app's quick login does. */
    public static User login(String phone) {
        serverPost("api/sms/send", "mobile=" + phone + "&sms_type=1");
        JsonObject reply = new JsonParser().parse(serverPost("api/auth/login",
                "mobile=" + phone + "&vcode=" + StubServer.shared().smsCode(phone))).getAsJsonObject();
        FastLoginBean data = new Gson().fromJson(reply.get("data"), FastLoginBean.class);
        User user = new User(null, data.getToken(), data.getNickname(), data.getAvatar(), data.getGender(), data.getAge_group(),
                data.getBirthday(), data.getCollect(), data.getFollow(), data.getHistory(), data.getOpen_id(),
                data.getOpenfire_username(), data.getOpenfire_password(), data.getOpenfire_resource(), data.getIndustrys(),
                data.getInvestments());
        ((UserDao) DBService.getDao(User.class)).insertOrReplace(user);
        return user;
    }

    /** Posts a form to the stub server as another client would (not through the app) and returns the reply body. */
    public static String serverPost(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.shared().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
