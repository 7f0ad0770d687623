/*
 * Holds the ChatRecordDao for one session. It clones the master's ChatRecordDao config so the
 * chosen identity scope belongs to this session alone, then registers the DAO under ChatRecord for
 * AbstractDaoSession's entity-class lookups.
 */
package com.quaneno.imlib.greendao;

import com.quaneno.imlib.im.db.bean.ChatRecord;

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

    private final DaoConfig chatRecordDaoConfig;

    private final ChatRecordDao chatRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null, and this line throws, if the map came from a master that never
        // registered ChatRecordDao.
        chatRecordDaoConfig = daoConfigMap.get(ChatRecordDao.class).clone();
        chatRecordDaoConfig.initIdentityScope(type);

        chatRecordDao = new ChatRecordDao(chatRecordDaoConfig, this);

        registerDao(ChatRecord.class, chatRecordDao);
    }
    
    public void clear() {
        // Empties only this session's cached entities; the rows in the database stay.
        chatRecordDaoConfig.clearIdentityScope();
    }

    public ChatRecordDao getChatRecordDao() {
        return chatRecordDao;
    }

}
