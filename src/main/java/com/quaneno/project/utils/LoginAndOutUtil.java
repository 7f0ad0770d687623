package com.quaneno.project.utils;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.imlib.im.InstantMessaging;
import com.quaneno.project.bean.LogOutEvent;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.db.greendao.UserDao;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import de.greenrobot.event.EventBus;

public class LoginAndOutUtil {

    /**
     * The user row is read before deleteAll clears it, because the push alias comes from it.
     */
    public static void logout(){

        UserDao userDao = (UserDao) DBService.getDao(User.class);
        // greenDAO's unique() returns null on an empty table (not logged in, as with code 2001):
        // there is then no push alias to remove.
        User user = (User) userDao.queryBuilder().unique();
        if (user != null) {
            String openfire_username = user.getOpenfire_username();

            // 解除友盟推送别名
            PushAgent mPushAgent = PushAgent.getInstance(CommonApplication.getInstance());
            // Removal runs asynchronously and its result is ignored, so local logout goes on even if
            // it fails.
            mPushAgent.deleteAlias(openfire_username, "message", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                }
            });
        }

        // 删除app本地user表数据
        userDao.deleteAll();
        // 发送退出登录事件
        EventBus.getDefault().post(new LogOutEvent());
        // 断开openfire连接
        InstantMessaging.with().disconnect();
    }
}
