/*
 * Stores analytics events as rows of the "events" table in analytics.db until they are reported.
 * saveEvent inserts each event with status "none", and getPendingEvents reads back every row that
 * still has that status. Callers then mark rows by ID with updateStatus, or remove them with
 * delEvent or clearEvents. The inner DatabaseHelper creates the table the first time the file is
 * opened. Its onUpgrade is empty, so raising DB_VERSION changes no tables.
 */
package com.peldator.analytics.tracking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.peldator.http.pojo.account.AnalysisReportBean;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsStore {
	public static final int DEFAULT_FLAG = 1;
	private static final String DB_NAME = "analytics.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE_EVENTS = "events";

	private static final String STATUS_NONE = "none";
	public static final String STATUS_UPDATED = "updated";
	public static final String STATUS_FAILED = "failed";

	private DatabaseHelper dbHelper;

	public AnalyticsStore(Context context) {
		dbHelper = new DatabaseHelper(context, DB_NAME);
	}

	public void openDatabase() {
		dbHelper.getReadableDatabase();
	}

	public DatabaseHelper getDbHelper() {
		return dbHelper;
	}

	/**
	 * A new row starts with STATUS "none", which is the only status getPendingEvents selects. If
	 * the insert throws SQLException, it is caught here, the event is not stored and the caller
	 * gets no sign of it.
	 */
	public void saveEvent(AnalysisReportBean event) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("APPNAME", event.appName);
		cv.put("APPVERSION", event.appVersion);
		cv.put("USERID", event.userId);
		cv.put("OS", event.os);
		cv.put("CLIENTTIME", event.clientTime);
		cv.put("TYPE", event.type);
		cv.put("CONTENT", event.content);
		cv.put("LOGURL", event.logUrl);
		cv.put("STATUS", STATUS_NONE);
		try {
			db.insertOrThrow(TABLE_EVENTS, null, cv);
		} catch (SQLException e) {
		}
		
	}

	/**
	 * The query passes a null column list, so each row holds all ten columns in table order, which
	 * is the layout readEvent expects at offset 0. When no row matches, the result is an empty
	 * list.
	 */
	public List<AnalysisReportBean> getPendingEvents() {
		List<AnalysisReportBean> events = new ArrayList<AnalysisReportBean>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ContentValues cv = new ContentValues();
		Cursor cursor = db.query(TABLE_EVENTS, null, "STATUS=?", new String[] { STATUS_NONE },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AnalysisReportBean event = readEvent(cursor, 0);
				events.add(event);
			}
			cursor.close();
		}
		return events;
	}

	/**
	 * Index offset+n follows the CREATE TABLE order: ID 0, APPNAME 1, APPVERSION 2, OS 3,
	 * CLIENTTIME 4, USERID 5, TYPE 6, CONTENT 7, LOGURL 8, STATUS 9. With offset 0, TYPE is read
	 * from index 6. A null integer column becomes 0 and a null text column stays null.
	 */
	private AnalysisReportBean readEvent(Cursor cursor, int offset) {
		return new AnalysisReportBean(cursor.isNull(offset + 0) ? 0 : cursor.getInt(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appName
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appVersion
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // os
				cursor.isNull(offset + 4) ? 0 : cursor.getLong(offset + 4), // clientTime
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
				cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6), // type
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // logUrl
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) //status
				);

	}

	/**
	 * The id is matched against the AUTOINCREMENT ID column as a string argument. An id with no
	 * matching row deletes nothing.
	 */
	public void delEvent(long id) {
		dbHelper.getWritableDatabase().delete(TABLE_EVENTS, "ID = ?",
				new String[] { String.valueOf(id) });
	}

	/**
	 * The status is written as given and is not checked against STATUS_UPDATED or STATUS_FAILED.
	 * Any value other than "none" removes the row from getPendingEvents.
	 */
	public void updateStatus(long id, String status) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("STATUS", status);
		db.update(TABLE_EVENTS, cv, "ID = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * Deletes every row, whatever its status.
	 */
	public void clearEvents() {
		dbHelper.getWritableDatabase().delete(TABLE_EVENTS, null, null);
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * NetworkAnalytics uses this check to decide whether its database goes to external storage.
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context, String name) {
			super(context, name, null, DB_VERSION);

		}

		public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// AUTOINCREMENT stops SQLite from reusing the ID of a deleted row, so an ID passed to
			// delEvent or updateStatus can never match a newer event.
			db.execSQL("Create table events(ID INTEGER  PRIMARY KEY AUTOINCREMENT,"
					+ "APPNAME  TEXT ,APPVERSION  TEXT,"
					+ "OS  TEXT,CLIENTTIME  INTEGER,"
					+ "USERID  TEXT,TYPE  INTEGER,"
					+ "CONTENT TEXT,LOGURL TEXT,"
					+ "STATUS TEXT);");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

}
