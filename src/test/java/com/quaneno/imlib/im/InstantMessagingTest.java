/*
 * Runs the imlib chat client end to end against a local XMPP server under Robolectric, and checks
 * its message parsing and receipt filtering offline. The end-to-end test registers proxy listeners
 * that push every connection callback name and every chat event into blocking queues. It then
 * starts the client from a config, trades messages with a second plain Smack client, closes the
 * session on the server to force a reconnect, and finally disconnects. The helpers next and await
 * poll those queues and conditions while idling the main looper, since the service posts its
 * callbacks and timers there. Account names and passwords come from the last two lines of an
 * accounts file.
 */
package com.quaneno.imlib.im;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.RemoteException;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.network._interface.Settings;
import com.quaneno.imlib.im.bean.IMMessage;
import com.quaneno.imlib.im.bean.Payload;
import com.quaneno.imlib.im.extension.IMPayloadExtension;
import com.quaneno.imlib.im.filter.ReceiptFilter;
import com.quaneno.imlib.im.listener.ConnectionListener;
import com.quaneno.imlib.im.listener.IMListener;
import com.quaneno.imlib.im.util.MessageParser;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat connection job against Debian's prosody (start it first: bash stubs/xmpp/start.sh), and the rules it
 * rests on. Robolectric binds the real IMService (robolectric.bindRealServices in pom.xml), as a device does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstantMessagingTest.App.class)
public class InstantMessagingTest {

    /** The host's part: an Application that gives imlib its context and env string. */
    public static class App extends CommonApplication {
        @Override
        public Settings getNetSettings() {
            return new Settings() {
                @Override
                public String getAppEnv() {
                    return "time=0&platform=android";
                }

                @Override
                public void tokenExpire(int expireType) {
                }
            };
        }

        @Override
        public void initInMainProcess() throws PackageManager.NameNotFoundException {
        }

        @Override
        public void initInAllProcess() throws PackageManager.NameNotFoundException {
        }
    }

    /**
     * Absolute path of the server's config, passed to the server's control tool when the test
     * closes the app's session.
     */
    private static final String CONFIG = new File("stubs/xmpp/prosody.cfg.lua").getAbsolutePath();

    @Test
    public void connectsChatsGetsReceiptReconnectsAndDisconnects() throws Exception {
        List<String> accounts = Files.readAllLines(new File("stubs/xmpp/accounts.txt").toPath(), StandardCharsets.UTF_8);
        // The second-to-last line is the app's account and the last is the peer's; each splits on
        // runs of whitespace into name, then password.
        String[] me = accounts.get(accounts.size() - 2).trim().split("\\s+");
        String[] peer = accounts.get(accounts.size() - 1).trim().split("\\s+");

        final BlockingQueue<String> connectionEvents = new LinkedBlockingQueue<>();
        final BlockingQueue<Object> chatEvents = new LinkedBlockingQueue<>();
        // A dynamic proxy implements the listener's methods by queueing the called method's name
        // and returning null, so the test can later look for "connectionClosed" and
        // "authenticated" without a hand-written listener.
        InstantMessaging.with().addConnectionListener((ConnectionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ConnectionListener.class}, (proxy, method, args) -> connectionEvents.add(method.getName()) ? null : null));
        // The same for chat events, but only each call's first argument is queued; next expects it
        // to be an IMMessage or a DeliveryReceipt.
        InstantMessaging.with().addChatListener((IMListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMListener.class}, (proxy, method, args) -> chatEvents.add(args[0]) ? null : null));

        InstantMessaging.init().config(new InstantMessagingConfig.Builder().server("localhost").port(5222)
                .userName(me[0]).password(me[1]).res("c1test").autoReceipt(true).autoFriendAgreement(true).build()).start();
        // The wait also needs a non-empty heartbeat request id, so it ends only after login and
        // the first heartbeat, not when the socket opens.
        await(() -> IMService.mConnection != null && IMService.mConnection.isAuthenticated()
                && !android.text.TextUtils.isEmpty(InstantMessaging.with().getLastHeartRequestId()));
        assertEquals(me[0] + "@localhost/c1test", IMService.mConnection.getUser().toString());
        // the client takes no connection without TLS; an account the server won't register is an error
        assertEquals(ConnectionConfiguration.SecurityMode.required, IMService.mConnection.getConfiguration().getSecurityMode());
        assertTrue(IMService.mConnection.isSecureConnection());
        // Builds a new service instance and wraps its binder through the AIDL stub, so the
        // register call runs the service's real code.
        IIMService service = IIMService.Stub.asInterface(new IMService().onBind(new Intent()));
        assertThrows(RemoteException.class, () -> service.register(me[0], me[1]));

        // The peer connects without TLS, unlike the app, so the server must accept plain
        // connections for this client; its resource is "peer".
        XMPPTCPConnection other = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("localhost").setHostAddress(InetAddress.getByName("127.0.0.1")).setPort(5222)
                .setUsernameAndPassword(peer[0], peer[1]).setResource("peer")
                .setSecurityMode(XMPPTCPConnectionConfiguration.SecurityMode.disabled).build());
        final BlockingQueue<Stanza> otherInbox = new LinkedBlockingQueue<>();
        // Only chat-type stanzas reach the peer's queue; Smack calls the listener on its own
        // thread, and the blocking queue hands the stanzas over to the test.
        other.addAsyncStanzaListener(otherInbox::add, MessageTypeFilter.CHAT);
        other.connect().login();
        try {
            // another client -> the app's chat listeners, as an IMMessage with its payload
            Message in = new Message(JidCreate.entityBareFrom(me[0] + "@localhost"), Message.Type.chat);
            in.setBody("你好");
            in.addExtension(payloadExtension("txt", "你好 <b>&", "7"));
            other.sendStanza(in);
            // next drops earlier events until one carries this stanza id, so the checks below see
            // the message just sent.
            IMMessage received = (IMMessage) next(chatEvents, in.getStanzaId());
            assertEquals("txt", received.getType());
            assertEquals("你好 <b>&", received.getContent());
            assertEquals("7", received.getProjectId());
            // User and recipient hold local parts only, with the domain and resource left out.
            assertEquals(peer[0], received.getUser());
            assertEquals(me[0], received.getTo());

            // the app -> the other client; the receipt comes back from the peer's bare JID
            String id = UUID.randomUUID().toString();
            Payload payload = new Payload();
            payload.setType("txt");
            payload.getBody().setText("hi");
            payload.getVars().setProject_id("7");
            // Sending with an id chosen by the caller lets the test match both the stanza the peer
            // receives and the receipt that comes back.
            InstantMessaging.with().sendMessageWithId(id, peer[0], "hi", payload);
            Stanza out = otherInbox.poll(10, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(id, out.getStanzaId());
            assertEquals("hi", ((Message) out).getBody());
            // The payload travels as JSON text inside a standard extension element under the
            // payload namespace.
            assertTrue(((StandardExtensionElement) out.getExtension(IMPayloadExtension.NAME_SPACE)).getText().contains("\"text\":\"hi\""));
            // The receipt for the same id reaches the chat listeners as a DeliveryReceipt.
            assertEquals(id, ((DeliveryReceipt) next(chatEvents, id)).getId());
        } finally {
            // Disconnected in finally, so a failed assertion does not leave the peer's session
            // open on the server.
            other.disconnect();
        }

        // prosody drops the connection; the heartbeat finds no answer and logs in again
        connectionEvents.clear();
        // Closes the app's full-JID session from the server side; exit code 0 means the control
        // command succeeded.
        Process kick = new ProcessBuilder("prosodyctl", "--config", CONFIG, "shell", "c2s", "close", me[0] + "@localhost/c1test")
                .redirectErrorStream(true).start();
        assertEquals(0, kick.waitFor());
        await(() -> connectionEvents.contains("connectionClosed"));
        // Advances the main looper's clock by 26 seconds, so delayed heartbeat tasks posted there
        // run without real waiting; the new login follows from them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
        await(() -> connectionEvents.contains("authenticated"));
        assertTrue(IMService.mConnection.isAuthenticated());

        InstantMessaging.with().disconnect();
        await(() -> !IMService.mConnection.isConnected());

        // a disconnect that comes while a start still connects ends the connection that start makes
        XMPPTCPConnection before = IMService.mConnection;
        InstantMessaging.with().start();
        // Running the posted tasks once lets start begin connecting before disconnect is called.
        shadowOf(Looper.getMainLooper()).idle();
        InstantMessaging.with().disconnect();
        // A new connection object that has received at least one stanza shows that start's
        // connection came up; the pending disconnect must then have closed it.
        await(() -> IMService.mConnection != before && IMService.mConnection.getLastStanzaReceived() > 0
                && !IMService.mConnection.isConnected());
    }

    @Test
    public void payloadXmlIsParsedBack_andReceiptsCountOnlyFromBareJid() throws Exception {
        Message message = new Message(JidCreate.from("u1@localhost"), Message.Type.chat);
        message.setFrom(JidCreate.from("u2@localhost/android"));
        message.setStanzaId("m1");
        message.setBody("这是一张图片");
        // The URL holds an ampersand and quotes, which must survive XML escaping in the round trip
        // below.
        message.addExtension(payloadExtension("image", "http://127.0.0.1/a.png?x=1&y='2'", "12"));
        final IMMessage[] parsed = new IMMessage[1];
        // The overrides report broadcasting and chat listeners as enabled, and capture the parsed
        // message instead of broadcasting it.
        IMService service = new IMService() {
            @Override
            public boolean isBroadcastEnable() {
                return true;
            }

            @Override
            public boolean isChatListenerAdded() {
                return true;
            }

            @Override
            public void sendMessageBroadCast(IMMessage message) {
                parsed[0] = message;
            }
        };
        // Serialising to XML and parsing back through Smack runs the payload extension's provider,
        // not just the in-memory object.
        new MessageParser(service).parse((Message) PacketParserUtils.parseStanza(message.toXML().toString()));
        assertEquals("image", parsed[0].getType());
        assertEquals("http://127.0.0.1/a.png?x=1&y='2'", parsed[0].getContent());
        assertEquals("12", parsed[0].getProjectId());
        assertEquals("m1", parsed[0].getMessageId());
        // Sender and recipient come back as local parts: "u2@localhost/android" gives "u2".
        assertEquals("u2", parsed[0].getUser());
        assertEquals("u1", parsed[0].getTo());

        Message receipt = new Message(JidCreate.from("u1@localhost"));
        receipt.addExtension(new DeliveryReceipt("m1"));
        receipt.setFrom(JidCreate.from("u2@localhost"));
        // A receipt from the bare JID is accepted; the same receipt from a full JID with a
        // resource is rejected.
        assertTrue(new ReceiptFilter().accept(receipt));
        receipt.setFrom(JidCreate.from("u2@localhost/android"));
        assertFalse(new ReceiptFilter().accept(receipt));
    }

    /**
     * Builds a payload extension from type, body text and project id; both tests use it.
     */
    private static IMPayloadExtension payloadExtension(String type, String text, String projectId) {
        Payload payload = new Payload();
        payload.setType(type);
        payload.getBody().setText(text);
        payload.getVars().setProject_id(projectId);
        IMPayloadExtension extension = new IMPayloadExtension();
        extension.setPayload(payload);
        return extension;
    }

    /** The first chat event for this message id (an IMMessage or a DeliveryReceipt). */
    private static Object next(BlockingQueue<Object> events, String id) throws InterruptedException {
        // The deadline is ten seconds. Each round idles the main looper so callbacks posted there
        // reach the listeners, then waits up to 50 ms for an event. Events for other ids are
        // consumed and dropped, such as a receipt for an earlier message while the test waits for
        // a new one.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Object event = events.poll(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (event instanceof IMMessage && id.equals(((IMMessage) event).getMessageId())
                    || event instanceof DeliveryReceipt && id.equals(((DeliveryReceipt) event).getId())) {
                return event;
            }
        }
        throw new AssertionError("no chat event for " + id);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition about every 50 ms for up to 15 seconds, and throws AssertionError
        // on timeout. Before each check it idles the main looper, so timers and callbacks there
        // can change the state being checked.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
