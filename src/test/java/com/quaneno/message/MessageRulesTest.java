package com.quaneno.message;

import android.app.NotificationManager;
import android.content.Context;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.manager.AppManager;
import com.quaneno.imlib.im.bean.IMMessage;
import com.quaneno.imlib.im.db.bean.ChatRecord;
import com.quaneno.message.release.manager.LocalNotificationManager;
import com.quaneno.message.release.manager.MessageRecordManager;
import com.quaneno.project.db.bean.MessageList;
import com.quaneno.testsupport.AppTestBase;

import org.junit.Test;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules under the message jobs that the job tests don't reach: a late receipt, and messages
 * that come while the app shows no screen at all (its process kept alive by the chat service).
 */
public class MessageRulesTest extends AppTestBase {

    @Test
    public void lateReceiptAndMessagesWithNoScreen() {
        String me = "rules" + UUID.randomUUID(), id = UUID.randomUUID().toString();
        // a message marked failed whose receipt comes later counts as sent
        MessageRecordManager.saveTextMessage(false, "你好", id, "u4", false, "3", me, null);
        MessageRecordManager.findMessageAndSendFailed(id, "3");
        MessageRecordManager.findMessageAndSendFinished(id);
        ChatRecord sent = MessageRecordManager.getUniqeRecord(me, id, "3");
        assertTrue(sent.getSendFinished());
        assertFalse(sent.getSendFailed());

        // no screen: a message is unread once however often it is delivered, and shows as a system notification
        AppManager.getInstance().finishAllActivity();
        IMMessage message = new IMMessage();
        message.setFrom("u4@localhost/android");
        message.setTo(me);
        message.setProjectId("3");
        message.setMessageId(UUID.randomUUID().toString());
        message.setContent("在吗");
        assertTrue(MessageRecordManager.saveTextMessage(true, "在吗", message.getMessageId(), "u4", false, "3", me, null));
        assertFalse(MessageRecordManager.saveTextMessage(true, "在吗", message.getMessageId(), "u4", false, "3", me, null));
        // a conversation saved with no project is cleared by the chat's own (null) project id
        MessageRecordManager.saveTextMessage(true, "在吗", UUID.randomUUID().toString(), "u5", false, null, me, null);
        MessageRecordManager.clearCount(me, "u5", null);
        assertEquals(0, MessageRecordManager.checkMessageListUnique(me, "u5", null).getUnReadCount());
        MessageList conversation = MessageRecordManager.checkMessageListUnique(me, "u4", "3");
        assertEquals(1, conversation.getUnReadCount());
        conversation.setFirstTime(false);
        conversation.setNickName("刘经理");
        MessageRecordManager.updateMessageList(conversation);
        LocalNotificationManager.showNotification(message);
        NotificationManager manager = (NotificationManager) CommonApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(1004));
        assertEquals("刘经理", shadowOf(shadowOf(manager).getNotification(1004)).getContentTitle().toString());
    }
}
