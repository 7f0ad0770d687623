/*
 * Runs an XMPP client inside an Android bound service and exposes it to other components through
 * an AIDL binder that mostly forwards to private methods here. onBind builds the message parser,
 * IQ parser and audio helper and reads the connection settings from the bind intent. Because
 * mBinder is only handed out by onBind, these fields are set before any binder call. The shared
 * static mConnection is created by createConnection, and that must run first, because login, the
 * listeners and the roster calls all act on it. Results and connection events go back to clients
 * as broadcasts with one action, told apart by the "broadcast_type" extra.
 */
package com.quaneno.imlib.im;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quaneno.imlib.im.audio.AudioManager;
import com.quaneno.imlib.im.bean.Contacts;
import com.quaneno.imlib.im.bean.IMMessage;
import com.quaneno.imlib.im.bean.Payload;
import com.quaneno.imlib.im.extension.IMPayloadExtension;
import com.quaneno.imlib.im.extension.IMPresenceExtension;
import com.quaneno.imlib.im.extension.IQStanza;
import com.quaneno.imlib.im.filter.ReceiptFilter;
import com.quaneno.imlib.im.listener.IMListenerManager;
import com.quaneno.imlib.im.util.IQParser;
import com.quaneno.imlib.im.util.MessageParser;
import com.quaneno.imlib.im.util.Parser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.DomainBareJid;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.stringprep.XmppStringprepException;

public class IMService extends Service {
    /**
     * Set only in onBind from the "connection_config" extra; it supplies server, port, resource
     * and credentials, and login stores its arguments into it as temporary credentials.
     */
    private InstantMessagingConfig mInstantMessagingConfig;
    /**
     * Receives each incoming chat message from the ChatManager listener registered in
     * createConnection.
     */
    private Parser<Message> mMessageParser;
    /**
     * Receives every IQ stanza seen on the connection, including heartbeat replies, through the
     * unfiltered listener added in createConnection.
     */
    private Parser<IQ> mIqParser;
    private AudioManager mAudioManager;
    /**
     * True until an online presence has been sent; disconnect sets it back to true, so the first
     * presence after a disconnect again carries IMPresenceExtension.
     */
    private boolean mFirstTimePresence = true;
    /**
     * Gates the connection-event broadcasts in addConnectionListener; addChatListener and
     * addConnectionListener set it to true, and nothing here sets it back to false.
     */
    private boolean mBroadcastEnable = false;
    /**
     * Keeps addConnectionListener from attaching a second ConnectionListener.
     */
    private boolean mConnectedListenerAdded = false;
    private boolean mChatListenerAdded = false;
    private String mLastHeartRespondId = "";
    /**
     * Id of the last heartbeat IQ sent; sendHeart sets it to null when the send fails. The respond
     * id above is written only through its public setter.
     */
    private String mLastHeartRequestId = "";

    /**
     * Static and public, so it is shared by every instance of the service; null until
     * createConnection runs, and replaced by a new connection each time it runs.
     */
    public static XMPPTCPConnection mConnection;
    /**
     * Null means no cache. The next getContactsList then rebuilds it from the roster; login,
     * addFriend and deleteFriend set it back to null.
     */
    private List<Contacts> mCacheContactsList;
    /**
     * Kept so that calling autoFriend again removes the previous presence listener before adding a
     * new one, leaving at most one on the connection.
     */
    private StanzaListener mAutoFriendListener;
    /**
     * Kept for the same reason as mAutoFriendListener, so repeated autoReceipt(true) calls do not
     * stack receipt listeners.
     */
    private StanzaListener mReceiptListener;

    public boolean isBroadcastEnable() {
        return mBroadcastEnable;
    }

    public void setLastHeartRespondId(String lastHeartRespondId) {
        mLastHeartRespondId = lastHeartRespondId;
    }

    public String getLastHeartRequestId() {
        return mLastHeartRequestId;
    }

    public String getLastHeartRespondId() {
        return mLastHeartRespondId;
    }

    public boolean isChatListenerAdded() {
        return mChatListenerAdded;
    }

    /**
     * Most methods log checked exceptions and return normally, so the client sees no error.
     * Exceptions are register, which rethrows as RemoteException, and the send methods, which
     * report failure through an empty id or a failure broadcast.
     */
    private IBinder mBinder = new IIMService.Stub() {
        @Override
        public void autoReceipt(boolean autoReceipt) throws RemoteException {
            IMService.this.autoReceipt(autoReceipt);
        }

        @Override
        public void autoReconnect(boolean autoReconnect) throws RemoteException {
            IMService.this.autoReconnect(autoReconnect);
        }


        @Override
        public void autoFriendAgreement(boolean autoFriend) throws RemoteException {
            IMService.this.autoFriend(autoFriend);
        }

        @Override
        public void createConnection() throws RemoteException {
            // Only stringprep and DNS errors reach here; connect and login failures inside
            // createConnection are already reported as a "connection_exception" broadcast.
            try {
                IMService.this.createConnection();
            } catch (XmppStringprepException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void login(final String account, final String password) throws RemoteException {
            // With reconnect false, login disconnects first only if the connection is currently
            // up.
            IMService.this.login(account, password, false);
        }

        @Override
        public void reconnectAndLogin() throws RemoteException {
            try {
                IMService.this.reconnectAndLogin();
            } catch (XmppStringprepException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void loginAnonymously() throws RemoteException {
            IMService.this.loginAnonymously();
        }

        @Override
        public void register(String account, String password) throws RemoteException {
            // A failed registration reaches the caller, who would otherwise take it as done.
            try {
                IMService.this.register(account, password);
            } catch (XmppStringprepException | XMPPException.XMPPErrorException | SmackException.NotConnectedException
                    | InterruptedException | SmackException.NoResponseException e) {
                throw new RemoteException(e.toString());
            }
        }

        @Override
        public void startRecord() throws RemoteException {
            // mAudioManager exists from onBind onward, so recording calls are valid for as long as
            // the binder is held.
            mAudioManager.startRecord();
        }

        @Override
        public String stopRecord() throws RemoteException {
            return mAudioManager.stopRecord();
        }

        @Override
        public void cancelRecord() throws RemoteException {
            mAudioManager.cancelRecord();
        }

        @Override
        public void listenRecord(String filePath) throws RemoteException {
            mAudioManager.listenRecord(filePath);
        }

        @Override
        public void stopMedia() throws RemoteException {
            mAudioManager.stopMedia();
        }

        @Override
        public String sendMessage(String targetAddress, String content, Payload payload) throws RemoteException {
            // Gives back the stanza id of the sent message. If the connection was down, that id
            // has already been reported in a type 3 broadcast.
            String message = "";
            try {
                message = IMService.this.sendMessage(targetAddress, content, payload);
                return message;
            } catch (XmppStringprepException e) {
                e.printStackTrace();
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Reached only after a caught exception, so an empty string tells the client the send
            // threw; the inner method has already broadcast the failure before rethrowing.
            return "";
        }

        @Override
        public void sendMessageWithId(String messageId, String targetAddress, String content, Payload payload) throws RemoteException {
            // Failures broadcast the caller's own id so the client can match them. When not
            // connected, the inner method broadcasts the failure itself and throws nothing.
            try {
                IMService.this.sendMessageWithId(messageId, targetAddress, content, payload);
            } catch (XmppStringprepException e) {
                IMService.this.sendMessageFailedBroadcast(messageId);
                e.printStackTrace();
            } catch (SmackException.NotConnectedException e) {
                IMService.this.sendMessageFailedBroadcast(messageId);
                e.printStackTrace();
            } catch (InterruptedException e) {
                IMService.this.sendMessageFailedBroadcast(messageId);
                e.printStackTrace();
            }
        }

        @Override
        public void addFriend(String name) throws RemoteException {
            try {
                // All failures are only logged. The contact cache is cleared only when the roster
                // call returns normally.
                IMService.this.addFriend(name);
            } catch (XmppStringprepException e) {
                e.printStackTrace();
            } catch (SmackException.NotLoggedInException e) {
                e.printStackTrace();
            } catch (XMPPException.XMPPErrorException e) {
                e.printStackTrace();
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (SmackException.NoResponseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void deleteFriend(String name) throws RemoteException {
            try {
                IMService.this.deleteFriend(name);
            } catch (XmppStringprepException e) {
                e.printStackTrace();
            } catch (SmackException.NotLoggedInException e) {
                e.printStackTrace();
            } catch (XMPPException.XMPPErrorException e) {
                e.printStackTrace();
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (SmackException.NoResponseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public List<Contacts> getContactsList() throws RemoteException {
            return IMService.this.getContactsList();
        }

        @Override
        public void addConnectionListener() throws RemoteException {
            IMService.this.addConnectionListener();
        }

        @Override
        public void addChatListener() throws RemoteException {
            IMService.this.addChatListener();
        }

        @Override
        public int getRecordDb() throws RemoteException {
            return IMService.this.getRecordDb();
        }

        @Override
        public void disconnect() throws RemoteException {
            IMService.this.disconnect();
        }

        @Override
        public boolean isConnected() throws RemoteException {
            return IMService.this.isConnected();
        }

        @Override
        public void sendHeart() throws RemoteException {
            IMService.this.sendHeart();
        }

        @Override
        public String getLastHeartRespondId() throws RemoteException {
            return IMService.this.getLastHeartRespondId();
        }

        @Override
        public String getLastHeartRequestId() throws RemoteException {
            return IMService.this.getLastHeartRequestId();
        }
    };

    private void sendHeart() {
        // The heartbeat goes from the full JID user@server/resource to the server; its reply comes
        // back through the unfiltered IQ listener and so to mIqParser.
        IQStanza heart = new IQStanza();
        heart.setFromJid(mInstantMessagingConfig.getUserName() + "@" + mInstantMessagingConfig.getServer() + "/" + mInstantMessagingConfig.getRes());
        heart.setToServer(mInstantMessagingConfig.getServer());
        try {
            mConnection.sendStanza(heart);
            // Recorded only after sendStanza returns, so a failed send leaves null here rather
            // than the previous id.
            mLastHeartRequestId = heart.getId();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            mLastHeartRequestId = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            mLastHeartRequestId = null;
        }
    }

    /**
     * Only turns reconnection on; passing false leaves any earlier setting in place.
     * ReconnectionManager is per connection, so this must run after createConnection and again
     * after any new connection is made.
     */
    private void autoReconnect(boolean autoReconnect) {
        if (autoReconnect) {
            ReconnectionManager reconnectionManager = ReconnectionManager.getInstanceFor(mConnection);
            reconnectionManager.enableAutomaticReconnection();
            reconnectionManager.setReconnectionPolicy(ReconnectionManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY);
        }
    }

    private void loginAnonymously() {

    }

    private void deleteFriend(String name) throws XmppStringprepException, SmackException.NotLoggedInException, XMPPException.XMPPErrorException, SmackException.NotConnectedException, InterruptedException, SmackException.NoResponseException {
        Roster roster = Roster.getInstanceFor(mConnection);
        // The name is a local part; it becomes the bare JID name@server before the roster lookup.
        BareJid localpart = JidCreate.entityBareFrom(name + "@" + mInstantMessagingConfig.getServer());
        RosterEntry entry = roster.getEntry(localpart);
        // A name with no roster entry is skipped without error, and the cache is still cleared
        // below.
        if (entry != null) {
            roster.removeEntry(entry);
        }
        mCacheContactsList = null;
    }

    private void autoFriend(final boolean autoFriend) {
        // Does nothing before createConnection has made a connection.
        if (mConnection != null) {
            // An AndFilter around a single filter, so it matches presence stanzas only.
            AndFilter filter = new AndFilter(new StanzaTypeFilter(Presence.class));
            if (mAutoFriendListener != null) {
                mConnection.removeAsyncStanzaListener(mAutoFriendListener);
            }
            // The flag is captured when the listener is made, so autoFriend(false) still installs
            // a listener, but one that never replies.
            mAutoFriendListener = new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException {
                    if (packet instanceof Presence) {
                        Presence presence = (Presence) packet;
                        Jid from = presence.getFrom();
                        // Each incoming subscribe request is answered with a "subscribed" presence
                        // to the sender, accepting it without asking the user.
                        if (presence.getType().equals(Presence.Type.subscribe) && autoFriend) {
                            Presence pres = new Presence(Presence.Type.subscribed);
                            pres.setTo(from);
                            try {
                                mConnection.sendStanza(pres);
                            } catch (SmackException.NotConnectedException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            mConnection.addAsyncStanzaListener(mAutoFriendListener, filter);
        }
    }

    /**
     * Passing false changes nothing; it does not undo an earlier autoReceipt(true).
     */
    private void autoReceipt(boolean autoReceipt) {
        if (mConnection != null) {
            if (autoReceipt) {
                // Registers parsers for the receipt element and the receipt-request element, both
                // under the delivery-receipt namespace, so incoming receipts are parsed as
                // DeliveryReceipt objects.
                ProviderManager.addExtensionProvider(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE, new DeliveryReceipt.Provider());
                ProviderManager.addExtensionProvider(DeliveryReceiptRequest.ELEMENT, DeliveryReceipt.NAMESPACE, new DeliveryReceiptRequest.Provider());
                // Makes Smack add a receipt request to outgoing messages, so the other side sends
                // receipts back to the listener installed next.
                DeliveryReceiptManager.getInstanceFor(mConnection).autoAddDeliveryReceiptRequests();
                addReceiptListener();
            }
        }
    }

    private List<Contacts> getContactsList() {
        return getCacheContactsListIfExist();
    }

    private List<Contacts> getCacheContactsListIfExist() {
        return mCacheContactsList == null ? getContactsListFromNet() : mCacheContactsList;
    }

    /**
     * Each roster entry becomes a Contacts with the bare JID string, the roster nickname and the
     * subscription type name. An empty roster gives an empty but non-null list, which is cached,
     * so later calls return it until the cache is cleared.
     */
    private List<Contacts> getContactsListFromNet() {
        List<Contacts> list;
        Roster instanceFor = Roster.getInstanceFor(mConnection);
        Set<RosterEntry> entries = instanceFor.getEntries();

        list = new ArrayList<>(entries.size());
        // 遍历所有条目
        for (RosterEntry entry : entries) {
            Contacts contacts = new Contacts();
            contacts.setUser(entry.getJid().toString());
            contacts.setName(entry.getName());
            contacts.setType(entry.getType().toString());
            list.add(contacts);
        }
        // cache it
        cacheContactsList(list);
        return list;
    }

    /**
     * Appends rather than replaces. It is only reached when the cache is null, so the cache ends
     * up equal to the fresh list, held as a separate list from the one returned.
     */
    private void cacheContactsList(List<Contacts> list) {
        if (mCacheContactsList == null) {
            mCacheContactsList = new ArrayList<>(list.size());
        }
        mCacheContactsList.addAll(list);
    }

    private void addFriend(String name) throws XmppStringprepException, SmackException.NotLoggedInException, XMPPException.XMPPErrorException, SmackException.NotConnectedException, InterruptedException, SmackException.NoResponseException {
        Roster roster = Roster.getInstanceFor(mConnection);
        BareJid localpart = JidCreate.entityBareFrom(name + "@" + mInstantMessagingConfig.getServer());
        // Adds name@server with the name as nickname, in the single group "Friends"; the cache is
        // then cleared so the next getContactsList reads the updated roster.
        roster.createEntry(localpart, name, new String[]{"Friends"});
        mCacheContactsList = null;
    }

    private void createConnection() throws XmppStringprepException, UnknownHostException {
        // 创建连接配置
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
        DomainBareJid serviceName = JidCreate.domainBareFrom(mInstantMessagingConfig.getServer());
        builder.setXmppDomain(serviceName);
        // The server name is resolved with a blocking DNS lookup. An UnknownHostException leaves
        // mConnection unchanged, because it is thrown before the new connection is built.
        builder.setHostAddress(InetAddress.getByName(mInstantMessagingConfig.getServer()));
        builder.setHost(mInstantMessagingConfig.getServer());
        builder.setPort(mInstantMessagingConfig.getPort());
        builder.setResource(mInstantMessagingConfig.getRes());
        builder.setUsernameAndPassword(mInstantMessagingConfig.getUserName(), mInstantMessagingConfig.getPassword());
        builder.setCompressionEnabled(false);
        builder.setDebuggerEnabled(true);
        // Automatic presence on login is off; the service sends its own through sendOnlinePresence
        // so it can control the first-time extension.
        builder.setSendPresence(false);

        // TLS is required, so connecting fails rather than falling back to plain text when the
        // server cannot offer it.
        builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);

        mConnection = new XMPPTCPConnection(builder.build());
        // The null filter passes every stanza, and only IQs are forwarded to the IQ parser.
        mConnection.addAsyncStanzaListener(new StanzaListener() {
            @Override
            public void processStanza(Stanza packet) throws SmackException.NotConnectedException, InterruptedException, SmackException.NotLoggedInException {
                if (packet instanceof IQ)
                    mIqParser.parse(((IQ) packet));
            }
        }, null);

        // Connects and logs in on the calling thread with the configured credentials. A failure is
        // broadcast as "connection_exception" and the method goes on, so mConnection stays set and
        // the chat listener below is still attached.
        try {
            mConnection.connect();
            mConnection.login();
            sendOnlinePresence();
        } catch (XMPPException e) {
            sendListenerBroadcast("connection_exception");
            e.printStackTrace();
        } catch (SmackException e) {
            sendListenerBroadcast("connection_exception");
            e.printStackTrace();
        } catch (IOException e) {
            sendListenerBroadcast("connection_exception");
            e.printStackTrace();
        } catch (InterruptedException e) {
            sendListenerBroadcast("connection_exception");
            e.printStackTrace();
        }

        //消息接收监听器
        ChatManager.getInstanceFor(mConnection).addIncomingListener(
                new IncomingChatMessageListener() {
                    @Override
                    public void newIncomingMessage(EntityBareJid from, final Message message, Chat chat) {
                        mMessageParser.parse(message);
                    }
                }
        );
    }


    private void login(final String account, final String password, final boolean reconnect) {
        // Returns without any broadcast when the account or password is empty or no connection
        // exists yet.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || mConnection == null) {
            return;
        }

        mInstantMessagingConfig.setTempUserName(account);
        mInstantMessagingConfig.setTempPassword(password);
        // The cache is cleared because the roster may belong to a different account after this
        // login.
        mCacheContactsList = null;

        // Runs on a new thread because connect and login block. The method returns before login
        // finishes; success shows up only through the "authenticated" connection event.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The connection is disconnected first when reconnect is set or when it is
                    // already up. Example: reconnectAndLogin passes true, so the connection is
                    // always dropped and opened again.
                    if (reconnect || mConnection.isConnected()) {
                        mConnection.disconnect();
                    }
                    mConnection.connect();
                    mConnection.login(account, password);
                } catch (SmackException e) {
                    sendListenerBroadcast("connection_exception");
                    e.printStackTrace();
                } catch (IOException e) {
                    sendListenerBroadcast("connection_exception");
                    e.printStackTrace();
                } catch (XMPPException e) {
                    sendListenerBroadcast("connection_exception");
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    sendListenerBroadcast("connection_exception");
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void register(final String account, String password) throws XmppStringprepException, XMPPException.XMPPErrorException, SmackException.NotConnectedException, InterruptedException, SmackException.NoResponseException {
        // Localpart.from throws XmppStringprepException for an account string that is not a valid
        // local part, before any request is sent.
        Localpart user = Localpart.from(account);
        AccountManager.getInstance(mConnection).createAccount(user, password);
    }

    /**
     * @param targetAddress 目标 JID
     * @throws XmppStringprepException
     * @throws SmackException.NotConnectedException
     * @throws InterruptedException
     */
    private String sendMessage(String targetAddress, String content, Payload payload) throws XmppStringprepException, SmackException.NotConnectedException, InterruptedException {
        // The message is built before the connection check so it already has its stanza id. That
        // id is returned and broadcast as failed even when nothing was sent.
        Message message = new Message();
        if (isConnected())  {
            message.setType(Message.Type.chat); // chat mode
            message.setBody(content);    // chat content

            IMPayloadExtension imPayloadExtension = new IMPayloadExtension();
            imPayloadExtension.setPayload(payload);
            message.addExtension(imPayloadExtension);


            try {
                ChatManager chatManager = ChatManager.getInstanceFor(mConnection);
                EntityBareJid jid = JidCreate.entityBareFrom(targetAddress);
                Chat chat = chatManager.chatWith(jid);
                chat.send(message);
            } catch (XmppStringprepException | SmackException.NotConnectedException | InterruptedException e) {
                sendMessageFailedBroadcast(message.getStanzaId());
                throw e;
            }
        } else {
            sendMessageFailedBroadcast(message.getStanzaId());
        }
        return message.getStanzaId();
    }


    private void sendMessageWithId(String messageId, String targetAddress, String content, Payload payload) throws XmppStringprepException, SmackException.NotConnectedException, InterruptedException {
        if (isConnected()) {
            Message message = new Message();
            // The caller's id replaces the generated one, so failure broadcasts and delivery
            // receipts for this message carry the id the client already knows.
            message.setStanzaId(messageId);
            message.setType(Message.Type.chat); // chat mode
            message.setBody(content);    // chat content

            IMPayloadExtension imPayloadExtension = new IMPayloadExtension();
            imPayloadExtension.setPayload(payload);
            message.addExtension(imPayloadExtension);


            ChatManager chatManager = ChatManager.getInstanceFor(mConnection);
            EntityBareJid jid = JidCreate.entityBareFrom(targetAddress);
            Chat chat = chatManager.chatWith(jid);
            chat.send(message);
        } else {
            // When disconnected, a background reconnect and login is started and the message is
            // reported failed at once; it is not queued, so the client must send it again.
            try {
                reconnectAndLogin();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            sendMessageFailedBroadcast(messageId);
        }
    }

    private void disconnect() {
        // Disconnecting runs on its own thread; the method returns before the connection is
        // closed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mConnection != null) {
                    mConnection.disconnect();
                    // Reset so the next online presence, sent on the next authentication, carries
                    // IMPresenceExtension again.
                    mFirstTimePresence = true;
                }
            }
        }).start();
    }

    private boolean isConnected() {
        return mConnection != null && mConnection.isConnected();
    }

    /**
     * Registers no listener itself; incoming messages already flow through the ChatManager
     * listener from createConnection. It only turns broadcasting on once.
     */
    private void addChatListener() {
        if (!mChatListenerAdded) {
            mBroadcastEnable = true;
            mChatListenerAdded = true;
        }
    }

    /**
     * Needs mConnection to be non-null. The flag makes later calls no-ops, so the listener stays
     * on the connection it was first added to.
     */
    private void addConnectionListener() {
        if (!mConnectedListenerAdded) {
            ConnectionListener mConnectionListener = new ConnectionListener() {
                @Override
                public void connected(XMPPConnection connection) {
                    if (mBroadcastEnable) {
                        sendListenerBroadcast("connection_connected");
                    }
                }

                @Override
                public void authenticated(XMPPConnection connection, boolean resumed) {
                    // Saves the user info, then announces the login and sends an online presence.
                    // Because automatic presence is off, this presence is what makes the user
                    // appear online after each login or reconnection.
                    mInstantMessagingConfig.saveUserInfo();
                    if (mBroadcastEnable) {
                        sendListenerBroadcast("connection_authenticated");
                    }
                    try {
                        sendOnlinePresence();
                    } catch (SmackException.NotConnectedException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void connectionClosed() {
                    if (mBroadcastEnable) {
                        sendListenerBroadcast("connection_connection_closed");
                    }
                }

                @Override
                public void connectionClosedOnError(Exception e) {
                    // Only two error texts are mapped. Example: a message containing "conflict"
                    // gives "connection_closed_on_error_conflict", while any other text, or a null
                    // message, sends no broadcast.
                    if (mBroadcastEnable && e.getMessage() != null) {
                        if (e.getMessage().contains("conflict")) {
                            sendListenerBroadcast("connection_closed_on_error_conflict");
                        } else if (e.getMessage().contains("Connection timed out")){
                            sendListenerBroadcast("connection_time_out");
                        }
                    }
                }

                @Override
                public void reconnectionSuccessful() {
                    if (mBroadcastEnable) {
                        sendListenerBroadcast("reconnection_successful");
                    }
                }

                @Override
                public void reconnectingIn(int seconds) {
                    if (mBroadcastEnable) {
                        // The seconds value is dropped; clients get only the event name.
                        sendListenerBroadcast("reconnecting_in");
                    }
                }

                @Override
                public void reconnectionFailed(Exception e) {
                    if (mBroadcastEnable) {
                        sendListenerBroadcast("reconnection_failed");
                    }
                }
            };
            mConnection.addConnectionListener(mConnectionListener);
            mBroadcastEnable = true;
            mConnectedListenerAdded = true;
        }
    }

    private void sendOnlinePresence() throws SmackException.NotConnectedException, InterruptedException {
        Presence presence = new Presence(Presence.Type.available);
        // Sent with priority 1, and only the first presence since start or since the last
        // disconnect carries IMPresenceExtension.
        presence.setPriority(1);

        // 只有首次上线时附带 IMPresenceExtension
        if (mFirstTimePresence) {
            IMPresenceExtension imPresenceExtension = new IMPresenceExtension();
            presence.addExtension(imPresenceExtension);
        }
        mConnection.sendStanza(presence);
        // Cleared only after sendStanza returns, so if the send throws, the next attempt still
        // carries the extension.
        mFirstTimePresence = false;
    }

    /**
     * Type 1 carries a connection event name under "IMListenerManageKey".
     */
    private void sendListenerBroadcast(String info) {
        Intent intent = new Intent("com.quaneno.xiaoqu.IM");
        intent.putExtra("broadcast_type", 1);
        intent.putExtra("IMListenerManageKey", info);
        sendBroadcast(intent);
    }

    /**
     * Type 3 reuses the same key, but its value is the id of the message that failed to send.
     */
    private void sendMessageFailedBroadcast(String info) {
        Intent intent = new Intent("com.quaneno.xiaoqu.IM");
        intent.putExtra("broadcast_type", 3);
        intent.putExtra("IMListenerManageKey", info);
        sendBroadcast(intent);
    }

    private void addReceiptListener() {
        if (mReceiptListener != null) {
            mConnection.removeAsyncStanzaListener(mReceiptListener);
        }
        // Stanzas passed by ReceiptFilter have their "urn:xmpp:receipts" extension taken as a
        // DeliveryReceipt and handed to the chat listeners held by InstantMessaging.
        mReceiptListener = new StanzaListener() {
                                               @Override
                                               public void processStanza(Stanza packet) throws SmackException.NotConnectedException {
                                                   ExtensionElement extension = packet.getExtension("urn:xmpp:receipts");
                                                   DeliveryReceipt receipt = (DeliveryReceipt) extension;

                                                   IMListenerManager.listener(InstantMessaging.with().getChatListeners(),receipt);
                                               }
                                           };
        mConnection.addAsyncStanzaListener(mReceiptListener, new ReceiptFilter());
    }

    /**
     * Type 2 carries a whole IMMessage under "message". Unlike the other broadcast helpers it is
     * public, so code outside this class can send it.
     */
    public void sendMessageBroadCast(IMMessage message) {
        Intent intent = new Intent("com.quaneno.xiaoqu.IM");
        intent.putExtra("broadcast_type", 2);
        intent.putExtra("message", message);
        sendBroadcast(intent);
    }

    /**
     * Uses the stored user name and password, not the temporary ones that login saves, and forces
     * a disconnect before connecting again.
     */
    public void reconnectAndLogin() throws XmppStringprepException, UnknownHostException {
        login(mInstantMessagingConfig.getUserName(), mInstantMessagingConfig.getPassword(), true);
    }

    public int getRecordDb() {
        return mAudioManager.getRecordDb();
    }

    /**
     * Each bind rebuilds the parsers and the audio helper, rereads the connection settings, and
     * returns the same binder instance.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        mMessageParser = new MessageParser(this);
        mIqParser = new IQParser(this);
        mAudioManager = new AudioManager();
        mInstantMessagingConfig = intent.getParcelableExtra("connection_config");


        return mBinder;
    }


}
