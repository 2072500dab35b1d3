/*
 * Defines the schema version, creates and drops every entity table, and migrates stored data when
 * Android opens the database at an older version. OpenHelper builds the full schema on a fresh
 * install. DevOpenHelper's onUpgrade runs version-guarded steps in a fixed order, and any failure
 * that reaches its outer catch wipes and rebuilds all tables. The master registers one DaoConfig
 * per DAO class in daoConfigMap, and each newSession call hands that map to a UserDaoSession,
 * which clones the configs.
 */
package com.peldator.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peldator.util.LogUtil;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class UserDaoMaster extends AbstractDaoMaster {
    /**
     * Must stay equal to the highest DBUtil version constant, which is currently
     * SCHEMA_ADD_CURRENTSOURE = 9.
     */
    public static final int SCHEMA_VERSION = 9;

    
    /**
     * Creates one table per DAO in a fixed order. With ifNotExists false, any table that already
     * exists makes its CREATE throw, so false is passed only on an empty database, as onCreate and
     * the wipe paths do right after dropAllTables.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        InVestPrjStageDao.createTable(db, ifNotExists);
        InVestPrjRecordDao.createTable(db, ifNotExists);
        InVestPlatfromDao.createTable(db, ifNotExists);
        RecordTemplateDao.createTable(db, ifNotExists);
        InVestPlatfromLocalSortDao.createTable(db, ifNotExists);
        DemandInvestPrjRecordDao.createTable(db, ifNotExists);
        AccountBookDao.createTable(db, ifNotExists);
        BankInvestRecordDao.createTable(db, ifNotExists);
        CurrentInvestRecordDao.createTable(db, ifNotExists);
        CustomAssetsRecordDao.createTable(db, ifNotExists);
        InVestFundRecordDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        P2PRecordTemplateDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }
    
    /**
     * Drops the same tables createAllTables makes. With ifExists true a missing table is skipped
     * instead of raising an error, which lets the wipe paths run on a partly migrated database.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        InVestPrjStageDao.dropTable(db, ifExists);
        InVestPrjRecordDao.dropTable(db, ifExists);
        InVestPlatfromDao.dropTable(db, ifExists);
        RecordTemplateDao.dropTable(db, ifExists);
        InVestPlatfromLocalSortDao.dropTable(db, ifExists);
        DemandInvestPrjRecordDao.dropTable(db, ifExists);
        AccountBookDao.dropTable(db, ifExists);
        BankInvestRecordDao.dropTable(db, ifExists);
        CurrentInvestRecordDao.dropTable(db, ifExists);
        CustomAssetsRecordDao.dropTable(db, ifExists);
        InVestFundRecordDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        P2PRecordTemplateDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        /**
         * SQLiteOpenHelper compares SCHEMA_VERSION with the version stored in the file, then calls
         * onCreate for a new file or onUpgrade when the stored version is lower.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtil.info("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because this runs only for a database with no schema yet, or
            // after every table has just been dropped.
            createAllTables(db, false);
        }
    }
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	LogUtil.info("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " to update database");
        	try {
        		// Version 3 and below lose all data.
        		if (oldVersion <= 3) {
        			// 版本3及以下：删除之前的数据，重新新建
        			dropAllTables(db, true);
        			onCreate(db);
        		} else {
        			if (newVersion == DBUtil.SCHEMA_ADD_MANAGERFEEL_VERSION
        					&& oldVersion == 1) {
        				db.execSQL(DBUtil.RENAME_IN_VEST_PRJ_RECORD);
        				db.execSQL(DBUtil.CREATE_IN_VEST_PRJ_RECORD);
        				db.execSQL(DBUtil.INSERT_IN_VEST_PRJ_RECORD_DATA);
        				db.execSQL(DBUtil.DROP_TEMP_IN_VEST_PRJ_RECORD);
        			}
        			
        			// Versions 4 and below have no RecordTemplate table yet.
        			if (oldVersion <= DBUtil.SCHEMA_ADD_TEMPLATE_VERSION) {
        				LogUtil.info("greenDAO","Upgrading schema from version " + oldVersion + " to "
                                + newVersion + " to add table RecordTemplate");
        				try {
							// A failure here, such as the table already existing, is printed and
							// ignored, so the remaining steps still run and the outer catch that
							// wipes all data is not reached.
							RecordTemplateDao.createTable(db, false);
						} catch (Exception e) {
							e.printStackTrace();
						}
        			}

        			// The second condition matches only oldVersion 4. This rebuild must run before
        			// inVestPrjRecordAddCurrentSoureField, which reads REWARDS_TYPE.
        			if (newVersion == DBUtil.SCHEMA_ADD_REWARD_TYPE_VERSION
        					|| (DBUtil.SCHEMA_ADD_MANAGERFEEL_VERSION < oldVersion && oldVersion < DBUtil.SCHEMA_ADD_REWARD_TYPE_VERSION)) {
        				LogUtil.info("greenDAO",
        						"Upgrading schema from version " + oldVersion + " to "+ newVersion + " to add rewardsType");
        				try {
							// These four statements run in this order, each acting on the table
							// left by the one before. There is no transaction, so a failure
							// partway is caught and leaves the table as the last successful
							// statement left it.
							db.execSQL(DBUtil.RENAME_IN_VEST_PRJ_RECORD);
							db.execSQL(DBUtil.CREATE_REWARD_IN_VEST_PRJ_RECORD);
							db.execSQL(DBUtil.INSERT_OLD_DATA_IN_VEST_PRJ_RECORD_DATA);
							db.execSQL(DBUtil.DROP_REWARD_TEMP_IN_VEST_PRJ_RECORD);
						} catch (Exception e) {
							e.printStackTrace();
						}
        			}
        			if (oldVersion < DBUtil.SCHEMA_ADD_PLATFORM_TPYE_VERSION){
        				LogUtil.info("greenDAO","SCHEMA_ADD_PLATFORM_TPYE_VERSION");
        				try {
							InVestPlatfromLocalSortDao.createTable(db,false);
						} catch (Exception e) {
							e.printStackTrace();
						}
        			}
        			// Matches oldVersion 5 or 6. The template table is recreated in the current
        			// layout, which drops its rows.
        			if(oldVersion > DBUtil.SCHEMA_ADD_TEMPLATE_VERSION && oldVersion < DBUtil.SCHEMA_ADD_TEMPLLATE_REWARDSTPYE_VERSION){
        				LogUtil.info("greenDAO","SCHEMA_ADD_TEMPLATE_VERSION");
        				try {
                            RecordTemplateDao.dropTable(db,true);
							RecordTemplateDao.createTable(db, false);
						} catch (Exception e) {
							e.printStackTrace();
						}
        			}
                    // Platform rows from before version 8 are discarded, not migrated.
                    if (oldVersion < DBUtil.SCHEMA_CHANGE_PLATFROME_DB_VERSION){
                        // These calls have no try block of their own, so a failure here reaches
                        // the outer catch and wipes every table.
                        InVestPlatfromDao.dropTable(db,true);
                        InVestPlatfromDao.createTable(db,true);
                    }
                    if(oldVersion < DBUtil.SCHEMA_ADD_CURRENTSOURE){
                        // Runs for every stored version above 3 and below SCHEMA_ADD_CURRENTSOURE.
                        // It has no local try, so an error rebuilds all tables through the outer
                        // catch.
                        DBUtil.inVestPrjRecordAddCurrentSoureField(db);
                    }
                    // Matches oldVersion 7 or 8. Earlier versions recreated RECORD_TEMPLATE above,
                    // so it already has these columns.
                    if(oldVersion >= DBUtil.SCHEMA_ADD_TEMPLLATE_REWARDSTPYE_VERSION && oldVersion < DBUtil.SCHEMA_ADD_CURRENTSOURE){
                        //recordTemplate表添加currentSource rewardCurrent rewardDiscount字段
                        db.beginTransaction();
                        // ADD COLUMN fills existing rows with the default 0. Calling
                        // setTransactionSuccessful before endTransaction is what commits all three
                        // columns together.
                        db.execSQL("ALTER TABLE RECORD_TEMPLATE ADD COLUMN CURRENTSOURCE INTEGER DEFAULT 0");
                        db.execSQL("ALTER TABLE RECORD_TEMPLATE ADD COLUMN REWARDCURRENT REAL DEFAULT 0");
                        db.execSQL("ALTER TABLE RECORD_TEMPLATE ADD COLUMN REWARDDISCOUNT REAL DEFAULT 0");
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
        		}
        	} catch (Exception e) {
        		// 其他情况升级出错，直接删除原表，并新建表
        		e.printStackTrace();
        		// Any failure in the steps above wipes every table and rebuilds the current
        		// schema.
        		dropAllTables(db, true);
        		// The user keeps a working database at the current schema but loses every stored
        		// row.
        		onCreate(db);
        	}
        }
    }
    /**
     * Registers every DAO class, but UserDaoSession builds no DemandInvestPrjRecordDao.
     */
    public UserDaoMaster(SQLiteDatabase db) {
        // Each registerDaoClass call adds a DaoConfig for that class to daoConfigMap. Sessions
        // later look up their configs by class in this map.
        super(db, SCHEMA_VERSION);
        registerDaoClass(InVestPrjStageDao.class);
        registerDaoClass(InVestPrjRecordDao.class);
        registerDaoClass(InVestPlatfromDao.class);
        registerDaoClass(RecordTemplateDao.class);
        registerDaoClass(InVestPlatfromLocalSortDao.class);
        registerDaoClass(DemandInvestPrjRecordDao.class);
        registerDaoClass(AccountBookDao.class);
        registerDaoClass(BankInvestRecordDao.class);
        registerDaoClass(CurrentInvestRecordDao.class);
        registerDaoClass(CustomAssetsRecordDao.class);
        registerDaoClass(InVestFundRecordDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(P2PRecordTemplateDao.class);
        registerDaoClass(UserInfoDao.class);
    }
    
    @Override
    public UserDaoSession newSession() {
        // The default scope caches entities per session, so repeated loads return the same object.
        return new UserDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public UserDaoSession newSession(IdentityScopeType type) {
        return new UserDaoSession(db, type, daoConfigMap);
    }
    
}
