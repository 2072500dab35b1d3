/*
 * SQLiteOpenHelper for the chat database. onCreate builds the single message table when a database
 * file is first created, taking column names from MessageColumns plus the local TYPE column.
 */
package com.zaldarix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a chat database file and creates its message table, with the columns of MessageColumns
 * and the message's type ("chat.msg", "chat.upload", "date", ...).
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * The table and type column names, shared with ChatDatabase in this package.
     */
    static final String TABLE = "messages";
    static final String TYPE = "type";

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DbOpenHelper(Context context, String name) {
        // Schema version 1 with the default cursor factory.
        this(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps _id rising and never reuses a value, which the descending paging in
        // ChatDatabase.loadAll relies on.
        db.execSQL("create table " + TABLE + " (_id integer primary key autoincrement, "
                + MessageColumns.ID + " integer, " + MessageColumns.MESSAGE_ID + " text, "
                + MessageColumns.MESSAGE_TYPE + " text, " + TYPE + " text, " + MessageColumns.CHAT_ID + " integer, "
                + MessageColumns.IS_READ + " integer, " + MessageColumns.STATE + " integer, "
                + MessageColumns.SERVER_TIME + " integer, " + MessageColumns.URL + " text, "
                + MessageColumns.LOCAL_PATH + " text, " + MessageColumns.MESSAGE + " text, "
                + MessageColumns.FILE_TYPE + " text, " + MessageColumns.IS_COM + " integer, "
                + MessageColumns.MARK + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
