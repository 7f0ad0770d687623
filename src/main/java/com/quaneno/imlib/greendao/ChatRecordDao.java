/*
 * Maps ChatRecord objects to rows of the SQLite table CHAT_RECORD through greenDAO's AbstractDao,
 * keyed by a Long row id. The static createTable and dropTable build and remove the schema, the
 * two bindValues methods write an entity into a prepared statement, and the readEntity methods
 * rebuild or refill an entity from a cursor. One column order ties all of these together: Property
 * ordinal n is column n in createTable, statement parameter n+1 in bindValues, and cursor position
 * offset+n when reading. Reordering or inserting a field therefore means changing every one of
 * these places together. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity.
 */
package com.quaneno.imlib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quaneno.imlib.im.db.bean.ChatRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_RECORD".
*/
public class ChatRecordDao extends AbstractDao<ChatRecord, Long> {

    /**
     * Same quoted table name that createTable and dropTable spell out in their SQL.
     */
    public static final String TABLENAME = "CHAT_RECORD";

    /**
     * Properties of entity ChatRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag set to true mark this as the key column, stored under
         * the name "_id" rather than an upper-cased field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean properties are kept in INTEGER NOT NULL columns as 1 or 0, matching how
         * bindValues writes them and how readEntity tests them against zero.
         */
        public final static Property IsReceive = new Property(1, boolean.class, "isReceive", false, "IS_RECEIVE");
        public final static Property SendFinished = new Property(2, boolean.class, "sendFinished", false, "SEND_FINISHED");
        public final static Property SendFailed = new Property(3, boolean.class, "sendFailed", false, "SEND_FAILED");
        public final static Property Read = new Property(4, boolean.class, "read", false, "READ");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property MessageId = new Property(6, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property OppositeUserId = new Property(7, String.class, "oppositeUserId", false, "OPPOSITE_USER_ID");
        public final static Property Tpl = new Property(8, String.class, "tpl", false, "TPL");
        /**
         * Primitive int, long and boolean properties map to NOT NULL columns, while every String
         * property maps to a nullable TEXT column.
         */
        public final static Property ImageWidth = new Property(9, int.class, "imageWidth", false, "IMAGE_WIDTH");
        public final static Property ImageHeight = new Property(10, int.class, "imageHeight", false, "IMAGE_HEIGHT");
        public final static Property Duration = new Property(11, String.class, "duration", false, "DURATION");
        public final static Property AudioFilePath = new Property(12, String.class, "audioFilePath", false, "AUDIO_FILE_PATH");
        public final static Property AudioUrl = new Property(13, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property Phone = new Property(14, String.class, "phone", false, "PHONE");
        public final static Property ProjectId = new Property(15, String.class, "projectId", false, "PROJECT_ID");
        public final static Property CurrentUser = new Property(16, String.class, "currentUser", false, "CURRENT_USER");
        public final static Property Time = new Property(17, long.class, "time", false, "TIME");
        public final static Property Xml = new Property(18, String.class, "xml", false, "XML");
    }


    /**
     * Builds the DAO without a session, passing the configuration straight to AbstractDao.
     */
    public ChatRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO tied to a DaoSession, which AbstractDao keeps alongside the configuration.
     */
    public ChatRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals. An INTEGER PRIMARY KEY _id makes the
        // id the SQLite rowid, which updateKeyAfterInsert later copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_RECEIVE\" INTEGER NOT NULL ," + // 1: isReceive
                "\"SEND_FINISHED\" INTEGER NOT NULL ," + // 2: sendFinished
                "\"SEND_FAILED\" INTEGER NOT NULL ," + // 3: sendFailed
                "\"READ\" INTEGER NOT NULL ," + // 4: read
                "\"CONTENT\" TEXT," + // 5: content
                "\"MESSAGE_ID\" TEXT," + // 6: messageId
                "\"OPPOSITE_USER_ID\" TEXT," + // 7: oppositeUserId
                "\"TPL\" TEXT," + // 8: tpl
                "\"IMAGE_WIDTH\" INTEGER NOT NULL ," + // 9: imageWidth
                "\"IMAGE_HEIGHT\" INTEGER NOT NULL ," + // 10: imageHeight
                "\"DURATION\" TEXT," + // 11: duration
                "\"AUDIO_FILE_PATH\" TEXT," + // 12: audioFilePath
                "\"AUDIO_URL\" TEXT," + // 13: audioUrl
                "\"PHONE\" TEXT," + // 14: phone
                "\"PROJECT_ID\" TEXT," + // 15: projectId
                "\"CURRENT_USER\" TEXT," + // 16: currentUser
                "\"TIME\" INTEGER NOT NULL ," + // 17: time
                "\"XML\" TEXT);"); // 18: xml
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRecord entity) {
        // Statements may be reused across entities, and a null field below is skipped rather than
        // bound. Without clearing, such a parameter would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the insert supplies NULL for _id and SQLite
        // assigns the next row id itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters are 1-based, so column ordinal 1 (isReceive) binds at index 2. true becomes 1
        // and false becomes 0.
        stmt.bindLong(2, entity.getIsReceive() ? 1L: 0L);
        stmt.bindLong(3, entity.getSendFinished() ? 1L: 0L);
        stmt.bindLong(4, entity.getSendFailed() ? 1L: 0L);
        stmt.bindLong(5, entity.getRead() ? 1L: 0L);
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(7, messageId);
        }
 
        String oppositeUserId = entity.getOppositeUserId();
        if (oppositeUserId != null) {
            stmt.bindString(8, oppositeUserId);
        }
 
        String tpl = entity.getTpl();
        if (tpl != null) {
            stmt.bindString(9, tpl);
        }
        // The int dimensions are widened to long for bindLong, and they are always bound because
        // their columns are NOT NULL.
        stmt.bindLong(10, entity.getImageWidth());
        stmt.bindLong(11, entity.getImageHeight());
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(12, duration);
        }
 
        String audioFilePath = entity.getAudioFilePath();
        if (audioFilePath != null) {
            stmt.bindString(13, audioFilePath);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(14, audioUrl);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(15, phone);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(16, projectId);
        }
 
        String currentUser = entity.getCurrentUser();
        if (currentUser != null) {
            stmt.bindString(17, currentUser);
        }
        // The long time value is always bound, since TIME is NOT NULL and a primitive cannot be
        // null.
        stmt.bindLong(18, entity.getTime());
 
        String xml = entity.getXml();
        if (xml != null) {
            stmt.bindString(19, xml);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement directly.
     * The two must stay identical in parameter indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsReceive() ? 1L: 0L);
        stmt.bindLong(3, entity.getSendFinished() ? 1L: 0L);
        stmt.bindLong(4, entity.getSendFailed() ? 1L: 0L);
        stmt.bindLong(5, entity.getRead() ? 1L: 0L);
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(7, messageId);
        }
 
        String oppositeUserId = entity.getOppositeUserId();
        if (oppositeUserId != null) {
            stmt.bindString(8, oppositeUserId);
        }
 
        String tpl = entity.getTpl();
        if (tpl != null) {
            stmt.bindString(9, tpl);
        }
        stmt.bindLong(10, entity.getImageWidth());
        stmt.bindLong(11, entity.getImageHeight());
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(12, duration);
        }
 
        String audioFilePath = entity.getAudioFilePath();
        if (audioFilePath != null) {
            stmt.bindString(13, audioFilePath);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(14, audioUrl);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(15, phone);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(16, projectId);
        }
 
        String currentUser = entity.getCurrentUser();
        if (currentUser != null) {
            stmt.bindString(17, currentUser);
        }
        stmt.bindLong(18, entity.getTime());
 
        String xml = entity.getXml();
        if (xml != null) {
            stmt.bindString(19, xml);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null when _id is NULL rather
        // than the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor row, starting at offset so the columns can sit after
        // others in a wider result. For example, with offset 3, content is read from cursor column
        // 8. NULL text columns become null Strings, while primitive columns are read directly.
        ChatRecord entity = new ChatRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isReceive
            cursor.getShort(offset + 2) != 0, // sendFinished
            cursor.getShort(offset + 3) != 0, // sendFailed
            cursor.getShort(offset + 4) != 0, // read
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // messageId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // oppositeUserId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tpl
            cursor.getInt(offset + 9), // imageWidth
            cursor.getInt(offset + 10), // imageHeight
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // duration
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // audioFilePath
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // audioUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // phone
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // projectId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // currentUser
            cursor.getLong(offset + 17), // time
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // xml
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatRecord entity, int offset) {
        // Refills an existing entity in place, using the same column positions and null handling
        // as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any nonzero stored value reads back as true, and only 0 reads as false.
        entity.setIsReceive(cursor.getShort(offset + 1) != 0);
        entity.setSendFinished(cursor.getShort(offset + 2) != 0);
        entity.setSendFailed(cursor.getShort(offset + 3) != 0);
        entity.setRead(cursor.getShort(offset + 4) != 0);
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessageId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOppositeUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTpl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getInt is used without a null check because IMAGE_WIDTH and IMAGE_HEIGHT are declared
        // NOT NULL.
        entity.setImageWidth(cursor.getInt(offset + 9));
        entity.setImageHeight(cursor.getInt(offset + 10));
        entity.setDuration(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAudioFilePath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAudioUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProjectId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCurrentUser(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // TIME is NOT NULL, so getLong is read directly with no null branch.
        entity.setTime(cursor.getLong(offset + 17));
        entity.setXml(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatRecord entity, long rowId) {
        // Copies the row id returned by the insert into the entity. For example, a record inserted
        // with a null id that SQLite stores as row 42 leaves the entity with id 42, so later
        // updates and deletes find it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatRecord entity) {
        // Returns null for a null entity and otherwise the entity's id, which is itself null
        // before the first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatRecord entity) {
        // True once the entity carries an id, either set by the caller or assigned after insert by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that ChatRecord instances may be changed after creation, as the
        // setter-based readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
