/*
 * Records network measurements into netAnalytics.db: one row per HTTP request in httpAnalytics,
 * and socket events in socketAnalytics. When external storage is mounted, the helper opens its
 * file through SdCardContext, which places it in a fixed folder on external storage. Otherwise the
 * file uses the app's normal database location. HTTP rows are inserted one per call, while socket
 * events wait in pendingSocketEvents until flushSocketEvents writes them in one transaction. Both
 * write paths return at once while enabled is false.
 */
package com.peldator.analytics.tracking;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NetworkAnalytics {

	
	/**
	 * Each field fills the socketAnalytics column of the same name, except toId, which is written
	 * to TOID.
	 */
	class SocketEvent {
		public long timestamp;
		public int cmd;
		public int request;
		public long sender;
		public long imageId;
		public long groupId;
		public long toId;

	}

	private static NetworkAnalytics instance;
	private static final String DB_NAME = "netAnalytics.db";
	private static final int DB_VERSION = 1;
	private static final String HTTP_TABLE = "httpAnalytics";
	private static final String SOCKET_TABLE = "socketAnalytics";
	private static final int BATCH_SIZE = 200;

	private SQLiteDatabase database;
	private List<SocketEvent> pendingSocketEvents = new ArrayList<SocketEvent>();
	private int eventCount = 0;
	/**
	 * recordHttp and flushSocketEvents both check this flag before touching the database.
	 */
	private boolean enabled = false;

	public static void init(Context context) {
		if (instance != null)
			return;
	}

	/**
	 * Throws RuntimeException while instance is still null.
	 */
	public static NetworkAnalytics getInstance() {
		if (instance == null) {
			throw new RuntimeException("VolleyHelper is not init()");
		}
		return instance;
	}

	private NetworkAnalytics(Context context) {
		NetDatabaseHelper dbHelper = null;
		if (AnalyticsStore.isExternalStorageMounted()) {
			dbHelper = new NetDatabaseHelper(new SdCardContext(context), DB_NAME);
		} else {
			dbHelper = new NetDatabaseHelper(context, DB_NAME);
			enabled = false;
		}

		// Opening the helper runs onCreate on first use. The handle is kept in database for all
		// later inserts.
		database = dbHelper.getReadableDatabase();
	}

	/**
	 * timestamp is stored as starttime, requestStart as connecttime and requestEnd as requesttime.
	 * insertOrThrow passes any SQLException on to the caller.
	 */
	public void recordHttp(String urlPart, long timestamp, long requestStart, long requestEnd, int requestCode) {
		if (!enabled) {
			return;
		}
		ContentValues cv = new ContentValues();
		cv.put("URL", urlPart);
		cv.put("starttime", timestamp);
		cv.put("connecttime", requestStart);
		cv.put("requesttime", requestEnd);
		cv.put("requestCode", requestCode);

		database.insertOrThrow(HTTP_TABLE, null, cv);
	}

	public void flushSocketEvents() {
		if (!enabled) {
			return;
		}
		// Holding the list's lock for the whole loop keeps code that also locks the list from
		// adding events mid-write. The list is cleared only after every insert has returned.
		synchronized (pendingSocketEvents) {
			database.beginTransaction();
			for (SocketEvent event : pendingSocketEvents) {
				ContentValues cv = new ContentValues();
				cv.put("timestamp", event.timestamp);
				cv.put("cmd", event.cmd);
				cv.put("request", event.request);
				cv.put("sender", event.sender);
				cv.put("imageId", event.imageId);
				cv.put("groupId", event.groupId);
				cv.put("TOID", event.toId);
				database.insertOrThrow(SOCKET_TABLE, null, cv);
			}
			pendingSocketEvents.clear();
			// endTransaction commits only because setTransactionSuccessful ran first; without that
			// call the inserts would be rolled back.
			database.setTransactionSuccessful();
			database.endTransaction();
		}

	}



	class NetDatabaseHelper extends SQLiteOpenHelper {
		public NetDatabaseHelper(Context context, String name) {
			super(context, name, null, DB_VERSION);
		}

		public NetDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// "Id INTEGER PRIMARY KEY" makes Id an alias of the rowid, so inserts that leave it
			// out are given the next free id.
			db.execSQL("Create table " + HTTP_TABLE + "(Id INTEGER  PRIMARY KEY,URL TEXT,starttime INTEGER,connecttime INTEGER," +
							"requestCode INTEGER,requesttime INTEGER  );");

			db.execSQL("Create table " + SOCKET_TABLE + "(Id INTEGER  PRIMARY KEY,timestamp INTEGER,cmd INTEGER," +
							"request INTEGER,sender INTEGER,TOID  INTEGER, imageId INTEGER,groupId  INTEGER);");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	private class SdCardContext extends ContextWrapper {
		/**
		 * Database files for this context live in this folder under the external storage root
		 * rather than in the app's private databases folder.
		 */
		private String storagePath = Environment.getExternalStorageDirectory().getPath() + File.separator
						+ "Picturewhat/analytic";

		public SdCardContext(Context base) {
			super(base);
		}

		/**
		 * 重载这个方法，是用来打开SD卡上的数据库的，android 会在 /data/data/
		 * <package_name>/databases/xxxx.db 中找数据库文件，如果不存在，会自动创建
		 */
		@Override
		public File getDatabasePath(String name) {
			// The value is the database file itself, not a folder. Its parent is created first so
			// that SQLite can create the file there.
			File dir = new File(storagePath + File.separator + name);
			if (!dir.getParentFile().exists()) {
				dir.getParentFile().mkdirs();
			}
			return dir;
		}

		@Override
		public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
			// Both overrides ignore mode and open the file from getDatabasePath, so the helper's
			// database ends up in storagePath.
			return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
		}

		@Override
		public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
						DatabaseErrorHandler sh) {
			return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getAbsolutePath(), factory, sh);
		}
	}
}
