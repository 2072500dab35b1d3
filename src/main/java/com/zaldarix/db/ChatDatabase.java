/*
 * Static helpers over the chat message table. saveMessage inserts a row, the update methods change
 * fields of rows whose MESSAGE_ID equals a given tag, and loadAll reads the table in pages. Every
 * call builds a new ChatDatabase and takes its database from SQLManager. The paging position is
 * one static row id shared by all callers in the process, so open must be called to start a new
 * pass from the newest row.
 */
package com.zaldarix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaldarix.model.AttachmentInfo;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.MessageType;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat messages stored on this device, one row per message, found by their tag
 * (MessageColumns.MESSAGE_ID). loadAll pages backwards: each call returns the next 20 older rows,
 * newest first, until none are left; open starts again from the newest.
 */
public class ChatDatabase extends SQLManager {

    /**
     * The number of rows per loadAll call.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The smallest _id returned so far; the next page takes only rows below it. MAX_VALUE means no
     * page has been read since open.
     */
    private static long lastRowId = Long.MAX_VALUE;

    private ChatDatabase(Context context) {
        super(context);
    }

    private static SQLiteDatabase getDatabase(Context context) {
        // A new instance is made on every call; this class keeps no database handle of its own.
        return new ChatDatabase(context).getDatabase();
    }

    public static void open(Context context) {
        getDatabase(context);
        // Restarts loadAll from the newest row.
        lastRowId = Long.MAX_VALUE;
    }

    public static void reset(Context context) {
        new ChatDatabase(context).releaseResources();
    }

    public static void saveMessage(Context context, ChatMessageRecord record) {
        ContentValues values = new ContentValues();
        values.put(MessageColumns.ID, record.getId());
        // The record's value is stored as the tag that every update method and deleteByTag match
        // on.
        values.put(MessageColumns.MESSAGE_ID, record.getValue());
        // Stored as text and read back with MessageType.valueOf, so it must be a constant's name.
        values.put(MessageColumns.MESSAGE_TYPE, String.valueOf(record.getMessageType()));
        values.put(DbOpenHelper.TYPE, record.getType());
        values.put(MessageColumns.CHAT_ID, record.getChatId());
        values.put(MessageColumns.IS_READ, record.isRead() ? 1 : 0);
        values.put(MessageColumns.STATE, record.getStatus());
        values.put(MessageColumns.SERVER_TIME, record.getCreated());
        values.put(MessageColumns.MESSAGE, record.getMessage());
        values.put(MessageColumns.IS_COM, record.isCom() ? 1 : 0);
        AttachmentInfo upload = record.getUpload();
        // Without an attachment, the three file columns stay null.
        if (upload != null) {
            values.put(MessageColumns.URL, upload.getUrl());
            values.put(MessageColumns.LOCAL_PATH, upload.getLocalPath());
            values.put(MessageColumns.FILE_TYPE, upload.getType());
        }
        // The returned row id is not used; _id is assigned by AUTOINCREMENT.
        getDatabase(context).insert(DbOpenHelper.TABLE, null, values);
    }

    /**
     * Stores the server's id and time for the message sent under tag, and marks it delivered.
     */
    public static void saveWithId(Context context, String tag, ChatMessageRecord record) {
        ContentValues values = new ContentValues();
        values.put(MessageColumns.ID, record.getId());
        values.put(MessageColumns.SERVER_TIME, record.getCreated());
        values.put(MessageColumns.STATE, 0);
        // Rows are matched by the tag they were saved under, not by the server id just written.
        update(context, values, tag);
    }

    public static boolean exists(Context context, int id) {
        // Looks up the server id in MessageColumns.ID, not the local _id.
        Cursor cursor = getDatabase(context).query(DbOpenHelper.TABLE, new String[]{MessageColumns.ID},
                MessageColumns.ID + "=?", new String[]{String.valueOf(id)}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public static void deleteByTag(Context context, String tag) {
        // Removes every row with that tag; an unknown tag deletes nothing.
        getDatabase(context).delete(DbOpenHelper.TABLE, MessageColumns.MESSAGE_ID + "=?", new String[]{tag});
    }

    public static void updateTag(Context context, String newTag, String oldTag) {
        ContentValues values = new ContentValues();
        values.put(MessageColumns.MESSAGE_ID, newTag);
        // Rows are found by the old tag; afterwards only newTag finds them.
        update(context, values, oldTag);
    }

    public static void updateStatus(Context context, String tag, int status) {
        ContentValues values = new ContentValues();
        values.put(MessageColumns.STATE, status);
        update(context, values, tag);
    }

    public static void updateTime(Context context, String tag, long time) {
        ContentValues values = new ContentValues();
        values.put(MessageColumns.SERVER_TIME, time);
        update(context, values, tag);
    }

    public static void markTag(Context context, String tag, String mark) {
        ContentValues values = new ContentValues();
        values.put(MessageColumns.MARK, mark);
        update(context, values, tag);
    }

    private static void update(Context context, ContentValues values, String tag) {
        // Updates every row carrying the tag; when none match, nothing changes and no error is
        // raised.
        getDatabase(context).update(DbOpenHelper.TABLE, values, MessageColumns.MESSAGE_ID + "=?", new String[]{tag});
    }

    public static long countMessages(Context context) {
        // count(*) always yields one row, so moveToFirst always finds it.
        Cursor cursor = getDatabase(context).rawQuery("select count(*) from " + DbOpenHelper.TABLE, null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    public static long lastMessageTime(Context context) {
        // The newest server time over all rows.
        Cursor cursor = getDatabase(context).rawQuery("select max(" + MessageColumns.SERVER_TIME + ") from " + DbOpenHelper.TABLE, null);
        cursor.moveToFirst();
        long time = cursor.getLong(0);
        cursor.close();
        return time;
    }

    public static List<ChatMessageRecord> loadAll(Context context) {
        // Rows come in descending _id order, below lastRowId, at most PAGE_SIZE at a time. With
        // ids 1 to 45, the first call after open returns 45 to 26, the next 25 to 6, then 5 to 1,
        // and then an empty list.
        Cursor cursor = getDatabase(context).query(DbOpenHelper.TABLE, null, "_id<?", new String[]{String.valueOf(lastRowId)},
                null, null, "_id desc", String.valueOf(PAGE_SIZE));
        List<ChatMessageRecord> records = new ArrayList<>();
        while (cursor.moveToNext()) {
            // After the loop this holds the last row read, which is the smallest _id of the page.
            lastRowId = cursor.getLong(cursor.getColumnIndex("_id"));
            ChatMessageRecord record = new ChatMessageRecord();
            record.setId(cursor.getInt(cursor.getColumnIndex(MessageColumns.ID)));
            record.setValue(cursor.getString(cursor.getColumnIndex(MessageColumns.MESSAGE_ID)));
            // A stored name that is not a MessageType constant throws here.
            record.setMessageType(MessageType.valueOf(cursor.getString(cursor.getColumnIndex(MessageColumns.MESSAGE_TYPE))));
            record.setType(cursor.getString(cursor.getColumnIndex(DbOpenHelper.TYPE)));
            record.setChatId(cursor.getInt(cursor.getColumnIndex(MessageColumns.CHAT_ID)));
            record.setRead(cursor.getInt(cursor.getColumnIndex(MessageColumns.IS_READ)) == 1);
            record.setStatus(cursor.getInt(cursor.getColumnIndex(MessageColumns.STATE)));
            record.setCreated(cursor.getLong(cursor.getColumnIndex(MessageColumns.SERVER_TIME)));
            record.setMessage(cursor.getString(cursor.getColumnIndex(MessageColumns.MESSAGE)));
            record.setCom(cursor.getInt(cursor.getColumnIndex(MessageColumns.IS_COM)) == 1);
            // An AttachmentInfo is always attached, with null fields when the row had no
            // attachment.
            AttachmentInfo upload = new AttachmentInfo();
            upload.setUrl(cursor.getString(cursor.getColumnIndex(MessageColumns.URL)));
            upload.setLocalPath(cursor.getString(cursor.getColumnIndex(MessageColumns.LOCAL_PATH)));
            upload.setType(cursor.getString(cursor.getColumnIndex(MessageColumns.FILE_TYPE)));
            record.setUpload(upload);
            records.add(record);
        }
        cursor.close();
        return records;
    }
}
