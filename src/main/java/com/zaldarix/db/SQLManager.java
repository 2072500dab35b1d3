/*
 * Base class that gives subclasses one SQLite database per customer, held in static fields shared
 * by every instance. The first construction builds the helper and opens a writable database; later
 * constructions reuse it. getDatabase() reopens the database if it was closed, and
 * releaseResources() drops the helper so the next construction builds a new one.
 */
package com.zaldarix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvelix.utils.ChatUserHelper;

public abstract class SQLManager {

    /**
     * Static, so all subclasses share one helper; a change of user takes effect only after
     * releaseResources().
     */
    private static DbOpenHelper dbHelper;

    private static SQLiteDatabase database;

    public SQLManager(Context context) {
        initDatabase(context);
    }


    private void initDatabase(Context context) {
        if (dbHelper == null) {
            //当前用户的id
            String uid = ChatUserHelper.getCustomerInfo(context).getKf5UserId();
            //数据库名称
            String dbName = "kf5_chat_" + uid + ".db";
            dbHelper = new DbOpenHelper(context, dbName);
        }
        if (database == null) {
            database = dbHelper.getWritableDatabase();
        }
    }


    public void close() {
        try {
            if (dbHelper != null) {
                dbHelper.close();
            }
            closeDatabase();
        } catch (Exception e) {
        }
    }

    private void openDatabase(boolean readOnly) {
        // Does nothing while a database is still open or after releaseResources() has cleared the
        // helper; in that case getDatabase() returns null.
        if (dbHelper != null && database == null) {
            if (readOnly) {
                database = dbHelper.getReadableDatabase();
            } else {
                database = dbHelper.getWritableDatabase();
            }
        }
    }


    /**
     * 重新打开数据库
     */
    public final void reopen() {
        closeDatabase();
        openDatabase(false);
    }

    protected final SQLiteDatabase getDatabase() {
        openDatabase(false);
        return database;
    }

    private void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    protected void releaseResources() {
        close();
        closeDatabase();
        // Clearing the helper makes the next constructor call rebuild it with the current user's
        // database name.
        dbHelper = null;
    }
}
