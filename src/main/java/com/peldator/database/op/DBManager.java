/*
 * Opens a per-user greenDAO database session and keeps it as one shared instance that the op
 * classes reach through getInstance(). getInstance builds the instance on first use, naming the
 * database after the current account uid or, when that is empty, ApiConfig.tempToken. The
 * constructor registers itself only when the session opens, so callers get null while neither id
 * is set or opening fails. quit closes the database and clears the instance, so the next
 * getInstance call opens a database again, possibly for a different user.
 */
package com.peldator.database.op;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.peldator.account.AccountManager;
import com.peldator.database.dao.DatabaseContext;
import com.peldator.database.dao.UserDaoMaster;
import com.peldator.database.dao.UserDaoSession;
import com.peldator.http.ApiConfig;
import com.peldator.main.DybApplication;
import com.peldator.util.LogUtil;
import com.peldator.util.StringUtil;

public class DBManager {
	private static String DB_PREFIX = "dyb";
	private static DBManager mInstance = null;
	public final static int DB_MODE_WRITE = 1;
	public final static int DB_MODE_READ = 2;

	public UserDaoSession mDaoSession = null;

	/**
	 * Registers this object as the shared instance only when the session opened; the database name
	 * is the raw uid with no DB_PREFIX, unlike getDBDaoWritable.
	 */
	public DBManager(Context context, String uid) {
		mDaoSession = getDaoDataBase(new DatabaseContext(context), uid, null, DB_MODE_WRITE);
		if (mDaoSession == null) {
			LogUtil.error("DBManager", "+++++++++++mDaoSession is Null+++++++++++");
		} else {
			mInstance = this;
		}
	}

	/**
	 * The second null check inside the lock stops two threads from both opening the database. For
	 * example, uid "1001" opens a database named "1001".
	 */
	public static DBManager getInstance() {
		if (mInstance == null) {
			synchronized (DBManager.class) {
				if (mInstance == null) {
					String uid = AccountManager.getCurrentUid();
					if (!StringUtil.isEmpty2(uid)) {
						new DBManager(DybApplication.getInstance(), uid);
					} else if (!StringUtil.isEmpty2(ApiConfig.tempToken)) {
						new DBManager(DybApplication.getInstance(), ApiConfig.tempToken);
					}
				}
			}
		}
		return mInstance;
	}

	/**
	 * Any dbMode other than the two constants returns null without opening anything; any exception
	 * while opening is printed and also yields null.
	 */
	public static UserDaoSession getDaoDataBase(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int dbMode) {
		UserDaoSession senssion = null;
		try {
			SQLiteDatabase db = null;
			UserDaoMaster.DevOpenHelper devOpenHelper = new UserDaoMaster.DevOpenHelper(context, dbName, factory);
			if (DB_MODE_READ == dbMode) {
				db = devOpenHelper.getReadableDatabase();
			} else if (DB_MODE_WRITE == dbMode) {
				db = devOpenHelper.getWritableDatabase();
			} else {
				return senssion;
			}
			UserDaoMaster daoMaster = new UserDaoMaster(db);
			senssion = daoMaster.newSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return senssion;
	}

	/**
	 * Prefixes the name, so dbName "42" opens the database "dyb42".
	 */
	public static UserDaoSession getDBDaoWritable(Context context, String dbName, SQLiteDatabase.CursorFactory factory) {
		return getDaoDataBase(context, DB_PREFIX + dbName, factory, DB_MODE_WRITE);
	}

	public static UserDaoSession getDBDaoReadable(Context context, String dbName, SQLiteDatabase.CursorFactory factory) {
		return getDaoDataBase(context, DB_PREFIX + dbName, factory, DB_MODE_READ);
	}

	/**
	 * Closes the database before clearing the session's cached entities; mInstance is reset even
	 * when no session was open.
	 */
	public static void quit() {
		if (mInstance != null && mInstance.mDaoSession != null) {
			mInstance.mDaoSession.getDatabase().close();
			mInstance.mDaoSession.clear();
		}
		mInstance = null;
	}
}
