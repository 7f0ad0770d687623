/*
 * Maps AppSettingBeanInfo objects to the APP_SETTING_BEAN_INFO table for greenDAO. createTable and
 * dropTable issue the DDL, bindValues copies an entity into an insert or update statement, and
 * readEntity and readKey turn a cursor row back into an object. All of them share one column
 * order: position 0 is _id, then version, content, the five servicer fields and openfire_domin,
 * with openfire_port at position 9. Bind indices are those positions plus one, and Properties
 * records the same ordinals. The Long id is the key, and it is filled from the rowid after an
 * insert.
 */
package com.quaneno.project.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quaneno.project.db.bean.AppSettingBeanInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the nullable id field, so an entity with no id can be inserted and
 * have its key assigned by SQLite.
 */
public class AppSettingBeanInfoDao extends AbstractDao<AppSettingBeanInfo, Long> {

    public static final String TABLENAME = "APP_SETTING_BEAN_INFO";

    public AppSettingBeanInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession builds the DAO this way, passing itself and its own cloned config.
     */
    public AppSettingBeanInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "APP_SETTING_BEAN_INFO" (...), so running it against an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only OPENFIRE_PORT is NOT NULL because it holds a primitive int; every other column may
        // hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_SETTING_BEAN_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VERSION\" TEXT," + // 1: version
                "\"CONTENT\" TEXT," + // 2: content
                "\"SERVICER_NAME\" TEXT," + // 3: servicer_name
                "\"SERVICER_PROJECT_NAME\" TEXT," + // 4: servicer_project_name
                "\"SERVICER_PROJECT_ID\" TEXT," + // 5: servicer_project_id
                "\"SERVICER_AVATAR\" TEXT," + // 6: servicer_avatar
                "\"SERVICER_JID\" TEXT," + // 7: servicer_jid
                "\"OPENFIRE_DOMIN\" TEXT," + // 8: openfire_domin
                "\"OPENFIRE_PORT\" INTEGER NOT NULL );"); // 9: openfire_port
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this is DROP TABLE IF EXISTS "APP_SETTING_BEAN_INFO", which avoids an
        // error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_SETTING_BEAN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppSettingBeanInfo entity) {
        // Clearing matters because the statement is reused: a null field skips its bind, and
        // without clearing it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, i.e. NULL, so on insert SQLite chooses the next
        // rowid through AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String servicer_name = entity.getServicer_name();
        if (servicer_name != null) {
            stmt.bindString(4, servicer_name);
        }
 
        String servicer_project_name = entity.getServicer_project_name();
        if (servicer_project_name != null) {
            stmt.bindString(5, servicer_project_name);
        }
 
        String servicer_project_id = entity.getServicer_project_id();
        if (servicer_project_id != null) {
            stmt.bindString(6, servicer_project_id);
        }
 
        String servicer_avatar = entity.getServicer_avatar();
        if (servicer_avatar != null) {
            stmt.bindString(7, servicer_avatar);
        }
 
        String servicer_jid = entity.getServicer_jid();
        if (servicer_jid != null) {
            stmt.bindString(8, servicer_jid);
        }
 
        String openfire_domin = entity.getOpenfire_domin();
        if (openfire_domin != null) {
            stmt.bindString(9, openfire_domin);
        }
        // The port is bound unconditionally; an entity whose port was never set stores 0, the int
        // field's default.
        stmt.bindLong(10, entity.getOpenfire_port());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppSettingBeanInfo entity) {
        // Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement;
        // when a column is added, both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String servicer_name = entity.getServicer_name();
        if (servicer_name != null) {
            stmt.bindString(4, servicer_name);
        }
 
        String servicer_project_name = entity.getServicer_project_name();
        if (servicer_project_name != null) {
            stmt.bindString(5, servicer_project_name);
        }
 
        String servicer_project_id = entity.getServicer_project_id();
        if (servicer_project_id != null) {
            stmt.bindString(6, servicer_project_id);
        }
 
        String servicer_avatar = entity.getServicer_avatar();
        if (servicer_avatar != null) {
            stmt.bindString(7, servicer_avatar);
        }
 
        String servicer_jid = entity.getServicer_jid();
        if (servicer_jid != null) {
            stmt.bindString(8, servicer_jid);
        }
 
        String openfire_domin = entity.getOpenfire_domin();
        if (openfire_domin != null) {
            stmt.bindString(9, openfire_domin);
        }
        stmt.bindLong(10, entity.getOpenfire_port());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so offset + 0 is _id; a NULL
        // column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppSettingBeanInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; with offset 0, for example, the port comes from
        // cursor column 9.
        AppSettingBeanInfo entity = new AppSettingBeanInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // servicer_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // servicer_project_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // servicer_project_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // servicer_avatar
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // servicer_jid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // openfire_domin
            cursor.getInt(offset + 9) // openfire_port
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppSettingBeanInfo entity, int offset) {
        // Fills an existing instance in place with the same column mapping instead of allocating a
        // new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServicer_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServicer_project_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setServicer_project_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServicer_avatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setServicer_jid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOpenfire_domin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // No isNull check is needed here because the column is declared NOT NULL.
        entity.setOpenfire_port(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppSettingBeanInfo entity, long rowId) {
        // Stores the rowid SQLite assigned into the entity, so later updates and deletes can find
        // the row by key; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppSettingBeanInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AppSettingBeanInfo entity) {
        // Unlike getKey, this dereferences entity, so the entity must not be null; an entity whose
        // id is null reports no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue UPDATE statements for this entity.
        return true;
    }
    
    /** Properties of entity AppSettingBeanInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 9 must match the column positions used in bindValues and readEntity. The
         * fourth argument marks Id as the primary key, and the last one is the SQL column name, so
         * the id property maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Servicer_name = new Property(3, String.class, "servicer_name", false, "SERVICER_NAME");
        public final static Property Servicer_project_name = new Property(4, String.class, "servicer_project_name", false, "SERVICER_PROJECT_NAME");
        public final static Property Servicer_project_id = new Property(5, String.class, "servicer_project_id", false, "SERVICER_PROJECT_ID");
        public final static Property Servicer_avatar = new Property(6, String.class, "servicer_avatar", false, "SERVICER_AVATAR");
        public final static Property Servicer_jid = new Property(7, String.class, "servicer_jid", false, "SERVICER_JID");
        public final static Property Openfire_domin = new Property(8, String.class, "openfire_domin", false, "OPENFIRE_DOMIN");
        /**
         * Typed int.class rather than a wrapper type, matching the primitive field and the NOT
         * NULL column.
         */
        public final static Property Openfire_port = new Property(9, int.class, "openfire_port", false, "OPENFIRE_PORT");
    }

}
