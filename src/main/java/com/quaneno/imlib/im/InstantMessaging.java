/*
 * Keeps one process-wide client for the chat service. A lazily made singleton holds the bound
 * IIMService proxy, the heartbeat handler of the current binding and the listener lists. The main
 * thread binds, unbinds and clears that state, while a single worker thread runs each connect and
 * disconnect call on the service. For that reason mService and mReconnectHandler are volatile, and
 * the heartbeat hand-off goes through the instance lock. Chat records are read straight from the
 * local database without the service.
 */
package com.quaneno.imlib.im;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.imlib.greendao.ChatRecordDao;
import com.quaneno.imlib.im.bean.Contacts;
import com.quaneno.imlib.im.bean.IMMessage;
import com.quaneno.imlib.im.bean.Payload;
import com.quaneno.imlib.im.db.DBService;
import com.quaneno.imlib.im.db.bean.ChatRecord;
import com.quaneno.imlib.im.extension.IMPayloadExtension;
import com.quaneno.imlib.im.handler.ReconnectHandler;
import com.quaneno.imlib.im.listener.ConnectionListener;
import com.quaneno.imlib.im.listener.IMListener;
import com.quaneno.imlib.im.listener.IMListenerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 即时通讯入口: InstantMessaging.init().config(config).start() binds IMService with the config,
 * connects and logs in off the main thread and starts the heartbeat (ReconnectHandler);
 * disconnect() ends all of it, after any connect still under way. IMService's broadcasts
 * (com.quaneno.xiaoqu.IM) reach the listeners added here through IMListenerManager. Binder calls
 * that fail, or come while no service is bound, do nothing.
 */
public class InstantMessaging {
    private static final String ACTION = "com.quaneno.xiaoqu.IM";
    /**
     * Values of the broadcast_type extra. Any other value, including the default 0 for a missing
     * extra, is ignored by the receiver.
     */
    private static final int BROADCAST_CONNECTION = 1;
    private static final int BROADCAST_MESSAGE = 2;
    private static final int BROADCAST_SEND_FAILED = 3;

    private static InstantMessaging sInstance;

    /**
     * start captures this for the binding, but sendMessageWithId reads it on every call. A later
     * config() therefore changes the address server at once, while the service sees it only on the
     * next start.
     */
    private InstantMessagingConfig mConfig;
    /**
     * Set when the service connects and cleared on disconnect or when the service goes away. Each
     * wrapper checks it, so calls made while unbound return their fallback.
     */
    private volatile IIMService mService;
    private ServiceConnection mServiceConnection;
    /**
     * Belongs to the current binding only. The connect task compares it with its own handler to
     * learn whether a disconnect or a new start came in meanwhile.
     */
    private volatile ReconnectHandler mReconnectHandler;
    /**
     * IMService hands receipts to the chat listeners on Smack's thread, so both lists may be read
     * while the main thread adds to them.
     */
    private final List<ConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private final List<IMListener> mChatListeners = new CopyOnWriteArrayList<>();
    /** Connects and disconnects in the order they were asked for. */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("broadcast_type", 0)) {
                case BROADCAST_CONNECTION:
                    // Every connection listener gets the same key from the broadcast, and
                    // IMListenerManager maps it to a callback.
                    String key = intent.getStringExtra(IMListenerManager.KEY);
                    for (ConnectionListener listener : mConnectionListeners) {
                        IMListenerManager.listener(key, listener);
                    }
                    break;
                case BROADCAST_MESSAGE:
                    IMMessage message = intent.getParcelableExtra("message");
                    IMListenerManager.listener(mChatListeners, message);
                    break;
                case BROADCAST_SEND_FAILED:
                    // A failed send arrives as an IMMessage holding only the message id and the
                    // FAILED type, so listeners can find the outgoing message by its id.
                    IMMessage failed = new IMMessage();
                    failed.setMessageId(intent.getStringExtra(IMListenerManager.KEY));
                    failed.setType(IMPayloadExtension.Type.FAILED);
                    IMListenerManager.listener(mChatListeners, failed);
                    break;
            }
        }
    };

    private InstantMessaging() {
    }

    public static InstantMessaging init() {
        return with();
    }

    /**
     * Synchronized so that two threads asking at once cannot make two instances.
     */
    public static synchronized InstantMessaging with() {
        if (sInstance == null) {
            sInstance = new InstantMessaging();
        }
        return sInstance;
    }

    public InstantMessaging config(InstantMessagingConfig config) {
        mConfig = config;
        return this;
    }

    /**
     * A second start ends the first one, so IMService is bound anew and reads the new config.
     */
    public void start() {
        // mServiceConnection is set only between a start and the next disconnect, so this ends the
        // earlier binding, receiver included, before a new one is made.
        if (mServiceConnection != null) {
            disconnect();
        }
        // Captured so the binding and the connect task keep this start's config even if config()
        // is called again.
        final InstantMessagingConfig config = mConfig;
        Context context = CommonApplication.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the receiver takes an export flag; RECEIVER_NOT_EXPORTED
            // limits it to broadcasts from this app.
            context.registerReceiver(mReceiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, new IntentFilter(ACTION));
        }
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // Runs on the main thread. The proxy and a fresh handler are published before the
                // setup is queued, so wrapper calls can reach the service while login is still
                // running.
                final IIMService service = IIMService.Stub.asInterface(binder);
                final ReconnectHandler handler = new ReconnectHandler();
                mService = service;
                mReconnectHandler = handler;
                // createConnection connects and logs in synchronously
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A RemoteException at any step skips the remaining setup calls but
                            // still falls through to the heartbeat check below.
                            service.createConnection();
                            service.autoReceipt(config.isAutoReceipt());
                            service.autoFriendAgreement(config.isAutoFriendAgreement());
                            service.autoReconnect(true);
                            service.addConnectionListener();
                            service.addChatListener();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        synchronized (InstantMessaging.this) {
                            // A disconnect or a new start in the meantime cleared or replaced
                            // mReconnectHandler. The lock orders this check against disconnect's
                            // cancel, so a heartbeat that has begun is cancelled and a later one
                            // is not started.
                            if (mReconnectHandler == handler) {
                                handler.sendEmptyMessage(ReconnectHandler.HEART);
                            }
                        }
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the proxy is dropped; the binding, the receiver and the heartbeat handler
                // stay until disconnect.
                mService = null;
            }
        };
        Intent intent = new Intent(context, IMService.class);
        intent.putExtra("connection_config", config);
        // BIND_AUTO_CREATE starts IMService if it is not running. The config travels in the intent
        // as connection_config.
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void disconnect() {
        synchronized (this) {
            if (mReconnectHandler != null) {
                mReconnectHandler.removeCallbacksAndMessages(null);
                mReconnectHandler = null;
            }
        }
        if (mService != null) {
            final IIMService service = mService;
            // Queued behind any connect task still running, so the service disconnects only after
            // its connect and login calls have returned.
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        service.disconnect();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Cleared right away, so wrapper calls made after this return their fallbacks even
            // before the queued disconnect runs.
            mService = null;
        }
        // Skipped when start was never called or disconnect already ran, so repeated calls do not
        // unbind twice.
        if (mServiceConnection != null) {
            Context context = CommonApplication.getInstance();
            context.unbindService(mServiceConnection);
            context.unregisterReceiver(mReceiver);
            mServiceConnection = null;
        }
    }

    public void addConnectionListener(ConnectionListener listener) {
        mConnectionListeners.add(listener);
    }

    public void addChatListener(IMListener listener) {
        mChatListeners.add(listener);
    }

    /**
     * Returns the field itself, so additions made through it reach the receiver.
     */
    public List<IMListener> getChatListeners() {
        return mChatListeners;
    }

    /**
     * Like the other binder wrappers below, this does nothing while no service is bound and
     * prints, then swallows, a RemoteException.
     */
    public void reconnectAndLogin() {
        if (mService != null) {
            try {
                mService.reconnectAndLogin();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendHeart() {
        if (mService != null) {
            try {
                mService.sendHeart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null when unbound or when the call fails, as is the respond id below.
     */
    public String getLastHeartRequestId() {
        if (mService != null) {
            try {
                return mService.getLastHeartRequestId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getLastHeartRespondId() {
        if (mService != null) {
            try {
                return mService.getLastHeartRespondId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 查询聊天记录, oldest first (in the order they were saved). A logged-out user (null) has none.
     */
    public List<ChatRecord> queryChatRecord(String currentUser, String oppositeUser, String projectId) {
        if (currentUser == null) {
            return new ArrayList<>();
        }
        // greenDAO joins these where conditions with AND. Ordering by the auto-increment id gives
        // the order in which records were saved.
        return DBService.getChatRecordDao().queryBuilder()
                .where(ChatRecordDao.Properties.CurrentUser.eq(currentUser),
                        ChatRecordDao.Properties.OppositeUserId.eq(oppositeUser),
                        ChatRecordDao.Properties.ProjectId.eq(projectId))
                .orderAsc(ChatRecordDao.Properties.Id)
                .list();
    }

    /**
     * Gives an empty list, not null, when unbound or when the call fails.
     */
    public List<Contacts> getContactsList() {
        if (mService != null) {
            try {
                return mService.getContactsList();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * @param name the friend's user name (IMService adds the domain)
     */
    public void addFriend(String name) {
        if (mService != null) {
            try {
                mService.addFriend(name);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param targetUser the receiver's user name; the message goes to targetUser@server
     * @param content    the body text
     */
    public void sendMessageWithId(String messageId, String targetUser, String content, Payload payload) {
        if (mService != null) {
            try {
                // For example, targetUser "u1" with server "s" gives "u1@s".
                mService.sendMessageWithId(messageId, targetUser + "@" + mConfig.getServer(), content, payload);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void startRecord() {
        if (mService != null) {
            try {
                mService.startRecord();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public String stopRecord() {
        if (mService != null) {
            try {
                return mService.stopRecord();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // "" rather than null when unbound or when the call fails.
        return "";
    }

    public void cancelRecord() {
        if (mService != null) {
            try {
                mService.cancelRecord();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void listenRecord(String filePath) {
        if (mService != null) {
            try {
                mService.listenRecord(filePath);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopMedia() {
        if (mService != null) {
            try {
                mService.stopMedia();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public int getRecordDb() {
        if (mService != null) {
            try {
                return mService.getRecordDb();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // 0 when unbound or when the call fails.
        return 0;
    }
}
