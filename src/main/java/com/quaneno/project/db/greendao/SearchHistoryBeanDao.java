/*
 * Maps SearchHistoryBean objects to rows of SEARCH_HISTORY_BEAN and back for greenDAO's
 * AbstractDao. bindValues writes an entity's fields into statement parameters 1 to 5, and
 * readEntity reads them from cursor columns starting at an offset. updateKeyAfterInsert puts the
 * new row id on the object. The column order in createTable, the bind indexes, the cursor offsets
 * and the Properties ordinals must stay aligned. The Date field is kept as epoch milliseconds in
 * an INTEGER column.
 */
package com.quaneno.project.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quaneno.project.db.bean.SearchHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchHistoryBeanDao extends AbstractDao<SearchHistoryBean, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_BEAN";

    public SearchHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so the plain CREATE TABLE fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only IS_DISCOVERY is NOT NULL; DATE is a nullable INTEGER, so a missing Date survives as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_CONTENT\" TEXT," + // 1: searchContent
                "\"DATE\" INTEGER," + // 2: date
                "\"TYPE\" TEXT," + // 3: type
                "\"IS_DISCOVERY\" INTEGER NOT NULL );"); // 4: isDiscovery
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop succeed on a database that lacks the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryBean entity) {
        // Resets every parameter to NULL so that fields skipped below do not inherit the previous
        // entity's values.
        stmt.clearBindings();
 
        // A null id stays unbound, so the insert stores NULL and SQLite assigns the next key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchContent = entity.getSearchContent();
        if (searchContent != null) {
            stmt.bindString(2, searchContent);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Converts the Date to milliseconds since the epoch; for example, a Date of 1500 ms
            // stores 1500.
            stmt.bindLong(3, date.getTime());
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        // true becomes 1 and false becomes 0, which is read back later with != 0.
        stmt.bindLong(5, entity.getIsDiscovery() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement version for a raw SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchContent = entity.getSearchContent();
        if (searchContent != null) {
            stmt.bindString(2, searchContent);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        stmt.bindLong(5, entity.getIsDiscovery() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at the offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new bean from the row, reading entity column i at cursor index offset + i; with
     * offset 0, DATE is index 2 and IS_DISCOVERY is index 4.
     */
    @Override
    public SearchHistoryBean readEntity(Cursor cursor, int offset) {
        SearchHistoryBean entity = new SearchHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchContent
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.getShort(offset + 4) != 0 // isDiscovery
        );
        return entity;
    }
     
    /**
     * Refills an existing bean in place, overwriting all five fields.
     */
    @Override
    public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // A NULL DATE stays null; otherwise the stored milliseconds become a new Date, so 1500
        // reads back as the instant it was written from.
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsDiscovery(cursor.getShort(offset + 4) != 0);
     }
    
    /**
     * Copies the row id SQLite assigned onto the entity so that later updates and deletes find its
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchHistoryBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity SearchHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals must equal the cursor offsets and the column positions in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchContent = new Property(1, String.class, "searchContent", false, "SEARCH_CONTENT");
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property IsDiscovery = new Property(4, boolean.class, "isDiscovery", false, "IS_DISCOVERY");
    }

}
