/*
 * Persists key/value text pairs in one SQLite table through SqlHelper, and the GL renderer uses it
 * to cache GL strings. open must be called before save or load, because both use the helper it
 * creates. Each of those calls opens the database, does one operation and closes both the helper
 * and the database, so no connection is held between calls.
 */
package com.drarivik.AndroidBench.sysinfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarivik.AndroidBench.util.Logger;
import com.drarivik.AndroidBench.core.SqlHelper;

import java.util.HashMap;

public final class PhoneInfoStore {
    private final String dbName = "TingfengBench";
    private final String tableName = "PhoneInfo";	private String keyColumn = "keyinfo";	private String valueColumn = "value";
    /**
     * keyColumn is the primary key, so each key can be stored once. SQLiteDatabase.insert returns
     * -1 for a duplicate key and leaves the existing row as it is.
     */
    private final String createSql = "CREATE TABLE " + tableName + " (  "
            + keyColumn + " varchar(20) primary key , " + valueColumn
            + " varchar(255))";    private SQLiteDatabase database;    private SqlHelper dbHelper;
    private Context context;
    PhoneInfoStore(Context ctx) {
        context = ctx;
    }

    public final void open() {
        Logger.log("CPhoneInfoDataBaseOpt", createSql);
        dbHelper = new SqlHelper(context, dbName, createSql, tableName);
    }

    public final void save(String key, String value) {
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(keyColumn, key);
            values.put(valueColumn, value);
            database.insert(tableName, null, values);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
            database.close();
        }

    }

    /**
     * Takes column 0 as the key and column 1 as the value for every row. The three GL keys map to
     * fixed display titles, and any other key maps to the empty string, so several unknown keys
     * overwrite one another.
     */
    public final HashMap load() {
        database = dbHelper.getReadableDatabase();
        HashMap phoneInfo = new HashMap();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, null, null, null, null,
                    null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String title = "";
                    if (cursor.getString(0).equals("GL_RENDERER")) {
                        title = "GPU渲染器：";
                    }
                    if (cursor.getString(0).equals("GL_VENDOR")) {
                        title = "GPU厂商：";
                    }
                    if (cursor.getString(0).equals("GL_VERSION")) {
                        title = "OpenGL版本：";
                    }
                    phoneInfo.put(title, cursor.getString(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            dbHelper.close();
            database.close();
        }

        return phoneInfo;
    }
}
