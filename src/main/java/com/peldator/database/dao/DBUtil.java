/*
 * Holds schema version numbers and SQL text for migrating a local SQLite database, plus one
 * migration step. The table-rebuild strings follow a rename, create, copy, drop order. First the
 * old table is renamed to a temp name. Then the new table is created under the original name, old
 * rows are inserted with literal values appended for the new trailing columns, and the temp table
 * is dropped. The static method adds three columns to IN_VEST_PRJ_RECORD in one transaction, moves
 * reward amounts into them by reward type, and flags synced rows.
 */
package com.peldator.database.dao;

import android.database.sqlite.SQLiteDatabase;

public class DBUtil {
    public static final int SCHEMA_CHANGE_PLATFROME_DB_VERSION = 8;
    public static final int SCHEMA_ADD_CURRENTSOURE = 9;

	public static final String CREATE_TEMP_PLATFROM = "alter table IN_VEST_PLATFROM rename to _temp_platfrom";

	public static final String DROP_TEMP_PLATFROM = "drop table _temp_platfrom";
	/**
	 * select *,'' appends one empty string after every old column, so the new IN_VEST_PLATFROM
	 * must have exactly one more column than _temp_platfrom, in matching order.
	 */
	public static final String INSERT_DATA = "insert into IN_VEST_PLATFROM select *,'' from _temp_platfrom";

	public static final int SCHEMA_ADD_MANAGERFEEL_VERSION = 3;
	public static final int SCHEMA_ADD_REWARD_TYPE_VERSION = 5;
	public static final int SCHEMA_ADD_TEMPLATE_VERSION = 4;
	public static final int SCHEMA_ADD_PLATFORM_TPYE_VERSION = 6;
	public static final int SCHEMA_ADD_TEMPLLATE_REWARDSTPYE_VERSION = 7;
	/**
	 * Twenty-eight columns, without REWARDS_TYPE.
	 */
	public static final String CREATE_IN_VEST_PRJ_RECORD = "CREATE TABLE IN_VEST_PRJ_RECORD("
			+ "ID TEXT PRIMARY KEY NOT NULL ,"
			+ "GUID TEXT NOT NULL ,"
			+ "USER_ID TEXT NOT NULL ,"
			+ "PLATFORMNAME TEXT NOT NULL ,"
			+ "PROJECTNAME TEXT NOT NULL ,"
			+ "PRINCIPAL REAL NOT NULL ,"
			+ "YEILD REAL NOT NULL ,"
			+ "YEILDTYPE TEXT NOT NULL ,"
			+ "CYCLE INTEGER NOT NULL ,"
			+ "CYCLETYPE TEXT NOT NULL ,"
			+ "PM TEXT NOT NULL ,"
			+ "PMT TEXT NOT NULL ,"
			+ "PMU TEXT NOT NULL ,"
			+ "REWARDS REAL NOT NULL ,"
			+ "PROJECTID TEXT NOT NULL ,"
			+ "ICONURL TEXT,"
			+ "STATUS TEXT NOT NULL ,"
			+ "PROJECTURL TEXT,"
			+ "CREATEDATE INTEGER,"
			+ "EXPECTEDREVENUE REAL,"
			+ "TOTALSTAGES INTEGER,"
			+ "CURRENTSTAGE REAL,"
			+ "VALUEDATE INTEGER NOT NULL ,"
			+ "EXPIRATIONDATE INTEGER NOT NULL ,"
			+ "OPSTATUS TEXT NOT NULL ,"
			+ "LASTUPDATETIME INTEGER NOT NULL ,"
			+ "MANAGEMENT_FEES REAL,"
			+ "REMARKS TEXT);";
	/**
	 * Same as CREATE_IN_VEST_PRJ_RECORD plus REWARDS_TYPE as a 29th, last column.
	 */
	public static final String CREATE_REWARD_IN_VEST_PRJ_RECORD = "CREATE TABLE IN_VEST_PRJ_RECORD("
			+ "ID TEXT PRIMARY KEY NOT NULL ,"
			+ "GUID TEXT NOT NULL ,"
			+ "USER_ID TEXT NOT NULL ,"
			+ "PLATFORMNAME TEXT NOT NULL ,"
			+ "PROJECTNAME TEXT NOT NULL ,"
			+ "PRINCIPAL REAL NOT NULL ,"
			+ "YEILD REAL NOT NULL ,"
			+ "YEILDTYPE TEXT NOT NULL ,"
			+ "CYCLE INTEGER NOT NULL ,"
			+ "CYCLETYPE TEXT NOT NULL ,"
			+ "PM TEXT NOT NULL ,"
			+ "PMT TEXT NOT NULL ,"
			+ "PMU TEXT NOT NULL ,"
			+ "REWARDS REAL NOT NULL ,"
			+ "PROJECTID TEXT NOT NULL ,"
			+ "ICONURL TEXT,"
			+ "STATUS TEXT NOT NULL ,"
			+ "PROJECTURL TEXT,"
			+ "CREATEDATE INTEGER,"
			+ "EXPECTEDREVENUE REAL,"
			+ "TOTALSTAGES INTEGER,"
			+ "CURRENTSTAGE REAL,"
			+ "VALUEDATE INTEGER NOT NULL ,"
			+ "EXPIRATIONDATE INTEGER NOT NULL ,"
			+ "OPSTATUS TEXT NOT NULL ,"
			+ "LASTUPDATETIME INTEGER NOT NULL ,"
			+ "MANAGEMENT_FEES REAL,"
			+ "REMARKS TEXT,"
			+ "REWARDS_TYPE TEXT);";

	/**
	 * Moves the current table aside as temp_prj so the new table can take the original name.
	 */
	public static final String CREATE_TEMP_IN_VEST_PRJ_RECORD = "alter table IN_VEST_PRJ_RECORD rename to temp_prj";

	public static final String DROP_TEMP_IN_VEST_PRJ_RECORD = "drop table temp_prj";

	public static final String DROP_REWARD_TEMP_IN_VEST_PRJ_RECORD = "drop table temp_prj";


	public static final String RENAME_IN_VEST_PRJ_RECORD = "alter table IN_VEST_PRJ_RECORD rename to temp_prj";

	/**
	 * Appends two values, '0' and '', so the target needs two more columns than temp_prj.
	 */
	public static final String INSERT_IN_VEST_PRJ_RECORD_DATA = "insert into IN_VEST_PRJ_RECORD select *,'0','' from temp_prj";

	/**
	 * If temp_prj has the 28 columns of CREATE_IN_VEST_PRJ_RECORD, each row fills the 29-column
	 * reward layout with REWARDS_TYPE set to 'p'.
	 */
	public static final String INSERT_OLD_DATA_IN_VEST_PRJ_RECORD_DATA = "insert into IN_VEST_PRJ_RECORD select *,'p' from temp_prj";

	public static void inVestPrjRecordAddCurrentSoureField(SQLiteDatabase db){
		// The statements commit together only if setTransactionSuccessful runs before
		// endTransaction.
		db.beginTransaction();
		// DEFAULT 0 gives every existing row 0 in the new columns.
		db.execSQL("ALTER TABLE IN_VEST_PRJ_RECORD ADD COLUMN CURRENTSOURCE INTEGER DEFAULT 0");
		db.execSQL("ALTER TABLE IN_VEST_PRJ_RECORD ADD COLUMN REWARDCURRENT REAL DEFAULT 0");
		db.execSQL("ALTER TABLE IN_VEST_PRJ_RECORD ADD COLUMN REWARDDISCOUNT REAL DEFAULT 0");

		// SET reads old values, so a row with REWARDS 12.5 and REWARDS_TYPE 'c' ends with
		// REWARDCURRENT 12.5 and REWARDS 0.
		db.execSQL("UPDATE IN_VEST_PRJ_RECORD SET REWARDCURRENT = REWARDS ,   REWARDS = 0 where REWARDS_TYPE = 'c'");
		db.execSQL("UPDATE IN_VEST_PRJ_RECORD SET REWARDDISCOUNT = REWARDS ,   REWARDS = 0 where REWARDS_TYPE = 'd'");

		db.execSQL("UPDATE IN_VEST_PRJ_RECORD SET  CURRENTSOURCE = 1  " +
				"  where  GUID NOT IN " +
				" (SELECT  GUID FROM IN_VEST_PRJ_STAGE as P " +
				"WHERE P.STATUS ==  \"expired \"" +
				" OR " +
				" P.STATUS ==  \"wait\" ) ");

		// Only rows marked 'had_sync' whose STATUS is not 'delete' change; other rows keep their
		// OPSTATUS.
		db.execSQL("UPDATE IN_VEST_PRJ_RECORD SET OPSTATUS = 'update'  " +
				" where OPSTATUS == 'had_sync' AND  STATUS <> 'delete'");

		db.setTransactionSuccessful();
		db.endTransaction();
	}

}
