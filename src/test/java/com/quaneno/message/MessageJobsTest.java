/*
 * Exercises the message module end to end. The app's chat client logs in as ME and a plain Smack
 * client logs in as the peer. Tests drive the message tab, the chat screen, the notices and the
 * notifications while the peer sends payload messages and reads what the app sends back. chatUser
 * logs the user in, runs the module's init, waits for the chat login and connects the peer, then
 * clears chat records, conversation rows and the peer's inbox before registering for
 * RedPointEvent, so each test starts from empty tables. peerSends and peerReceives carry payloads
 * as JSON in the payload extension, and stepUntil runs looper tasks one at a time when a test must
 * act between two queued tasks.
 */
package com.quaneno.message;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.util.MediaFile;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.imlib.im.IMService;
import com.quaneno.imlib.im.InstantMessaging;
import com.quaneno.imlib.im.bean.Payload;
import com.quaneno.imlib.im.db.DBService;
import com.quaneno.imlib.im.extension.IMPayloadExtension;
import com.quaneno.message.debug.MessageActivity;
import com.quaneno.message.release.MessageInit;
import com.quaneno.message.release.bean.ChatAudioBean;
import com.quaneno.message.release.bean.ChatBean;
import com.quaneno.message.release.bean.PhoneBean;
import com.quaneno.message.release.bean.ProjectInfoBean;
import com.quaneno.message.release.bean.RequestBean;
import com.quaneno.message.release.bean.TipsBean;
import com.quaneno.message.release.manager.MessageRecordManager;
import com.quaneno.message.release.module.MessageModel;
import com.quaneno.message.release.ui.activity.ChatActivity;
import com.quaneno.message.release.ui.activity.NotificationActivity;
import com.quaneno.message.release.ui.fragment.MessageFragment;
import com.quaneno.message.release.view.SwipeMenuLayout;
import com.quaneno.project.NotificationClickReceiver;
import com.quaneno.project.bean.RedPointEvent;
import com.quaneno.project.bean.RefreshMessageListEvent;
import com.quaneno.project.db.bean.MessageList;
import com.quaneno.project.dialog.PicDialog;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.ui.WebActivity;
import com.quaneno.stubserver.StubServer;
import com.quaneno.testsupport.AppTestBase;

import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message module's jobs from the app's routes, against the stub server and
 * prosody (bash stubs/xmpp/start.sh). The app's user is 13800000002 (chat account u7, with a
 * reply among its notices); an adviser of project 3 (u4, 刘经理) chats with it from a plain XMPP
 * client.
 */
public class MessageJobsTest extends AppTestBase {
    /**
     * Chat account local parts; PEER_PROJECT is the project of the peer's messages unless a test
     * passes another.
     */
    private static final String PHONE = "13800000002", ME = "u7";
    private static final String PEER = "u4", PEER_PROJECT = "3";

    /**
     * The peer's own session, created in chatUser and disconnected after each test.
     */
    private XMPPTCPConnection peer;
    /**
     * Filled from Smack's listener thread and drained by peerReceives.
     */
    private final BlockingQueue<Message> peerInbox = new LinkedBlockingQueue<>();
    /**
     * Written by the EventBus subscriber and read by waitUntil conditions, which may run on
     * different threads.
     */
    private volatile RedPointEvent redPoint;

    @Before
    public void chatUser() throws Exception {
        login(PHONE);
        // Records this phone number as the last user, as a login does.
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "last_user", PHONE);
        // as at a start with this user logged in (ARouter ran /message/init's init before the login)
        new MessageInit().init(CommonApplication.getInstance());
        // Also checks the local part, so the wait ends only for a session of ME.
        waitUntil("the app's chat login", () -> IMService.mConnection != null && IMService.mConnection.isAuthenticated()
                && ME.equals(IMService.mConnection.getUser().getLocalpart().toString()));
        peer = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain("localhost")
                .setHostAddress(InetAddress.getByName("127.0.0.1")).setPort(5222).setUsernameAndPassword(PEER, "pass4")
                .setResource("msgtest").setSecurityMode(XMPPTCPConnectionConfiguration.SecurityMode.disabled).build());
        // The filter passes only chat-type messages, which are Message stanzas, so the cast holds.
        peer.addAsyncStanzaListener(s -> peerInbox.add((Message) s), MessageTypeFilter.CHAT);
        peer.connect().login();
        // messages that earlier runs left offline reach both sides now, and the chat tables outlive a
        // test here (their DAOs are static): start as a fresh install does, with none
        Thread.sleep(500);
        // Idling lets the app handle those offline messages before the tables are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        peerInbox.clear();
        DBService.getChatRecordDao().deleteAll();
        // Deletes every conversation row of ME one at a time, each by its peer and project.
        for (MessageList m : MessageRecordManager.queryMessageList(ME)) {
            MessageRecordManager.deleteMessageList(ME, m.getOpenfireUser(), m.getProjectId());
        }
        // Registered last, so redPoint only sees events raised after the reset.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopChat() {
        EventBus.getDefault().unregister(this);
        // peer is still null if setup failed before it was created.
        if (peer != null) peer.disconnect();
    }

    @Subscribe
    public void onRedPoint(RedPointEvent event) {
        redPoint = event;
    }

    /** The message tab posts the unread total (conversations not blacklisted plus new notices) for the tab's badge. */
    @Test
    public void unreadTotalReachesTheBadge() throws Exception {
        messageTab();
        // The stub server's three new notices are counted before any chat message arrives.
        waitUntil("the notices count", () -> redPoint != null && redPoint.getUnReadCount() == 3);
        peerSends("txt", "在吗", PEER_PROJECT, null);
        peerSends("txt", "看看这个项目", PEER_PROJECT, null);
        // Each unread message adds one: 3 notices plus 2 messages gives 5.
        waitUntil("two unread messages more", () -> redPoint.getUnReadCount() == 5);
        // blacklisted as the chat screen does it: on the server (so a late info reply agrees), then locally
        Map<String, Object> shield = new HashMap<>();
        shield.put("openfire_username", PEER);
        shield.put("type", 1);
        // blockingFirst waits for the server's answer, so the local blacklist entry and the
        // refresh come after it.
        MessageModel.modifyHasInterest(shield).blockingFirst();
        MessageRecordManager.putBlackList(ME, PEER, PEER_PROJECT);
        EventBus.getDefault().post(new RefreshMessageListEvent());
        // The blacklisted conversation's 2 unread messages drop out: 5 − 2 = 3.
        waitUntil("the blacklisted conversation not counted", () -> redPoint.getUnReadCount() == 3);
    }

    /** A conversation row's name, position and project. */
    private static String shown(View row) {
        // Joined with "|" so one string comparison checks all three fields.
        return text(row, R.id.tv_name) + "|" + text(row, R.id.tv_position) + "|" + text(row, R.id.tv_belong);
    }

    /** The notices row from the server, conversations from the database with names, last message and unread count; swipe to delete. */
    @Test
    public void messageTabRowsAndSwipeToDelete() throws Exception {
        RecyclerView list = messageTab();
        waitUntil("the notices row", () -> "加盟节开幕".equals(text(row(list, 0), R.id.tv_comment)));
        assertEquals("通知", text(row(list, 0), R.id.tv_name));
        // The notices row counts the stub server's three new notices.
        assertEquals("3", text(row(list, 0), R.id.tv_count));
        // One message on project 1 and two on PEER_PROJECT make two conversations with the same
        // peer, one per project.
        peerSends("txt", "你好", "1", null);
        peerSends("txt", "这是火锅项目", PEER_PROJECT, null);
        peerSends("txt", "欢迎咨询", PEER_PROJECT, null);
        // Three rows: notices, then the two conversations, each with the peer's name and position
        // and its project's name.
        waitUntil("two conversations with name, position and project", () -> list.getAdapter().getItemCount() == 3
                && "刘经理|招商总监|川香火锅".equals(shown(row(list, 1))) && "刘经理|招商总监|蜜语奶茶".equals(shown(row(list, 2))));
        assertEquals("欢迎咨询", text(row(list, 1), R.id.tv_comment));
        // Row 1 is PEER_PROJECT's conversation, with its last message and 2 unread; row 2 has
        // project 1's single message.
        assertEquals("2", text(row(list, 1), R.id.tv_count));
        assertEquals("1", text(row(list, 2), R.id.tv_count));

        SwipeMenuLayout swiped = (SwipeMenuLayout) row(list, 2);
        // Swiping 400 pixels left opens the row's menu; a fully open menu has scrolled by exactly
        // the delete button's width.
        swipe(swiped, -400);
        View delete = swiped.findViewById(R.id.btnDelete);
        assertEquals(delete.getWidth(), swiped.getScrollX());
        delete.performClick();
        // Deleting removes the row from the list and the conversation from the database, leaving
        // the other one.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, MessageRecordManager.queryMessageList(ME).size());
    }

    /** A row rebuilt between the notice's info reply and the tab's own still gets its position. */
    @Test
    public void rowRebuiltBeforeItsInfoReply() throws Exception {
        // A bare FragmentActivity as host, so the tab is only added when the test chooses.
        FragmentActivity host = start(FragmentActivity.class, new Intent(CommonApplication.getInstance(), FragmentActivity.class));
        peerSends("txt", "你好", PEER_PROJECT, null);
        // Stepping one task at a time stops the test as soon as the message is stored, before
        // later tasks run.
        stepUntil("the message stored", () -> !MessageRecordManager.queryMessageList(ME).isEmpty());
        // the notice's info reply queues before the tab asks
        Thread.sleep(500);
        Fragment tab = (Fragment) ARouter.getInstance().build("/message/fragment/message").navigation();
        // commitNow attaches the tab and creates its view at once, so the tab's own info request
        // is queued behind the notice's.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // getFirstTime turns false once the notice's info reply has been applied to the
        // conversation row.
        stepUntil("the notice's info reply", () -> !MessageRecordManager.checkMessageListUnique(ME, PEER, PEER_PROJECT).getFirstTime());
        // a message stored: rows rebuilt before the tab's reply
        EventBus.getDefault().post(new RefreshMessageListEvent());
        // waitUntil now runs all the queued tasks, including the tab's own reply; the rebuilt row
        // must still show the position.
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        waitUntil("the row's position", () -> "刘经理|招商总监|川香火锅".equals(shown(row(list, 1))));
    }

    /** Runs main-looper tasks one at a time until cond holds. */
    private static void stepUntil(String what, BooleanSupplier cond) throws InterruptedException {
        // The ten-second deadline is only checked between tasks; on timeout, fail ends the test
        // and names the step.
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out stepping to " + what);
            }
            // Exactly one queued main-looper task per round, so the condition is checked after
            // each one.
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(1);
        }
    }

    /** The chat screen: card, text with emoji and receipt, receiving, picture, audio, phone exchange, plan, blacklist, resend, history. */
    @Test
    public void chatScreen() throws Exception {
        ChatActivity chat = openChat();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        waitUntil("the title", () -> "刘经理".equals(text(chat.getWindow().getDecorView(), R.id.tool_bar_middle)));
        // Item 0 of the chat list is the project card.
        ProjectInfoBean card = (ProjectInfoBean) items(chat).get(0);
        assertEquals("招商总监", card.getJob());
        assertNotNull(card.getProject_name());

        // text with an emoji from the panel; the receipt ends the spinner
        EditText input = chat.findViewById(R.id.et_content);
        input.setText("你好");
        chat.findViewById(R.id.iv_emoji).performClick();
        // 400 ms of looper time lets the emoji panel show; row(list, 0) then lays out the chat
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        row(list, 0);
        // Clicks the first cell on the panel's first page, which appends an emoji to the input.
        row((RecyclerView) ((ViewGroup) chat.findViewById(R.id.vp_expression)).getChildAt(0), 0).performClick();
        String text = input.getText().toString();
        // The emoji adds characters after the typed text, so the input grows beyond its 2
        // characters.
        assertTrue(text.length() > 2 && text.startsWith("你好"));
        chat.findViewById(R.id.tv_send).performClick();
        Payload sent = peerReceives("txt");
        assertEquals(text, sent.getBody().getText());
        assertEquals(PEER_PROJECT, sent.getVars().getProject_id());
        // The sent message is the last chat item; its finished flag turns true when the receipt
        // arrives, and its spinner is then hidden.
        ChatBean mine = (ChatBean) last(chat);
        waitUntil("the receipt", mine::isSendFinished);
        assertEquals(View.GONE, row(list, items(chat).size() - 1).findViewById(R.id.progress).getVisibility());

        peerSends("txt", "收到", PEER_PROJECT, null);
        waitUntil("the answer", () -> last(chat) instanceof ChatBean && "收到".equals(((ChatBean) last(chat)).getContent()));

        // a picture, uploaded and sent as its URL
        File png = new File(chat.getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40×30 PNG written to the cache; its width of 40 shows up again in the image
            // payload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the device's media store writes the picture's file (Robolectric's one opens no files here)
        Uri stored = Uri.parse("content://media/external/images/media/1");
        // Any stream the app opens for this content URI goes to the real file path MediaFile
        // resolves for it, after the parent directories are created.
        shadowOf(chat.getContentResolver()).registerOutputStreamSupplier(stored, () -> {
            File file = new File(MediaFile.getRealFilePath(chat, stored));
            file.getParentFile().mkdirs();
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        installAlbum(chat);
        chat.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a dialog fragment, found among the chat screen's fragments.
        PicDialog picker = (PicDialog) chat.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PicDialog).findFirst().get();
        picker.getDialog().findViewById(R.id.tv_album).performClick();
        pickFromAlbum(chat, Uri.fromFile(png));
        Payload image = peerReceives("image");
        // The uploaded picture is sent as a URL under the stub server's files path.
        assertTrue(image.getBody().getBig().startsWith(StubServer.shared().baseUrl() + "files/"));
        assertEquals("40", image.getBody().getWidth());

        // audio: a press with no sound file is a cancel; a recorded one is uploaded, sent and played
        shadowOf(CommonApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.iv_switch).performClick();
        View talk = chat.findViewById(R.id.tv_audio);
        int before = items(chat).size();
        // A press that leaves no sound file adds no item, so the list keeps its size.
        record(talk, false);
        assertEquals(before, items(chat).size());
        record(talk, true);
        Payload audio = peerReceives("audio");
        // The assertion expects duration "1" for the hold of about 1100 ms in record.
        assertEquals("1", audio.getBody().getDuration());
        assertTrue(audio.getBody().getAmr().startsWith(StubServer.shared().baseUrl() + "files/"));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Captures the shadow of the player the app creates when the row is tapped.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        // Registers the recorded file as a data source with a 1000 ms duration and no preparation
        // delay, so the shadow player can start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((ChatAudioBean) last(chat)).getFilePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(list, items(chat).size() - 1).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        // phone exchange: a request agreed (one for another project stays out), a request refused, the other side's number
        int shown = items(chat).size();
        // The request for another project is not shown in this chat; only the second request adds
        // an item.
        peerSends("request_phone", "", "other", null);
        peerSends("request_phone", "", PEER_PROJECT, null);
        waitUntil("the phone request", () -> last(chat) instanceof RequestBean);
        assertEquals(shown + 1, items(chat).size());
        // Agreeing sends the user's own phone number to the peer.
        row(list, items(chat).size() - 1).findViewById(R.id.tv_agree).performClick();
        assertEquals(PHONE, peerReceives("agree_send_phone").getBody().getPhone());
        peerSends("request_phone", "", PEER_PROJECT, null);
        waitUntil("another request", () -> last(chat) instanceof RequestBean);
        // Refusing sends a refusal and adds a tip with the refuse text.
        row(list, items(chat).size() - 1).findViewById(R.id.tv_refuse).performClick();
        peerReceives("refuse_send_phone");
        assertEquals(chat.getString(R.string.refuse_request), ((TipsBean) last(chat)).getContent());
        // The peer's agree message carries its number, which shows as a phone item.
        peerSends("agree_send_phone", "", PEER_PROJECT, "4000000003");
        waitUntil("the adviser's number", () -> last(chat) instanceof PhoneBean);
        assertEquals("我的手机号是\n4000000003", text(row(list, items(chat).size() - 1), R.id.tv_phone));

        // plan request, blacklist on and off
        chat.findViewById(R.id.tv_set_up_shop).performClick();
        // The plan request carries the fixed plan text and the user's phone.
        Payload plan = peerReceives("request_plan");
        assertEquals(chat.getString(R.string.set_up_plan), plan.getBody().getText());
        assertEquals(PHONE, plan.getBody().getPhone());
        TextView interest = chat.findViewById(R.id.tv_not_interested);
        // The button toggles: the first click blacklists and switches the label, the second undoes
        // both.
        interest.performClick();
        waitUntil("blacklisted", () -> chat.getString(R.string.interest).equals(interest.getText().toString()));
        assertTrue(MessageRecordManager.checkMessageListUnique(ME, PEER, PEER_PROJECT).isInBlackList());
        interest.performClick();
        waitUntil("not blacklisted", () -> chat.getString(R.string.not_interested).equals(interest.getText().toString()));

        // a send while the connection is down fails; resend delivers it
        IMService.mConnection.disconnect();
        input.setText("断线了");
        chat.findViewById(R.id.tv_send).performClick();
        ChatBean failed = (ChatBean) last(chat);
        waitUntil("the failure", failed::isSendFailed);
        // A failed message shows its resend button.
        View resend = row(list, items(chat).size() - 1).findViewById(R.id.iv_resend);
        assertEquals(View.VISIBLE, resend.getVisibility());
        // The failed send and its failure broadcast each reconnect (disconnect, connect, login): resend after both.
        waitUntil("connected again", () -> IMService.mConnection.isAuthenticated());
        Thread.sleep(1500);
        waitUntil("connected again", () -> IMService.mConnection.isAuthenticated());
        resend.performClick();
        // The peer receives the resent text; its receipt is checked after the chat is reopened.
        assertEquals("断线了", peerReceives("txt").getBody().getText());

        // history after reopening
        chat.finish();
        ChatActivity again = openChat();
        // The reopened chat loads its history from the database: more than 10 items, the card
        // first, and the emoji text among them.
        waitUntil("the history", () -> items(again).size() > 10);
        assertTrue(items(again).get(0) instanceof ProjectInfoBean);
        assertTrue(items(again).stream().anyMatch(b -> b instanceof ChatBean && text.equals(((ChatBean) b).getContent())));
        // The stored record, looked up by the failed message's id, is eventually marked as sent.
        waitUntil("the resent message's receipt", () -> MessageRecordManager.getUniqeRecord(ME, failed.getMessageId(), PEER_PROJECT).getSendFinished());
    }

    /** The notices list from the server; replying to a comment; a tap routes the row's action. */
    @Test
    public void notifications() {
        // Opened by action URL, the way the app routes its own links.
        RouteManager.route("action://route/notification");
        NotificationActivity notices = nextActivity(NotificationActivity.class);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        // The stub server returns three notices.
        waitUntil("the notices", () -> list.getAdapter().getItemCount() == 3);
        List<MultiItemBean> data = ((MultiItemViewAdapter) list.getAdapter()).getDataList();
        assertEquals("commentreply", data.get(1).getTpl());
        assertEquals("回复奶茶控阿丽：选址真的太重要了", text(row(list, 1), R.id.tv_reply));
        // Replying on row 1 opens a comment dialog with its input and submit button.
        row(list, 1).findViewById(R.id.tv_reply_him).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_content)).setText("谢谢指点");
        dialog.findViewById(R.id.comment_submit).performClick();
        waitUntil("the reply", () -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stub server's replies for comment 1 now contain the submitted text.
        assertTrue(serverPost("api/pocket/replies?comment_id=1", "").contains("谢谢指点"));

        assertEquals("activity", data.get(0).getTpl());
        // Row 0 is an activity notice; tapping it routes to the web screen.
        row(list, 0).performClick();
        nextActivity(WebActivity.class);
    }

    /** With a screen in front a message shows the in-app banner, whose tap opens that chat; in the background it posts a system notification, whose tap opens the main screen on the message tab. */
    @Test
    public void bannerOrSystemNotification() throws Exception {
        // A module screen resumed in front, so an incoming message shows the in-app banner.
        ActivityController<MessageActivity> host = Robolectric.buildActivity(MessageActivity.class).setup();
        peerSends("txt", "有新的优惠", PEER_PROJECT, null);
        waitUntil("the banner", () -> host.get().findViewById(R.id.cl_layout) != null);
        View banner = host.get().findViewById(R.id.cl_layout);
        assertEquals("有新的优惠", text(banner, R.id.tv_content));
        // The person line ends with "·" followed by the peer's nickname.
        assertTrue(text(banner, R.id.tv_person).endsWith("·刘经理"));
        banner.performClick();
        // The banner's tap started an intent; building ChatActivity from that intent opens the
        // chat.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(CommonApplication.getInstance()).getNextStartedActivity()).setup();
        // The chat holds the card and ends with the banner's message.
        waitUntil("that chat", () -> items(chat.get()).size() > 1 && last(chat.get()) instanceof ChatBean
                && "有新的优惠".equals(((ChatBean) last(chat.get())).getContent()));
        assertNotNull(((ProjectInfoBean) items(chat.get()).get(0)).getProject_name());
        chat.pause().stop().destroy();

        // Pausing and stopping the host puts the app in the background, so the next message posts
        // a system notification.
        host.pause().stop();
        peerSends("txt", "今晚有空吗", PEER_PROJECT, null);
        NotificationManager manager = (NotificationManager) CommonApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the system notification", () -> shadowOf(manager).getNotification(1004) != null);
        Notification notification = shadowOf(manager).getNotification(1004);
        assertEquals("今晚有空吗", shadowOf(notification).getContentText().toString());
        assertTrue(shadowOf(notification).getContentTitle().toString().endsWith("·刘经理"));
        // Its tap intent targets NotificationClickReceiver; sending it leads to the main screen
        // with type "message".
        assertEquals(NotificationClickReceiver.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        notification.contentIntent.send();
        Intent[] main = new Intent[1];
        waitUntil("the main screen", () -> (main[0] = shadowOf(CommonApplication.getInstance()).getNextStartedActivity()) != null);
        assertEquals("com.quaneno.main.MainActivity", main[0].getComponent().getClassName());
        assertEquals("message", main[0].getStringExtra("type"));
        host.destroy();
    }

    // ---- helpers ----

    /** The message tab from its route, in the module's host screen. */
    private static RecyclerView messageTab() {
        MessageActivity host = start(MessageActivity.class, new Intent(CommonApplication.getInstance(), MessageActivity.class));
        Fragment tab = (Fragment) ARouter.getInstance().build("/message/fragment/message").navigation();
        assertTrue(tab instanceof MessageFragment);
        // replace with commitNow makes the tab's view exist by the time the method returns.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, tab).commitNow();
        return tab.getView().findViewById(R.id.recycler_view);
    }

    private static ChatActivity openChat() {
        // Opens the chat by route with the peer, the project and a URL-encoded nickname.
        RouteManager.route("action://route/chat?openfire_name=" + PEER + "&project_id=" + PEER_PROJECT + "&nickname=%E5%88%98%E7%BB%8F%E7%90%86");
        return nextActivity(ChatActivity.class);
    }

    private static List<MultiItemBean> items(ChatActivity chat) {
        // The adapter's data list is the same list the screen shows.
        return ((MultiItemViewAdapter) ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter()).getDataList();
    }

    private static MultiItemBean last(ChatActivity chat) {
        List<MultiItemBean> items = items(chat);
        // Throws if the list is empty.
        return items.get(items.size() - 1);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Row i of a list, laid out. */
    private static View row(RecyclerView list, int i) {
        // The list is laid out first; without that, the holder for position i may not exist and
        // itemView would fail.
        layout(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A horizontal drag of dx pixels across a view. */
    private static void swipe(View v, int dx) {
        // Sends a down at the view's centre, then five moves each a fifth of dx further, 10 ms
        // apart, then an up at the full offset 60 ms after the down. For dx = −400 the moves fall
        // at x−80, x−160 and so on to x−400.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5f, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** Holds the talk button for a second; the microphone (the host's part) writes sound into the recording's file or not. */
    private static void record(View talk, boolean sound) throws Exception {
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        if (sound) {
            // Reflection: the client's mService field, then its enclosing instance (this$0), which
            // holds the audio manager and its output file path.
            Object service = field(field(InstantMessaging.with(), "mService"), "this$0");
            // With sound, a short byte sequence is written to the file the recorder holds; without
            // it nothing is written, and the test expects that press to act as a cancel.
            try (FileOutputStream out = new FileOutputStream((String) field(field(service, "mAudioManager"), "mFilePath"))) {
                out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0, 0});
            }
        }
        // Holds the press for 1100 ms of real time before the release.
        Thread.sleep(1100);
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField only looks at the object's own class, not its superclasses, and throws
        // NoSuchFieldException otherwise.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The adviser sends a chat message with the app's payload. */
    private void peerSends(String type, String text, String projectId, String phone) throws Exception {
        Payload payload = new Payload();
        payload.setType(type);
        payload.getBody().setText(text);
        // Phone may be null; only the peer's agree message carries one.
        payload.getBody().setPhone(phone);
        payload.getVars().setProject_id(projectId);
        IMPayloadExtension extension = new IMPayloadExtension();
        extension.setPayload(payload);
        Message message = new Message(JidCreate.entityBareFrom(ME + "@localhost"), Message.Type.chat);
        // An empty text falls back to the type as body, so the message body is never empty.
        message.setBody(text.isEmpty() ? type : text);
        message.addExtension(extension);
        peer.sendStanza(message);
    }

    /** The next message of this payload type that reaches the adviser, its payload parsed. */
    private Payload peerReceives(String type) throws Exception {
        // The deadline is ten seconds. Each round idles the main looper so the app's pending sends
        // go out, then waits 20 ms for a message. Messages without a payload or of another type
        // are dropped, so they cannot match a later call.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Message m = peerInbox.poll(20, TimeUnit.MILLISECONDS);
            StandardExtensionElement e = m == null ? null : (StandardExtensionElement) m.getExtension(IMPayloadExtension.NAME_SPACE);
            Payload p = e == null ? null : new Gson().fromJson(e.getText(), Payload.class);
            if (p != null && type.equals(p.getType())) {
                return p;
            }
        }
        throw new AssertionError("the adviser got no " + type);
    }
}
