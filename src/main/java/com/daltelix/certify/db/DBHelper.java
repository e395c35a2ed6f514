/*
 * Keeps a per-user SQLite database with one table of file records, each holding a name, path, url
 * and time. getInstance builds one shared helper whose file name includes the userId stored in
 * SPUtils at the first call. getFileLog and insert both work through that shared instance and
 * close the database when they finish. insert replaces any earlier row with the same name.
 */
package com.daltelix.certify.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.daltelix.certify.utils.SPUtils;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    private static final String TAG = "SQLiteHelper";
    private static final int DATABASE_VERSION = 1;
    public static DBHelper singleton = null;


    /**
     * Double-checked locking creates the helper at most once. The database file is fixed by the
     * userId stored at that first call, and later calls return the same helper whatever userId is
     * stored by then.
     */
    public static DBHelper getInstance(Context context) {
        if (singleton == null) {
            synchronized (DBHelper.class) {
                if (singleton == null) {
                    int userId = SPUtils.get("userId", 0).intValue();
                    singleton = new DBHelper(context, userId);
                }
            }
        }
        return singleton;
    }

    private DBHelper(android.content.Context context, int userId) {
        // With a stored userId of 7 the file is certify7.db. At version 1, onUpgrade runs only if
        // DATABASE_VERSION is raised.
        super(context, "certify" + userId + ".db", null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // A failure to create the table is logged and not rethrown.
            db.execSQL("CREATE TABLE file_log(id INTEGER  PRIMARY KEY AUTOINCREMENT NOT NULL,name TEXT DEFAULT NULL,path TEXT DEFAULT NULL,time TEXT DEFAULT NULL,url TEXT DEFAULT NULL);");
        } catch (Exception exception) {
            Log.i(TAG, exception.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards every stored record before onCreate rebuilds it empty.
        db.execSQL("DROP TABLE IF EXISTS file_log;");
        onCreate(db);
    }

    public ArrayList<FileLog> getFileLog() {
        SQLiteDatabase db = singleton.getReadableDatabase();
        ArrayList<FileLog> fileLogArrayList = new ArrayList<>();
        // If the database is not open, or the table has no rows, an empty list is returned.
        if (db.isOpen()) {
            String sql = "SELECT * FROM file_log";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    FileLog log = new FileLog();
                    log.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    log.setName(cursor.getString(cursor.getColumnIndex("name")));
                    log.setPath(cursor.getString(cursor.getColumnIndex("path")));
                    log.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    log.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    fileLogArrayList.add(log);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        return fileLogArrayList;
    }

    public void insert(FileLog fileLog) {
        //插入数据库中
        SQLiteDatabase db = singleton.getWritableDatabase();
        // Deleting rows with the same name first makes this a replace keyed on name, and the new
        // row gets a fresh id.
        db.delete("file_log", "name=?", new String[]{fileLog.getName()});
        ContentValues cv_event = new ContentValues();
        cv_event.put("name", fileLog.getName());
        cv_event.put("path", fileLog.getPath());
        cv_event.put("url", fileLog.getUrl());
        cv_event.put("time", fileLog.getTime());
        db.insert("file_log", null, cv_event);
        db.close();
    }
}
