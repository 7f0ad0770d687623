package com.quaneno.imlib.im.db;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.imlib.greendao.ChatRecordDao;
import com.quaneno.imlib.greendao.DaoMaster;
import com.quaneno.imlib.greendao.DaoSession;

/**
 * 聊天记录数据库
 */
public class DBService {
    /**
     * This is the database file name, so changing it opens a new, empty database.
     */
    public static final String DB_NAME = "QudaoIMDB";
    private static DaoSession mDaoSession;

    /**
     * 数据库初始化: opened on first use, so the classes that keep the DAO in a static field can
     * load at any time after the Application exists.
     */
    private static synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            // Unlike DaoMaster.DevOpenHelper, this drops no table on a schema upgrade, so the stored
            // chat history stays.
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(CommonApplication.getInstance(), DB_NAME) {
            };
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }

    public static ChatRecordDao getChatRecordDao() {
        return getDaoSession().getChatRecordDao();
    }
}
