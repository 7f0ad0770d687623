/*
 * Drives the personal module's account screens under Robolectric the way a user would: each test
 * opens a screen by route or tap, types and clicks, polls with waitUntil across server round
 * trips, then checks the local User row, the last_user preference and the profile read back from
 * StubServer. Login tests end in assertChatAndPushOf, which waits for the chat connection under
 * the user's chat name, deletes the push alias and disconnects. LoginEvents counts LoginEvent
 * posts while registered on EventBus. Small helpers reach pager pages, number-pad keys and dialog
 * choices, and MediaProvider serves album picks as cache files.
 */
package com.quaneno.personal;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.text.TextUtils;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.imlib.im.IMService;
import com.quaneno.imlib.im.InstantMessaging;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneno.personal.release.ui.AccountSafeActivity;
import com.quaneno.personal.release.ui.BindPhoneActivity;
import com.quaneno.personal.release.ui.ChangeMobileActivity;
import com.quaneno.personal.release.ui.CompletePersonInfoActivity;
import com.quaneno.personal.release.ui.FastLoginActivity;
import com.quaneno.personal.release.ui.ModifyNicknameActivity;
import com.quaneno.personal.release.ui.ModifyPsdActivity;
import com.quaneno.personal.release.ui.PersonalInfoActivity;
import com.quaneno.personal.release.ui.RandCodeActivity;
import com.quaneno.personal.release.ui.SettingsActivity;
import com.quaneno.personal.release.ui.dialog.MultiChoiceDialog;
import com.quaneno.personal.release.ui.dialog.SingleChoiceDialog;
import com.quaneno.personal.release.view.VirtualKeyboardView;
import com.quaneno.project.bean.LoginEvent;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.dialog.CityDialog;
import com.quaneno.project.dialog.PicDialog;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.view.TitleBar;
import com.quaneno.project.proxy.ActionLoginProxy;
import com.quaneno.stubserver.StubServer;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs of the personal module (login, binding, profile, wizard, change of mobile,
 * account safety), from their routes, against the stub server and prosody.
 */
public class PersonalAccountTest extends PersonalTestBase {

    /** Counts the LoginEvents the app posts. */
    public static class LoginEvents {
        /**
         * Incremented once per LoginEvent delivered between register and unregister; quickLogin
         * expects exactly one.
         */
        public int count;

        /**
         * EventBus finds this handler by the annotation and its parameter type; an instance
         * receives nothing until it is registered.
         */
        @Subscribe
        public void onLogin(LoginEvent event) {
            count++;
        }
    }

    /** Waits until chat is logged in as the stored user, checks the push alias, then logs chat out. */
    private static void assertChatAndPushOf(User user) {
        // All three checks must hold: a connection exists, it is authenticated, and its user
        // begins with openfire_username plus "@localhost", so a session for any other user does
        // not pass.
        waitUntil("chat login", () -> IMService.mConnection != null && IMService.mConnection.isAuthenticated()
                && IMService.mConnection.getUser().toString().startsWith(user.getOpenfire_username() + "@localhost"));
        // A one-element array lets the callback lambda write its result; the assertion reads it
        // right after deleteAlias returns, so it passes only if the callback has already reported
        // ok by then.
        boolean[] alias = {false};
        PushAgent.getInstance(CommonApplication.getInstance()).deleteAlias(user.getOpenfire_username(), "message", (ok, s) -> alias[0] = ok);
        assertTrue("push alias", alias[0]);
        // Disconnects and then waits until the connection reports not connected, so the next test
        // does not start with this session still open.
        InstantMessaging.with().disconnect();
        waitUntil("chat logout", () -> !IMService.mConnection.isConnected());
    }

    /** A gated action routes to quick login; a bad number is refused; code, login, User row, chat, push alias, LoginEvent, the action. */
    @Test
    public void quickLogin() {
        // Counts how many times the gated action runs; it must stay at zero until the login
        // completes and end at one.
        AtomicInteger runs = new AtomicInteger();
        // With nobody logged in, the action is not run here; instead the quick-login screen opens,
        // as the following nextActivity shows.
        ActionLoginProxy.invoke(runs::incrementAndGet);
        FastLoginActivity login = nextActivity(FastLoginActivity.class);
        LoginEvents events = new LoginEvents();
        EventBus.getDefault().register(events);

        // A number beginning with 2 is refused with a toast before any code is requested, so the
        // server holds no code for it.
        type(login, R.id.et_num, "23900000009");
        login.findViewById(R.id.tv_rand_code).performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_num, "13900000009");
        login.findViewById(R.id.tv_rand_code).performClick();
        // The code is requested asynchronously, so the test polls the server until a code exists
        // for this number before typing it.
        waitUntil("the code", () -> StubServer.shared().smsCode("13900000009") != null);
        type(login, R.id.et_rand_code, StubServer.shared().smsCode("13900000009"));
        login.findViewById(R.id.tv_login).performClick();

        // A non-empty stored token marks the login as finished; the User row is read only after
        // that.
        waitUntil("the login", () -> !TextUtils.isEmpty(DBService.getToken()));
        User user = DBService.getUser();
        assertEquals("用户0009", user.getNickname());
        assertEquals(1, events.count);
        // One LoginEvent and one run of the gated action: the login both announced itself and
        // resumed the action that had been held back.
        assertEquals(1, runs.get());
        assertEquals("13900000009", SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "last_user", ""));
        // Advances the main looper by 1.5 s so delayed work posted after login runs; finishing and
        // the result code are checked only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Unregisters before the chat check so the counter stops listening once its assertion is
        // done.
        EventBus.getDefault().unregister(events);
        assertChatAndPushOf(user);
    }

    /** Third-party login through the Umeng stand-in; the server's 3002 opens binding, the bound phone completes the login. */
    @Test
    public void thirdPartyLoginBindsPhone() {
        // Opens the login screen by route with no gated action attached.
        RouteManager.route(RouteManager.LOGIN_ACTION);
        FastLoginActivity login = nextActivity(FastLoginActivity.class);
        // The Weibo button starts third-party login; the next intent carries the open id
        // "openid_10001" that BindPhoneActivity needs.
        login.findViewById(R.id.iv_wb).performClick();
        Intent request = nextIntent();
        assertEquals("openid_10001", request.getStringExtra(BindPhoneActivity.OPEN_ID));
        // The binding screen is started by hand from the captured intent, since the test launches
        // activities itself.
        BindPhoneActivity bind = start(BindPhoneActivity.class, request);
        type(bind, R.id.et_num, "13800000002");
        bind.findViewById(R.id.tv_rand_code).performClick();
        waitUntil("the code", () -> StubServer.shared().smsCode("13800000002") != null);
        type(bind, R.id.et_rand_code, StubServer.shared().smsCode("13800000002"));
        bind.findViewById(R.id.tv_login).performClick();
        waitUntil("the binding", bind::isFinishing);

        // Hands the binding screen's result code and intent back to the login screen as the
        // framework would; the User row is read only after this delivery.
        shadowOf(login).receiveResult(request, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        User user = DBService.getUser();
        assertEquals("奶茶控阿丽", user.getNickname());
        assertEquals("android", user.getOpenfire_resource());
        assertEquals("13800000002", SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "last_user", ""));
        waitUntil("login closes", login::isFinishing);
        assertChatAndPushOf(user);
    }

    /** Each profile field edited and saved to the server and the User row; avatar picked and uploaded; nickname rules; logout. */
    @Test
    public void personalInfoAndLogout() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        String token = login("13800000004").getToken();
        meTab().getView().findViewById(R.id.cl_login).performClick();
        PersonalInfoActivity info = nextActivity(PersonalInfoActivity.class);
        // Polls until the profile has loaded and the nickname row shows the new user's default
        // name.
        waitUntil("the profile", () -> "新用户".equals(text(info, R.id.tv_nickname)));

        // Items 1, 3 and 2 of the sex, age and investment dialogs are expected to save as 女, 其他
        // and 5-10万 in the comparisons below.
        choose(info, R.id.ll_sex, 1);
        choose(info, R.id.ll_age, 3);
        choose(info, R.id.ll_investment, 2);
        info.findViewById(R.id.ll_interest).performClick();
        View interests = dialog(info, MultiChoiceDialog.class);
        // Tapping four interest rows: the fourth is refused with the toast below, so only the
        // first three are saved, 美食、饮品、服饰.
        for (int i = 0; i < 4; i++) tapRow(interests, R.id.recycler_view, i, 0);
        assertEquals("最多选3个", ShadowToast.getTextOfLatestToast());
        interests.findViewById(R.id.tv_confirm).performClick();
        info.findViewById(R.id.ll_region).performClick();
        View city = dialog(info, CityDialog.class);
        // Taps the first row of the left list; the server region is expected as 北京市, while the
        // User row comparison leaves region out.
        tapRow(city, R.id.rl_left, 0, R.id.rl_layout);
        city.findViewById(R.id.tv_confirm).performClick();

        File picked = new File(info.getCacheDir(), "picked.png");
        // Copies a real PNG into the cache so the later album pick decodes and uploads.
        Files.copy(new File("src/main/res/drawable/head.png").toPath(), picked.toPath());
        installAlbum(info);
        // An album entry with no row behind it (gone from the media store) neither crashes nor uploads.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a path without an image decodes to nothing, as on a device
        String avatar = DBService.getUser().getAvatar();
        info.findViewById(R.id.ll_head).performClick();
        dialog(info, PicDialog.class).findViewById(R.id.tv_album).performClick();
        // Id 999 is past every inserted file, so MediaProvider.query returns an empty cursor and
        // the avatar must stay unchanged.
        pickFromAlbum(info, Uri.parse("content://media/external/images/media/999"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(avatar, DBService.getUser().getAvatar());
        info.findViewById(R.id.ll_head).performClick();
        dialog(info, PicDialog.class).findViewById(R.id.tv_album).performClick();
        // A file URI to the real PNG; the upload is done once the stored avatar contains
        // "/files/".
        pickFromAlbum(info, Uri.fromFile(picked));
        waitUntil("the avatar", () -> DBService.getUser().getAvatar().contains("/files/"));

        JsonObject profile = serverGet("api/user/profile?token=" + token);
        User user = DBService.getUser();
        // Joining five server fields with "|" compares them in one assertion and shows every field
        // on a mismatch.
        assertEquals("女|其他|5-10万|美食、饮品、服饰|北京市", profile.get("gender").getAsString() + "|" + profile.get("age_group").getAsString()
                + "|" + profile.get("investments").getAsString() + "|" + profile.get("industrys").getAsString() + "|" + profile.get("region").getAsString());
        assertEquals("女|其他|5-10万|美食、饮品、服饰", user.getGender() + "|" + user.getAge_group() + "|" + user.getInvestments() + "|" + user.getIndustrys());
        assertEquals(user.getAvatar(), profile.get("avatar").getAsString());

        info.findViewById(R.id.ll_nickname).performClick();
        Intent nickRequest = nextIntent();
        ModifyNicknameActivity nick = start(ModifyNicknameActivity.class, nickRequest);
        TitleBar bar = nick.findViewById(R.id.title_bar);
        // Two refused nicknames: two spaces, and a name ending in the surrogate pair for an emoji;
        // each expects its own toast.
        for (String[] c : new String[][]{{"  ", "请输入昵称"}, {"小王\uD83D\uDE00", "不能输入表情"}}) {
            type(nick, R.id.et_nickname, c[0]);
            bar.getRightView().performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        type(nick, R.id.et_nickname, "小王");
        bar.getRightView().performClick();
        waitUntil("the nickname", nick::isFinishing);
        assertEquals("小王", DBService.getUser().getNickname());
        // Delivers the nickname screen's result to the info screen, which must then show the new
        // nickname.
        shadowOf(info).receiveResult(nickRequest, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小王", text(info, R.id.tv_nickname));
        assertEquals("小王", serverGet("api/user/profile?token=" + token).get("nickname").getAsString());

        info.findViewById(R.id.tv_logout).performClick();
        waitUntil("the logout", () -> TextUtils.isEmpty(DBService.getToken()));
        assertTrue(info.isFinishing());
        // After logout, a post with the old token is expected to answer with code 3001.
        assertEquals(3001, new JsonParser().parse(serverPost("api/user/profile?token=" + token, "")).getAsJsonObject().get("code").getAsInt());
    }

    /** The wizard from the first-launch route: gender and age page on to budget and interests; saved; reopened from the me tab with them. */
    @Test
    public void completeInfoWizard() throws Exception {
        String token = login("13800000004").getToken();
        RouteManager.route(RouteManager.COMPLETE_INFO_ACTION);
        CompletePersonInfoActivity wizard = nextActivity(CompletePersonInfoActivity.class);
        // Advances the main looper by 600 ms so work posted when the wizard opens runs before the
        // first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewPager pager = wizard.findViewById(R.id.view_pager);
        wizard.findViewById(R.id.rb_man).performClick();
        // Picking a gender keeps page 0; picking an age then moves the pager to page 1.
        assertEquals(0, pager.getCurrentItem());
        wizard.findViewById(R.id.rb_80).performClick();
        assertEquals(1, pager.getCurrentItem());
        View finish = wizard.findViewById(R.id.tv_finish);
        wizard.findViewById(R.id.rb_5w10w).performClick();
        // With only a budget chosen, finish stays disabled; after the two interest picks it is
        // enabled.
        assertFalse(finish.isEnabled());
        wizard.findViewById(R.id.rb_tsms).performClick();
        wizard.findViewById(R.id.rb_jnhb).performClick();
        assertTrue(finish.isEnabled());
        finish.performClick();
        waitUntil("the wizard saved", wizard::isFinishing);
        assertEquals(wizard.getString(R.string.complete_recommend), ShadowToast.getTextOfLatestToast());
        User user = DBService.getUser();
        assertEquals("男|80后|5-10万|美食、环保", user.getGender() + "|" + user.getAge_group() + "|" + user.getInvestments() + "|" + user.getIndustrys());
        JsonObject profile = serverGet("api/user/profile?token=" + token);
        assertEquals("美食、环保", profile.get("industrys").getAsString());

        meTab().getView().findViewById(R.id.fl_complete_info).performClick();
        CompletePersonInfoActivity again = nextActivity(CompletePersonInfoActivity.class);
        // The reopened wizard must show all five earlier choices checked.
        for (int id : new int[]{R.id.rb_man, R.id.rb_80, R.id.rb_5w10w, R.id.rb_tsms, R.id.rb_jnhb})
            assertTrue(((CompoundButton) again.findViewById(id)).isChecked());
    }

    /** Settings → change mobile: code to the old phone, its check, code to the new phone, its check; the new phone kept. */
    @Test
    public void changeMobileInFourSteps() throws Exception {
        String token = login("13800000003").getToken();
        // Sets last_user to the old number so the later assertion proves the change replaced it.
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "last_user", "13800000003");
        meTab().getView().findViewById(R.id.fl_settings).performClick();
        SettingsActivity settings = nextActivity(SettingsActivity.class);
        // The phone is shown masked: first three digits, four stars, last four.
        assertEquals("138****0003", text(settings, R.id.tv_account_safe));
        settings.findViewById(R.id.ll_phone).performClick();
        ChangeMobileActivity change = nextActivity(ChangeMobileActivity.class);
        ViewPager pager = change.findViewById(R.id.view_pager);
        // All four pages are fetched once up front and reused as the pager advances.
        View step1 = page(pager, 0), step2 = page(pager, 1), step3 = page(pager, 2), step4 = page(pager, 3);
        assertEquals("138****0003", text(step1, R.id.tv_phone_num));

        step1.findViewById(R.id.btn_next).performClick();
        waitUntil("step 2", () -> pager.getCurrentItem() == 1);
        // The old phone's code typed on step 2's number pad; the pager then moves on without a
        // further tap.
        keys(step2, StubServer.shared().smsCode("13800000003"));
        waitUntil("step 3", () -> pager.getCurrentItem() == 2);
        ((TextView) step3.findViewById(R.id.et_num)).setText("13900000077");
        step3.findViewById(R.id.tv_rand_code).performClick();
        waitUntil("step 4", () -> pager.getCurrentItem() == 3);
        // Unlike step 1, the note shows the new number unmasked.
        assertEquals("验证码已发送到手机：13900000077", text(step4, R.id.tv_note));
        keys(step4, StubServer.shared().smsCode("13900000077"));
        waitUntil("the change", change::isFinishing);
        assertEquals("13900000077", SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "last_user", ""));
        assertEquals("13900000077", serverGet("api/user/profile?token=" + token).get("mobile").getAsString());
    }

    /** Account safety → the code step (code to the bound phone, six digits checked) → the new-password screen as written. */
    @Test
    public void accountSafetyCodeThenNewPassword() {
        login("13800000001");
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "last_user", "13800000001");
        // Started directly from an explicit intent rather than from the settings screen.
        AccountSafeActivity safe = start(AccountSafeActivity.class, new Intent(CommonApplication.getInstance(), AccountSafeActivity.class));
        safe.findViewById(R.id.ll_phone).performClick();
        // The phone row only has to target ChangeMobileActivity; the screen is not started.
        assertEquals(ChangeMobileActivity.class.getName(), nextIntent().getComponent().getClassName());
        safe.findViewById(R.id.tv_modify_psd).performClick();
        RandCodeActivity code = nextActivity(RandCodeActivity.class);
        assertEquals("验证码已发送到手机：138****0001", text(code, R.id.tv_note));
        waitUntil("the code", () -> StubServer.shared().smsCode("13800000001") != null);
        View root = code.getWindow().getDecorView();
        // If the entry holds six digits, as the test's own comment states, 1234567 leaves 123456,
        // one delete leaves 12345, and the code's sixth digit makes a wrong six-digit entry.
        keys(root, "1234567");
        key(root, "删除").performClick();
        keys(root, StubServer.shared().smsCode("13800000001").substring(5));
        waitUntil("a wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Six deletes empty the six-digit entry before the correct code is keyed.
        for (int i = 0; i < 6; i++) key(root, "删除").performClick();
        keys(root, StubServer.shared().smsCode("13800000001"));
        // The correct code opens the new-password screen and finishes the code screen.
        ModifyPsdActivity psd = nextActivity(ModifyPsdActivity.class);
        assertTrue(code.isFinishing());
        type(psd, R.id.et_new_psd, "abc123");
        // A confirmation that differs from the new password keeps save disabled.
        type(psd, R.id.et_new_psd_again, "abc12");
        assertFalse(psd.findViewById(R.id.tv_save).isEnabled());
        type(psd, R.id.et_new_psd_again, "abc123");
        psd.findViewById(R.id.tv_save).performClick();
        // Saving is expected to show the toast 保存.
        assertEquals("保存", ShadowToast.getTextOfLatestToast());
    }

    private static View page(ViewPager pager, int i) {
        // Gets the page's view through the adapter's getItem for position i.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The number-pad key with this text. */
    private static View key(View root, String label) {
        // Searches only inside the keyboard view of the given root.
        VirtualKeyboardView pad = root.findViewById(R.id.keyboard);
        ArrayList<View> found = new ArrayList<>();
        pad.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first match; if no key carries the label, get(0) throws
        // IndexOutOfBoundsException.
        return found.get(0);
    }

    private static void keys(View root, String digits) {
        // One click per character, in order.
        for (char c : digits.toCharArray()) key(root, String.valueOf(c)).performClick();
    }

    /** Taps an item of the single-choice dialog a personal-info row opens. */
    private static void choose(PersonalInfoActivity info, int rowId, int item) {
        // Opens the row's dialog, taps the item, then waits until the dialog is gone so the next
        // choose call does not find the old one.
        info.findViewById(rowId).performClick();
        tapRow(dialog(info, SingleChoiceDialog.class), R.id.recycler_view, item, 0);
        waitUntil("the dialog closes", () -> !showing(info, SingleChoiceDialog.class));
    }

    /** The device's media store, as PicDialog and MediaStore.insertImage use it: images kept as files. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The entry at index i backs the item with id i + 1.
         */
        private final java.util.List<File> files = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The name uses the size before the add: the first insert writes media0.jpg and
            // returns id 1.
            File file = new File(getContext().getCacheDir(), "media" + files.size() + ".jpg");
            files.add(file);
            Uri item = ContentUris.withAppendedId(uri, files.size());
            // Registers an output stream for the returned URI, so openOutputStream on it writes
            // into this file.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (IOException e) {
                    // The supplier cannot throw a checked exception, so a failed open is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            });
            return item;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            // Ids up to the number of inserted files get one row holding the file path; a larger
            // id, such as 999 with no inserts, gets an empty cursor.
            if (ContentUris.parseId(uri) <= files.size()) c.addRow(new Object[]{file(uri).getPath()});
            return c;
        }

        private File file(Uri uri) {
            // Ids start at 1, list indexes at 0, hence the minus one.
            return files.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the JPEG type.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes nothing and reports zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates nothing and reports zero rows.
            return 0;
        }
    }
}
