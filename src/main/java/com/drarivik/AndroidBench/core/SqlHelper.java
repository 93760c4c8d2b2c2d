/*
 * Opens a SQLite database at version 1 with the default cursor factory, creating its single table
 * from SQL given at construction.
 */
package com.drarivik.AndroidBench.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * ClassName: SqlHelper <br/>
 * Function: SQL帮助类. <br/>
 */
public final class SqlHelper extends SQLiteOpenHelper {
    private Context context = null;
    private String createSql = "";
    private String tableName = "";

    /**
     * 创建一个新的实例 SqlHelper.
     *
     * @param context 界面上下文
     */
    public SqlHelper(final Context context, final String name, final String createSql, final String tableName) {
        super(context, name, null, 1);
        this.context = context;
        this.createSql = createSql;
        this.tableName = tableName;
    }

    /**
     * 版本号修改时调用.
     *
     * @param oldVersion 老版本
     * @param newVersion 新版本
     */
    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // On an upgrade the named table is dropped and rebuilt from createSql, so its existing
        // rows are lost.
        db.execSQL("DROP TABLE " + tableName);
        onCreate(db);
    }

    /**
     * 创建SqlLite数据库时调用.
     */
    @Override
    public final void onCreate(final SQLiteDatabase db) {
        // Runs only when the database file does not yet exist.
        db.execSQL(createSql);
    }
}
