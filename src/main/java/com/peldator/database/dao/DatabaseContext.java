/*
 * Wraps an Android Context so that any database opened through it is stored in a file called
 * client_database, inside a subfolder named after the requested database under the app's private
 * "databases" directory. getDatabasePath builds that path and creates its folders and file, and
 * both openOrCreateDatabase overrides open the file it returns.
 */
package com.peldator.database.dao;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;

/**
 * 数据库上下文管理 Context
 */
public class DatabaseContext extends ContextWrapper {

	public static final String DATABASE_NAME = "client_database";
	public static final String DATABASE_DIR = "databases";

	public DatabaseContext(Context base) {
		super(base);
	}

	/**
	 * 获得数据库路径，如果不存在，则创建对象对象
	 * @param name : 存放数据库的目录名称
	 */
	@Override
	public File getDatabasePath(String name) {
		// Mode 0 is Context.MODE_PRIVATE; for the name "u1" the path becomes
		// <dir>/u1/client_database.
		File dir = getDir(DATABASE_DIR, 0);
		if (!dir.exists()) {
			dir.mkdir();
		}
		
		String dbPath = dir.getPath() + File.separator + name + File.separator + DATABASE_NAME;
		File dbFile = new File(dbPath);
		// mkdirs creates the per-name subfolder, including any missing parent folders.
		if (!dbFile.getParentFile().exists()) {
			dbFile.getParentFile().mkdirs();
		}
		
		if (!dbFile.exists()) {
			try {
				// SQLite treats an empty file as a new, empty database, so opening the created
				// file works.
				dbFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return dbFile;
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
		// mode and factory are not used; the database is opened with a null cursor factory at the
		// path from getDatabasePath.
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory,
			DatabaseErrorHandler errorHandler) {
		// Behaves like the three-argument form; errorHandler is not used either.
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
	}

}
