// IMService's binder interface (IMService.mBinder implements IIMService.Stub).
package com.quaneno.imlib.im;

import com.quaneno.imlib.im.bean.Contacts;
import com.quaneno.imlib.im.bean.Payload;

interface IIMService {
    void autoReceipt(boolean autoReceipt);

    void autoReconnect(boolean autoReconnect);

    void autoFriendAgreement(boolean autoFriend);

    void createConnection();

    void login(String account, String password);

    void reconnectAndLogin();

    void loginAnonymously();

    void register(String account, String password);

    void startRecord();

    String stopRecord();

    void cancelRecord();

    void listenRecord(String filePath);

    void stopMedia();

    String sendMessage(String targetAddress, String content, in Payload payload);

    void sendMessageWithId(String messageId, String targetAddress, String content, in Payload payload);

    void addFriend(String name);

    void deleteFriend(String name);

    List<Contacts> getContactsList();

    void addConnectionListener();

    void addChatListener();

    int getRecordDb();

    void disconnect();

    boolean isConnected();

    void sendHeart();

    String getLastHeartRespondId();

    String getLastHeartRequestId();
}
