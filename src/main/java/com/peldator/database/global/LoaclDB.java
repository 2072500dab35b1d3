/*
 * Opens greenDAO sessions over SQLite files through a DevOpenHelper, and keeps one process-wide
 * instance whose session on "local_database" stores article click times and fund info lists.
 * getInstance creates that instance lazily with double-checked locking, and the constructor opens
 * the file writable through getDaoDataBase. The static helpers open other files under the "bdd"
 * name prefix and build a new session on each call.
 */
package com.peldator.database.global;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.peldator.main.DybApplication;

import java.util.List;

public class LoaclDB {

    private static final String DATABASE_NAME = "local_database";
    /**
     * Prepended to file names by the static helpers, so "x" opens the file "bddx"; the singleton's
     * own session uses the bare name.
     */
    private static String DB_PREFIX = "bdd";

    private static LoaclDB mInstance = null;


    public static final int DB_MODE_WRITE = 1;
    public static final int DB_MODE_READ = 2;

    public DaoSession mDaoSession = null;

    private LoaclDB() {
        if (mDaoSession == null) {
            // Mode 1 is DB_MODE_WRITE; if opening fails, getDaoDataBase returns null and the
            // session stays null.
            mDaoSession = getDaoDataBase(DybApplication.getInstance(), DATABASE_NAME, null, 1);
        }
    }

    public static LoaclDB getInstance() {
        if (mInstance == null) {
            synchronized (LoaclDB.class) {
                if (mInstance == null) {
                    mInstance = new LoaclDB();
                }
            }
        }
        return mInstance;
    }


    /**
     * Returns null when mode is neither READ nor WRITE, or when opening throws, because the
     * exception is caught and dropped; callers must check for null.
     */
    public static DaoSession getDaoDataBase(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int mode) {
        DaoSession daoSession = null;

        try {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, dbName, factory);
            SQLiteDatabase db = null;
            if (DB_MODE_READ == mode) {
                db = helper.getReadableDatabase();
            } else if (DB_MODE_WRITE == mode) {
                db = helper.getWritableDatabase();
            } else {
                return daoSession;
            }
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();

        } catch (Exception e) {

        }
        return daoSession;
    }

    public static DaoSession getDBDaoWritable(Context context, String dbName, SQLiteDatabase.CursorFactory factory) {
        return LoaclDB.getDaoDataBase(context, DB_PREFIX + dbName, factory, DB_MODE_WRITE);
    }

    public static DaoSession getDBDaoReadable(Context context, String dbName, SQLiteDatabase.CursorFactory factory) {
        return LoaclDB.getDaoDataBase(context, DB_PREFIX + dbName, factory, DB_MODE_READ);
    }

    public static DaoSession getDBDaoReadable() {
        // Opens "bddlocal_database", a different file from the one the singleton uses.
        return LoaclDB.getDaoDataBase(DybApplication.getInstance(), DB_PREFIX + DATABASE_NAME, null, DB_MODE_READ);
    }

    /**
     * 根据articleId 加载一条帖子点击数据
     *
     * @param articleId
     */
    public BBSArticle loadArticleClick(String articleId) {
        // greenDAO's load returns null when no row has this id.
        return mDaoSession.getBBSArticleDao().load(articleId);
    }

    public void updateArticleClick(String id) {
        // insertOrReplace keyed by the article id keeps a single row per article holding its
        // latest click time in milliseconds.
        BBSArticle article = new BBSArticle(id, System.currentTimeMillis());
        mDaoSession.getBBSArticleDao().insertOrReplace(article);
    }

    public void delAllFundInfo() {
        mDaoSession.getFundInfoDao().deleteAll();
    }

    public void saveFundInfo(List<FundInfo> infos) {
        // Plain inserts in one transaction; addFundInfo uses insert-or-replace, so rows with
        // existing keys are overwritten there instead.
        mDaoSession.getFundInfoDao().insertInTx(infos);
    }

    public void addFundInfo(List<FundInfo> infos) {
        mDaoSession.getFundInfoDao().insertOrReplaceInTx(infos);
    }

    public List<FundInfo> loadAllFundInfo() {
        return mDaoSession.getFundInfoDao().loadAll();
    }
}
