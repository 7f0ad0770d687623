/*
 * Maps User objects to the SQLite table USER through greenDAO's AbstractDao, with the Long id as
 * key. createTable and dropTable manage the table. The two bindValues overloads copy an entity
 * into an insert or update statement. readKey and the two readEntity methods copy a cursor row
 * back, and updateKeyAfterInsert stores the row id an insert produced. Four orderings must agree
 * column for column: the CREATE TABLE list, the 1-based bind indexes, the 0-based cursor offsets
 * and the Property ordinals. For example, nickname is column 2, bind index 3, cursor offset + 2
 * and ordinal 2.
 */
package com.quaneno.project.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quaneno.project.db.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserDao extends AbstractDao<User, Long> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "USER";

    /**
     * Config-only constructor; no session is handed to the base class.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to AbstractDao.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "USER", so running
        // it against an existing table does nothing; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases SQLite's rowid and a NULL id on
        // insert receives a fresh value that is not reused. Every other column is plain nullable
        // TEXT with no constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOKEN\" TEXT," + // 1: token
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"GENDER\" TEXT," + // 4: gender
                "\"AGE_GROUP\" TEXT," + // 5: age_group
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"COLLECT\" TEXT," + // 7: collect
                "\"FOLLOW\" TEXT," + // 8: follow
                "\"HISTORY\" TEXT," + // 9: history
                "\"OPEN_ID\" TEXT," + // 10: open_id
                "\"OPENFIRE_USERNAME\" TEXT," + // 11: openfire_username
                "\"OPENFIRE_PASSWORD\" TEXT," + // 12: openfire_password
                "\"OPENFIRE_RESOURCE\" TEXT," + // 13: openfire_resource
                "\"INDUSTRYS\" TEXT," + // 14: industrys
                "\"INVESTMENTS\" TEXT );"); // 15: investments
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement is DROP TABLE IF EXISTS "USER", which tolerates a
        // missing table; all rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. clearBindings runs first because a
     * statement may be reused and null fields are skipped rather than bound. Without the clear, a
     * null field would keep the previous entity's value; with it, each unbound parameter goes in
     * as NULL. Bind index n always pairs with cursor offset n - 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        stmt.clearBindings();
 
        // A null id stays unbound, so it inserts as NULL and SQLite assigns the next _id, which
        // updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every remaining field follows the same rule: bound as text at its index when non-null,
        // left NULL otherwise, from index 2 for token up to 16 for investments.
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String age_group = entity.getAge_group();
        if (age_group != null) {
            stmt.bindString(6, age_group);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String collect = entity.getCollect();
        if (collect != null) {
            stmt.bindString(8, collect);
        }
 
        String follow = entity.getFollow();
        if (follow != null) {
            stmt.bindString(9, follow);
        }
 
        String history = entity.getHistory();
        if (history != null) {
            stmt.bindString(10, history);
        }
 
        String open_id = entity.getOpen_id();
        if (open_id != null) {
            stmt.bindString(11, open_id);
        }
 
        String openfire_username = entity.getOpenfire_username();
        if (openfire_username != null) {
            stmt.bindString(12, openfire_username);
        }
 
        String openfire_password = entity.getOpenfire_password();
        if (openfire_password != null) {
            stmt.bindString(13, openfire_password);
        }
 
        String openfire_resource = entity.getOpenfire_resource();
        if (openfire_resource != null) {
            stmt.bindString(14, openfire_resource);
        }
 
        String industrys = entity.getIndustrys();
        if (industrys != null) {
            stmt.bindString(15, industrys);
        }
 
        String investments = entity.getInvestments();
        if (investments != null) {
            stmt.bindString(16, investments);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement. Both must
     * list the same fields at the same indexes, or rows written through one path would differ from
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String age_group = entity.getAge_group();
        if (age_group != null) {
            stmt.bindString(6, age_group);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String collect = entity.getCollect();
        if (collect != null) {
            stmt.bindString(8, collect);
        }
 
        String follow = entity.getFollow();
        if (follow != null) {
            stmt.bindString(9, follow);
        }
 
        String history = entity.getHistory();
        if (history != null) {
            stmt.bindString(10, history);
        }
 
        String open_id = entity.getOpen_id();
        if (open_id != null) {
            stmt.bindString(11, open_id);
        }
 
        String openfire_username = entity.getOpenfire_username();
        if (openfire_username != null) {
            stmt.bindString(12, openfire_username);
        }
 
        String openfire_password = entity.getOpenfire_password();
        if (openfire_password != null) {
            stmt.bindString(13, openfire_password);
        }
 
        String openfire_resource = entity.getOpenfire_resource();
        if (openfire_resource != null) {
            stmt.bindString(14, openfire_resource);
        }
 
        String industrys = entity.getIndustrys();
        if (industrys != null) {
            stmt.bindString(15, industrys);
        }
 
        String investments = entity.getInvestments();
        if (investments != null) {
            stmt.bindString(16, investments);
        }
    }

    /**
     * Reads only the key column at the row's offset, checking isNull first so a NULL _id comes
     * back as null instead of a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new User from columns offset through offset + 15 in constructor-argument order,
     * turning each NULL column into a null field. With offset 3, for example, token is read from
     * cursor column 4.
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // age_group
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // collect
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // follow
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // history
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // open_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // openfire_username
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // openfire_password
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // openfire_resource
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // industrys
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // investments
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, setting fields to null for NULL
     * columns, so nothing from the entity's earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAge_group(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCollect(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFollow(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHistory(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOpen_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOpenfire_username(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpenfire_password(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOpenfire_resource(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIndustrys(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInvestments(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * Copies the new rowid into the entity and returns it as the key; this is valid because _id is
     * INTEGER PRIMARY KEY and therefore equals the rowid. An entity inserted with a null id gets 7
     * here if SQLite stored it as row 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-tolerant: a null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this needs a non-null entity; true means an id is present, as after an insert
     * or a load.
     */
    @Override
    public boolean hasKey(User entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class perform updates on existing User rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name, in
         * that order. The ordinal is the cursor offset read in readEntity, and the column name
         * matches createTable. Only Id is flagged as primary key, and it maps to _id rather than
         * an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        public final static Property Age_group = new Property(5, String.class, "age_group", false, "AGE_GROUP");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Collect = new Property(7, String.class, "collect", false, "COLLECT");
        public final static Property Follow = new Property(8, String.class, "follow", false, "FOLLOW");
        public final static Property History = new Property(9, String.class, "history", false, "HISTORY");
        public final static Property Open_id = new Property(10, String.class, "open_id", false, "OPEN_ID");
        public final static Property Openfire_username = new Property(11, String.class, "openfire_username", false, "OPENFIRE_USERNAME");
        public final static Property Openfire_password = new Property(12, String.class, "openfire_password", false, "OPENFIRE_PASSWORD");
        public final static Property Openfire_resource = new Property(13, String.class, "openfire_resource", false, "OPENFIRE_RESOURCE");
        public final static Property Industrys = new Property(14, String.class, "industrys", false, "INDUSTRYS");
        public final static Property Investments = new Property(15, String.class, "investments", false, "INVESTMENTS");
    }

}
