/*
 * Starts the instant-messaging client through an ARouter provider. init reads the authorized IM
 * host and port from the stored app settings and the current user from the database. Only when
 * that user has a non-empty token does it build a config from the user's Openfire username,
 * password and resource and start the client.
 */
package com.quaneno.message.release;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.quaneno.imlib.im.InstantMessaging;
import com.quaneno.imlib.im.InstantMessagingConfig;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.AppSettingBean;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.helper.AppSettingHelper;

/**
 * Registered under /message/init, so other modules can look it up and run init by route path
 * alone.
 */
@Route(path = "/message/init")
public class MessageInit implements IProvider {

    @Override
    public void init(Context context) {
        AppSettingBean appSettingBean = AppSettingHelper.getAppSettingBean();
        String serverAdd = appSettingBean.getIm().getAuthorized().getHost();
        int port = appSettingBean.getIm().getAuthorized().getPort();
        User user = DBService.getUser();
        // A user with no token gets no IM session: no config is built and nothing is started.
        if (!TextUtils.isEmpty(user.getToken())){
            // The config also turns on automatic receipts and automatic acceptance of friend
            // requests in the client.
            InstantMessagingConfig config = new InstantMessagingConfig.Builder()
                    .server(serverAdd)
                    .port(port)
                    .userName(user.getOpenfire_username())
                    .password(user.getOpenfire_password())
                    .res(user.getOpenfire_resource())
                    .autoReceipt(true)
                    .autoFriendAgreement(true)
                    .build();
            InstantMessaging.init().config(config).start();
        }
    }
}
