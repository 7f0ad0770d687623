/*
 * Builds one DAO for each of the four entities, AppSettingBeanInfo, MessageList, SearchHistoryBean
 * and User, all on one database. Each DAO is registered under its entity class, so class-based
 * lookups such as DBService.getDao find it. Every DAO gets its own cloned config whose identity
 * scope uses the requested type, and clear empties those scopes.
 */
package com.quaneno.project.db.greendao;

import com.quaneno.project.db.bean.AppSettingBeanInfo;
import com.quaneno.project.db.bean.MessageList;
import com.quaneno.project.db.bean.SearchHistoryBean;
import com.quaneno.project.db.bean.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config is kept per DAO so clear can reach each identity scope after construction.
     */
    private final DaoConfig appSettingBeanInfoDaoConfig;
    private final DaoConfig messageListDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig userDaoConfig;

    private final AppSettingBeanInfoDao appSettingBeanInfoDao;
    private final MessageListDao messageListDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the shared map's config untouched, so each session owns separate identity
        // scopes; if the map lacks the DAO class, get returns null and this line throws.
        appSettingBeanInfoDaoConfig = daoConfigMap.get(AppSettingBeanInfoDao.class).clone();
        // type decides which identity scope the DAO uses, for example none or one per session,
        // which controls whether loaded entities are cached by key.
        appSettingBeanInfoDaoConfig.initIdentityScope(type);

        messageListDaoConfig = daoConfigMap.get(MessageListDao.class).clone();
        messageListDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // DAOs are created only after their configs are cloned and scoped, and each DAO receives
        // this session.
        appSettingBeanInfoDao = new AppSettingBeanInfoDao(appSettingBeanInfoDaoConfig, this);
        messageListDao = new MessageListDao(messageListDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registration by entity class is what lets getDao(User.class) return userDao; a class not
        // registered here has no DAO in this session.
        registerDao(AppSettingBeanInfo.class, appSettingBeanInfoDao);
        registerDao(MessageList.class, messageListDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Drops the cached entities of all four DAOs so later loads read from the database again; no
     * rows are changed.
     */
    public void clear() {
        appSettingBeanInfoDaoConfig.clearIdentityScope();
        messageListDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public AppSettingBeanInfoDao getAppSettingBeanInfoDao() {
        return appSettingBeanInfoDao;
    }

    public MessageListDao getMessageListDao() {
        return messageListDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
