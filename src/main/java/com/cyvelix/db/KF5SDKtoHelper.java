/*
 * Keeps one row per ticket id in a single SQLite table, with the update time as text and the read
 * flag as 0 or 1. open must run before any other method, because they all use the database field
 * it sets. getDataByID turns a row back into a ReadStatus. insertData and updateDataByID write a
 * full row through toValues, and updateBoolRead writes only the read flag.
 */
package com.cyvelix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvelix.model.ReadStatus;

/**
 * Remembers, per feedback ticket id, its last update time and whether the user has read it.
 */
public class KF5SDKtoHelper extends SQLiteOpenHelper {

    private static final String TABLE = "read_status";

    private SQLiteDatabase database;

    public KF5SDKtoHelper(Context context) {
        super(context, "kf5_feedback.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so a second insertData with the same id is rejected and
        // SQLiteDatabase.insert returns -1; use updateDataByID for ids already stored.
        db.execSQL("create table " + TABLE + " (id text primary key, update_time text, read integer not null)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    /**
     * Returns null when no row has this id, so callers must check for null before choosing between
     * update and insert.
     */
    public ReadStatus getDataByID(String id) {
        Cursor cursor = database.query(TABLE, new String[]{"update_time", "read"}, "id=?", new String[]{id}, null, null, null);
        ReadStatus readStatus = null;
        if (cursor.moveToFirst()) {
            readStatus = new ReadStatus();
            readStatus.setId(id);
            readStatus.setUpdateTime(cursor.getString(0));
            // Only a stored 1 reads as true; any other integer reads as false.
            readStatus.setRead(cursor.getInt(1) == 1);
        }
        cursor.close();
        return readStatus;
    }

    public void insertData(ReadStatus readStatus) {
        database.insert(TABLE, null, toValues(readStatus));
    }

    public void updateDataByID(ReadStatus readStatus) {
        database.update(TABLE, toValues(readStatus), "id=?", new String[]{readStatus.getId()});
    }

    /**
     * Changes the read column alone and leaves update_time as stored; the update does nothing when
     * no row has the id.
     */
    public void updateBoolRead(ReadStatus readStatus) {
        ContentValues values = new ContentValues();
        values.put("read", readStatus.getRead() ? 1 : 0);
        database.update(TABLE, values, "id=?", new String[]{readStatus.getId()});
    }

    private ContentValues toValues(ReadStatus readStatus) {
        ContentValues values = new ContentValues();
        values.put("id", readStatus.getId());
        values.put("update_time", readStatus.getUpdateTime());
        values.put("read", readStatus.getRead() ? 1 : 0);
        return values;
    }
}
