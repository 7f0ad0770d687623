/*
 * Maps MessageList objects to rows of the MESSAGE_LIST table and back for greenDAO's AbstractDao,
 * which runs the queries and calls these hooks. Writing goes through bindValues, which fills the
 * 1-based parameters of a prepared statement. Reading goes through readEntity, which takes cursor
 * columns starting at a given offset. The column list in createTable, the bind indexes, the cursor
 * offsets and the Properties ordinals must all stay in the same order, since nothing matches them
 * by name. After an insert, updateKeyAfterInsert copies the new row id back onto the object.
 */
package com.quaneno.project.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quaneno.project.db.bean.MessageList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MessageListDao extends AbstractDao<MessageList, Long> {

    /**
     * The quoted literal in createTable and dropTable repeats this name, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "MESSAGE_LIST";

    /**
     * Used without a session; the second constructor also links the DAO to a DaoSession.
     */
    public MessageListDao(DaoConfig config) {
        super(config);
    }
    
    public MessageListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty string when ifNotExists is false, so CREATE TABLE then fails on an existing
        // table instead of skipping it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Creates columns in order 0 to 16. Because _id is an INTEGER PRIMARY KEY, a NULL bound
        // there gets a fresh row id, and AUTOINCREMENT keeps the ids of deleted rows from being
        // handed out again. Only the four primitive fields are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_USER\" TEXT," + // 1: currentUser
                "\"OPENFIRE_USER\" TEXT," + // 2: openfireUser
                "\"PROJECT_ID\" TEXT," + // 3: projectId
                "\"QUERY_ID\" TEXT," + // 4: queryId
                "\"LAST_MESSAGE\" TEXT," + // 5: lastMessage
                "\"NICK_NAME\" TEXT," + // 6: nickName
                "\"AVATAR\" TEXT," + // 7: avatar
                "\"JOB\" TEXT," + // 8: job
                "\"CATEGORY\" TEXT," + // 9: category
                "\"PROJECT_NAME\" TEXT," + // 10: projectName
                "\"PROJECT_INVESTMENT\" TEXT," + // 11: projectInvestment
                "\"PROJECT_ACTION\" TEXT," + // 12: projectAction
                "\"UN_READ_COUNT\" INTEGER NOT NULL," + // 13: unReadCount
                "\"TIME\" INTEGER NOT NULL," + // 14: time
                "\"IN_BLACK_LIST\" INTEGER NOT NULL," + // 15: inBlackList
                "\"FIRST_TIME\" INTEGER NOT NULL );"); // 16: firstTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false it raises an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_LIST\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Statement parameter n holds column n-1,
     * so parameter 1 is _id and parameter 17 is FIRST_TIME.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageList entity) {
        // The statement object is reused across entities. Clearing resets every parameter to NULL,
        // so a null field below stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, which inserts NULL into _id and lets SQLite pick the key.
            stmt.bindLong(1, id);
        }
 
        String currentUser = entity.getCurrentUser();
        if (currentUser != null) {
            // Each nullable String is bound only when it is non-null; skipping the call leaves the
            // NULL set by clearBindings.
            stmt.bindString(2, currentUser);
        }
 
        String openfireUser = entity.getOpenfireUser();
        if (openfireUser != null) {
            stmt.bindString(3, openfireUser);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(4, projectId);
        }
 
        String queryId = entity.getQueryId();
        if (queryId != null) {
            stmt.bindString(5, queryId);
        }
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(6, lastMessage);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(9, job);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(10, category);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(11, projectName);
        }
 
        String projectInvestment = entity.getProjectInvestment();
        if (projectInvestment != null) {
            stmt.bindString(12, projectInvestment);
        }
 
        String projectAction = entity.getProjectAction();
        if (projectAction != null) {
            stmt.bindString(13, projectAction);
        }
 
        // Primitive fields are bound unconditionally, matching their NOT NULL columns; the int
        // widens to long without loss.
        stmt.bindLong(14, entity.getUnReadCount());
        stmt.bindLong(15, entity.getTime());
        // Booleans become 1 or 0, the same encoding that readEntity decodes with != 0.
        stmt.bindLong(16, entity.isInBlackList() ? 1L: 0L);
        stmt.bindLong(17, entity.getFirstTime() ? 1L: 0L);
    }

    /**
     * Does the same binding as the DatabaseStatement variant, but for a raw Android
     * SQLiteStatement, so the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String currentUser = entity.getCurrentUser();
        if (currentUser != null) {
            stmt.bindString(2, currentUser);
        }
 
        String openfireUser = entity.getOpenfireUser();
        if (openfireUser != null) {
            stmt.bindString(3, openfireUser);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(4, projectId);
        }
 
        String queryId = entity.getQueryId();
        if (queryId != null) {
            stmt.bindString(5, queryId);
        }
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(6, lastMessage);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(9, job);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(10, category);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(11, projectName);
        }
 
        String projectInvestment = entity.getProjectInvestment();
        if (projectInvestment != null) {
            stmt.bindString(12, projectInvestment);
        }
 
        String projectAction = entity.getProjectAction();
        if (projectAction != null) {
            stmt.bindString(13, projectAction);
        }
 
        stmt.bindLong(14, entity.getUnReadCount());
        stmt.bindLong(15, entity.getTime());
        stmt.bindLong(16, entity.isInBlackList() ? 1L: 0L);
        stmt.bindLong(17, entity.getFirstTime() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset, returning null for a NULL key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new MessageList from one cursor row. Column i of the entity sits at cursor index
     * offset + i, so with offset 3, unReadCount (column 13) is read from index 16. Arguments go to
     * the all-argument constructor in field order, nullable columns become null, and the two
     * boolean columns read as true for any non-zero value.
     */
    @Override
    public MessageList readEntity(Cursor cursor, int offset) {
        MessageList entity = new MessageList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // currentUser
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // openfireUser
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // projectId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // queryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastMessage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatar
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // job
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // category
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // projectName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // projectInvestment
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // projectAction
            cursor.getInt(offset + 13), // unReadCount
            cursor.getLong(offset + 14), // time
            cursor.getShort(offset + 15) != 0, // inBlackList
            cursor.getShort(offset + 16) != 0 // firstTime
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row, using the same offset scheme,
     * so a reused object carries no stale values.
     */
    @Override
    public void readEntity(Cursor cursor, MessageList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUser(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpenfireUser(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProjectId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQueryId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJob(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategory(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProjectName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProjectInvestment(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProjectAction(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnReadCount(cursor.getInt(offset + 13));
        entity.setTime(cursor.getLong(offset + 14));
        // Any non-zero stored value reads as true, not just 1.
        entity.setInBlackList(cursor.getShort(offset + 15) != 0);
        entity.setFirstTime(cursor.getShort(offset + 16) != 0);
     }
    
    /**
     * Receives the row id SQLite assigned on insert; storing it on the entity lets later updates
     * and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MessageList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity not yet inserted.
     */
    @Override
    public Long getKey(MessageList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A non-null id counts as having a key even if no row with that id exists yet.
     */
    @Override
    public boolean hasKey(MessageList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity MessageList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals and column names here must agree with createTable and the cursor offsets; Id is
         * flagged as the primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUser = new Property(1, String.class, "currentUser", false, "CURRENT_USER");
        public final static Property OpenfireUser = new Property(2, String.class, "openfireUser", false, "OPENFIRE_USER");
        public final static Property ProjectId = new Property(3, String.class, "projectId", false, "PROJECT_ID");
        public final static Property QueryId = new Property(4, String.class, "queryId", false, "QUERY_ID");
        public final static Property LastMessage = new Property(5, String.class, "lastMessage", false, "LAST_MESSAGE");
        public final static Property NickName = new Property(6, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property Job = new Property(8, String.class, "job", false, "JOB");
        public final static Property Category = new Property(9, String.class, "category", false, "CATEGORY");
        public final static Property ProjectName = new Property(10, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectInvestment = new Property(11, String.class, "projectInvestment", false, "PROJECT_INVESTMENT");
        public final static Property ProjectAction = new Property(12, String.class, "projectAction", false, "PROJECT_ACTION");
        /**
         * Declared with primitive classes, matching the NOT NULL columns that never hold NULL.
         */
        public final static Property UnReadCount = new Property(13, int.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property Time = new Property(14, long.class, "time", false, "TIME");
        /**
         * The two boolean properties map to INTEGER columns holding 1 or 0.
         */
        public final static Property InBlackList = new Property(15, boolean.class, "inBlackList", false, "IN_BLACK_LIST");
        public final static Property FirstTime = new Property(16, boolean.class, "firstTime", false, "FIRST_TIME");
    }

}
