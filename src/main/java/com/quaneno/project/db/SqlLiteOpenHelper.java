/*
 * Opens the greenDAO database; on any version upgrade it discards all tables and their rows, then
 * rebuilds the schema.
 */
package com.quaneno.project.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quaneno.project.db.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库帮助类：创建全部表，升级时重建
 */
public class SqlLiteOpenHelper extends DaoMaster.OpenHelper {

    public SqlLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // IF EXISTS tolerates tables that are absent. Dropping first matters because onCreate
        // creates tables without IF NOT EXISTS.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
