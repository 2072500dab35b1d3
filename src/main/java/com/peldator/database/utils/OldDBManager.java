/*
 * Opens the legacy database file "client_database" through a SQLiteOpenHelper at schema version 10
 * and, when an older file is opened, migrates it in onUpgrade. VersionUpgrade calls
 * getSQliteDatabase, so any upgrade runs before its reads of the old tables.
 */
package com.peldator.database.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peldator.main.DybApplication;
import com.peldator.util.LogUtil;

public class OldDBManager {
    public static final int SCHEMA_ADD_MANAGERFEEL_VERSION = 3;
    public static final int SCHEMA_ADD_TEMPLATE_VERSION = 4;
    public static final int SCHEMA_ADD_REWARD_TYPE_VERSION = 5;
    public static final int SCHEMA_ADD_PLATFORM_TPYE_VERSION = 6;
    public static final int SCHEMA_ADD_TEMPLLATE_REWARDSTPYE_VERSION = 7;
    public static final int SCHEMA_CHANGE_PLATFROME_DB_VERSION = 8;
    public static final int SCHEMA_ADD_CURRENTSOURE = 9;
    public static final int SCHEMA_ADD_PLATFROME_FYDAYS = 10;
    /**
     * Opening a file stored with a lower version triggers onUpgrade; raising this without a
     * matching branch there marks files as upgraded without changing their tables.
     */
    public static final int SCHEMA_VERSION = 10;
    private static final String DATABASE_NAME = "client_database";
    
    /**
     * Builds a new helper on every call and returns null if opening fails, so callers must check
     * for null.
     */
    public static SQLiteDatabase getSQliteDatabase() {
        SQLiteDatabase db = null;
        try {
            Context context = DybApplication.getInstance();
            db = new DevOpenHelper(context, DATABASE_NAME, null).getReadableDatabase();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return db;
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {

    }

    public abstract static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * A newly created file gets no tables here, which is why VersionUpgrade checks that the
         * record table exists before reading.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            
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
                // Files older than version 5 (no REWARDS_TYPE yet) take the dropAllTables path.
                // Files at versions 5 to 8 get the columns of version 9; newer files are left
                // unchanged.
                if (oldVersion < SCHEMA_ADD_REWARD_TYPE_VERSION) {
                    dropAllTables(db, true);
                } else {
                    if (oldVersion < SCHEMA_ADD_CURRENTSOURE) {
                        // The three columns must exist before the UPDATE statements that fill
                        // them, and all the steps run inside one transaction.
                        db.beginTransaction();
                        db.execSQL("ALTER TABLE IN_VEST_PRJ_RECORD ADD COLUMN CURRENTSOURCE INTEGER DEFAULT 0");
                        db.execSQL("ALTER TABLE IN_VEST_PRJ_RECORD ADD COLUMN REWARDCURRENT REAL DEFAULT 0");
                        db.execSQL("ALTER TABLE IN_VEST_PRJ_RECORD ADD COLUMN REWARDDISCOUNT REAL DEFAULT 0");

                        // Both reads of REWARDS in one SET see the old value, so a row with
                        // REWARDS 50 and REWARDS_TYPE 'c' ends with REWARDCURRENT 50 and REWARDS
                        // 0; 'd' rows move the amount into REWARDDISCOUNT the same way.
                        db.execSQL("UPDATE IN_VEST_PRJ_RECORD SET REWARDCURRENT = REWARDS ,   REWARDS = 0 where REWARDS_TYPE = 'c'");
                        db.execSQL("UPDATE IN_VEST_PRJ_RECORD SET REWARDDISCOUNT = REWARDS ,   REWARDS = 0 where REWARDS_TYPE = 'd'");
                        // Records with no stage row in the expired or wait status get
                        // CURRENTSOURCE 1; the others keep the column default of 0.
                        db.execSQL("UPDATE IN_VEST_PRJ_RECORD SET  CURRENTSOURCE = 1   where  GUID NOT IN  (SELECT  GUID FROM IN_VEST_PRJ_STAGE as P WHERE P.STATUS ==  \"expired \" OR  P.STATUS ==  \"wait\" ) ");
                        db.execSQL("UPDATE IN_VEST_PRJ_RECORD SET OPSTATUS = 'update'  where OPSTATUS == 'had_sync' AND  STATUS <> 'delete'");
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure during the migration falls back to the same path taken by files
                // below version 5.
                dropAllTables(db, true);
            }
        }
    }
}
