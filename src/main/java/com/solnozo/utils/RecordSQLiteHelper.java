/*
 * Opens search_record.db through SQLiteOpenHelper and creates the records table on first open.
 */
package com.solnozo.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史数据库：表 records(id 自增主键, name 搜索词)。
 * HomeSearchActivity / SearchResultActivity 读写。
 */
public class RecordSQLiteHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "search_record.db";
    private static final int DB_VERSION = 1;

    public RecordSQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce the VARCHAR(200) length.
        db.execSQL("CREATE TABLE IF NOT EXISTS records(id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any raise of DB_VERSION drops the table along with all saved terms, then recreates it
        // empty.
        db.execSQL("DROP TABLE IF EXISTS records");
        onCreate(db);
    }
}
