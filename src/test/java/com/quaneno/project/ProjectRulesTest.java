package com.quaneno.project;

import android.os.Parcel;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.bean.MessageInfoBean;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.AppSettingBeanInfo;
import com.quaneno.project.db.bean.MessageList;
import com.quaneno.project.db.bean.SearchHistoryBean;
import com.quaneno.project.db.greendao.AppSettingBeanInfoDao;
import com.quaneno.project.db.greendao.MessageListDao;
import com.quaneno.project.db.greendao.SearchHistoryBeanDao;
import com.quaneno.project.helper.AppSettingHelper;
import com.quaneno.project.jswebview.browse.BridgeWebView;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.testsupport.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the project jobs rest on: route parsing, the settings' version rule, the local tables as
 * their users query them, the JS bridge's replies, and the beans that travel in intents.
 */
public class ProjectRulesTest extends AppTestBase {

    @Test
    public void routesOnlyTakeActionRouteLinksWithAKnownPath() {
        for (String action : new String[]{null, "", "action://route", "http://route/web?url=x", "action://other/web?url=x",
                "action://route/nothing", "action://route/web/"}) {
            RouteManager.route(action);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(CommonApplication.getInstance()).getNextStartedActivity());
    }

    @Test
    public void settingsAreReplacedOnlyByAHigherVersion() {
        waitUntil("server settings", () -> "1.0.1".equals(AppSettingHelper.getAppSettingBean().getVersion()));
        AppSettingBeanInfoDao dao = DBService.getDao(AppSettingBeanInfo.class);
        AppSettingBeanInfo stored = dao.queryBuilder().unique();
        stored.setVersion("1.0.10");
        stored.setContent(stored.getContent().replace("\"1.0.1\"", "\"1.0.10\""));
        dao.update(stored);
        AppSettingHelper.setAppSettingFromLocal();
        AppSettingHelper.setAppSettingInfoFromNet();
        long end = System.currentTimeMillis() + 1000;
        waitUntil("both syncs to run", () -> System.currentTimeMillis() > end);
        assertEquals("1.0.10", AppSettingHelper.getAppSettingBean().getVersion());
        stored = dao.queryBuilder().unique();
        stored.setContent("");
        dao.update(stored);
        assertEquals("1.0.0", AppSettingHelper.getAppSettingBean().getVersion());
    }

    @Test
    public void localTablesAnswerTheirUsersQueries() {
        MessageListDao messages = DBService.getDao(MessageList.class);
        MessageList conversation = new MessageList();
        conversation.setCurrentUser("u6");
        conversation.setQueryId("u70");
        messages.insert(conversation);
        MessageList read = messages.queryBuilder().where(MessageListDao.Properties.CurrentUser.eq("u6"),
                MessageListDao.Properties.QueryId.eq("u70")).unique();
        assertTrue(read.getFirstTime());

        SearchHistoryBeanDao history = DBService.getDao(SearchHistoryBean.class);
        history.insert(new SearchHistoryBean(null, "奶茶", new Date(), "", true));
        history.insert(new SearchHistoryBean(null, "火锅", new Date(), "", false));
        DBService.getSQLiteDatabase().execSQL("delete from SEARCH_HISTORY_BEAN where "
                + SearchHistoryBeanDao.Properties.IsDiscovery.columnName + "=" + 1);
        List<SearchHistoryBean> left = DBService.getDao(SearchHistoryBean.class).queryBuilder().list();
        assertEquals(1, left.size());
        assertEquals("火锅", left.get(0).getSearchContent());
    }

    @Test
    public void bridgeRepliesGoBackToTheCaller() {
        BridgeWebView web = new BridgeWebView(CommonApplication.getInstance());
        web.registerHandler("echo", (data, callback) -> callback.onCallBack(data + "!"));
        web.handleMessageUrl("yy://message/%7B%22handlerName%22%3A%22echo%22%2C%22data%22%3A%22hi%22%2C%22callbackId%22%3A%22cb_1%22%7D");
        String reply = shadowOf(web).getLastLoadedUrl();
        assertTrue(reply, reply.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative(")
                && reply.contains("\\\"responseId\\\":\\\"cb_1\\\"") && reply.contains("hi!"));

        List<String> answers = new ArrayList<>();
        web.callHandler("ask", "q", answers::add);
        web.handleMessageUrl("yy://message/%7B%22responseId%22%3A%22java_cb_1%22%2C%22responseData%22%3A%22a%22%7D");
        web.handleMessageUrl("yy://message/%7B%22responseId%22%3A%22java_cb_1%22%2C%22responseData%22%3A%22a%22%7D");
        assertEquals(1, answers.size());
        assertEquals("a", answers.get(0));
    }

    @Test
    public void intentBeansSurviveParceling() {
        MessageInfoBean chat = new MessageInfoBean();
        chat.setUser("u7");
        chat.setProjectId("3");
        chat.setAddress("上海");
        chat.setInBlackList(true);
        MessageInfoBean chatBack = parcel(chat, MessageInfoBean.CREATOR);
        assertEquals("u7", chatBack.getUser());
        assertEquals("3", chatBack.getProjectId());
        assertEquals("上海", chatBack.getAddress());

        ImageBean image = new ImageBean();
        image.view = "store";
        image.type = 2;
        image.video_url = "v.mp4";
        ImageBean imageBack = parcel(image, ImageBean.CREATOR);
        assertEquals("store", imageBack.view);
        assertEquals(2, imageBack.type);
        assertEquals("v.mp4", imageBack.video_url);
    }

    private static <T extends android.os.Parcelable> T parcel(T bean, android.os.Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        bean.writeToParcel(p, 0);
        p.setDataPosition(0);
        return creator.createFromParcel(p);
    }
}
