/*
 * Opens the app's SQLite database once and keeps it, with a greenDAO session built on it, in
 * static fields, so initDatabase must run before any other method here. getDao fetches the DAO the
 * session registered for an entity class. getUser reads the single stored User row through that
 * lookup, and getToken reads from that user.
 */
package com.quaneno.project.db;

import android.database.sqlite.SQLiteDatabase;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.db.greendao.DaoMaster;
import com.quaneno.project.db.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;

/**
 * 数据库操作类
 *
 */
public class DBService {
    private static SQLiteDatabase mDb;
    private static DaoSession mDaoSession;
    public static final String DB_NAME = "QudaoSTDB";

    /**
     * 数据库初始化
     */
    public static void initDatabase() {
        //创建数据库
        SqlLiteOpenHelper mHelper = new SqlLiteOpenHelper(CommonApplication.getInstance(), DB_NAME, null);
        // The writable handle is kept in mDb and also backs the DaoMaster, so getSQLiteDatabase
        // and every DAO share one connection.
        mDb = mHelper.getWritableDatabase();
        //注册
        DaoMaster mDaoMaster = new DaoMaster(mDb);
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * 获得某个类所对应的dao，类型由调用处决定（如 UserDao userDao = DBService.getDao(User.class)）
     */
    @SuppressWarnings("unchecked")
    public static <T, D extends AbstractDao<T, ?>> D getDao(Class<T> clazz) {
        D dao = (D) mDaoSession.getDao(clazz);
        return dao;
    }

    //获取当前登录用户
    public static User getUser() {
        AbstractDao<?, ?> dao = getDao(User.class);
        // unique() gives null on an empty table and throws if more than one row matches, so at
        // most one user row is expected.
        User user = ((User) dao.queryBuilder().unique());
        if (user == null) {
            // The placeholder is never inserted, so callers get a non-null User while nothing is
            // written to the table.
            user = new User();
        }
        return user;
    }

    //获取当前用户token
    public static String getToken() {
        return getUser().getToken();
    }

    //获取当前数据库
    public static SQLiteDatabase getSQLiteDatabase() {
        return mDb;
    }

}
