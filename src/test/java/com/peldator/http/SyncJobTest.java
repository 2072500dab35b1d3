/*
 * Checks the app's sync of account books and investment records with the server. Setup registers a
 * fresh user, so each test starts logged in with no data. The first test records an investment
 * through the screens, checks its sync state, then logs out, deletes that user's database and logs
 * in again to see the same data come back. The second test writes a backup database by hand and
 * imports it through the backup list's non-public import method.
 */
package com.peldator.http;

import android.database.sqlite.SQLiteDatabase;

import com.peldator.AppLauncher;
import com.peldator.account.AccountManager;
import com.peldator.database.dao.DatabaseContext;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.login.LoginTest;
import com.peldator.login.RegisterTest;
import com.peldator.main.MainTabActivity;
import com.peldator.main.tools.BackupListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 20, from the start: a new user's first record and its book go up to the server as they are
 * saved, and come back down to a fresh install when the user logs in there.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        RegisterTest.register(app, "13900000005", "secret5");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void booksAndRecordsGoUpAndComeBackToAFreshInstall() throws Exception {
        app.tap("记一笔");
        app.tap("选择平台");
        app.tap("聚财宝");
        app.tap("聚财年年丰");
        app.type("请输入投资金额", "3000");
        app.tap("完成");
        // Sync status is read only after AppLauncher.awaitBackground returns. The first record of
        // the current books is the one just saved, since the new user had none.
        AppLauncher.awaitBackground();
        InVestPrjRecord record = InVestRecordOp.loadAllBookCurRecord().get(0);
        AccountBook book = AccountBookOp.queryAccountBookById(record.getBookId());
        assertEquals("had_sync", book.getOpstatus());
        assertEquals("had_sync", record.getOpstatus());

        String uid = AccountManager.getCurrentUid();
        AccountManager.logOut(app.current());
        app.settle();
        // The database file is named by the uid, so deleting it leaves the next login with an
        // empty local store. assertTrue fails if the file was not there to delete.
        assertTrue(new DatabaseContext(RuntimeEnvironment.getApplication()).getDatabasePath(uid).delete());
        LoginTest.login(app, "13900000005", "secret5");
        AppLauncher.awaitBackground();
        assertTrue(app.current() instanceof MainTabActivity);
        assertEquals(book.getName(), AccountBookOp.queryAccountBookById(book.getUuid()).getName());
        // Principal is compared as a double within 1e-6. The record's 12 stages must come back
        // with it, found by the same guid.
        assertEquals(3000, InVestRecordOp.queryInVestPrjRecordById(record.getGuid()).getPrincipal(), 1e-6);
        assertEquals(12, InVestPrjStageOp.loadInVestPrjStageByGuId(record.getGuid()).size());
    }

    /** Job 20's restore: a backup file (a saveonedto table) found by the list is imported with its stages, into a new P2P book. */
    @Test
    public void aBackupIsListedAndRestored() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ymts");
        dir.mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "数据库备份1.db"), null);
        // limit is a SQL keyword, so that column name is quoted.
        db.execSQL("create table saveonedto (place text, start_time text, invest_value real, year_rate real, new_rate_type int, limitType int, \"limit\" int, back_type int)");
        db.execSQL("insert into saveonedto values (?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{"安心投", "2017-01-10", 3000, 12, 7, 6, 3, 102});
        db.close();
        BackupListActivity list = Robolectric.buildActivity(BackupListActivity.class).create().get();
        // The file's name begins with the prefix passed here, so the scan lists it at index 0, the
        // index the import is given.
        list.scanBackupFiles(dir.getPath(), "数据库备份", true);
        // importBackup is not public, so it is reached by reflection with setAccessible. A renamed
        // or retyped method fails here with NoSuchMethodException.
        Method restore = BackupListActivity.class.getDeclaredMethod("importBackup", int.class);
        restore.setAccessible(true);
        restore.invoke(list, 0);
        // The import's result is read only after the main looper settles and background work
        // finishes.
        app.settle();
        AppLauncher.awaitBackground();
        InVestPrjRecord record = InVestRecordOp.loadAllBookCurRecord().get(0);
        assertEquals("安心投", record.getProjectname());
        assertEquals(3000, record.getPrincipal(), 1e-6);
        assertEquals("debx", record.getPm());
        assertEquals("a user with no P2P book gets one", AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_P2P).getUuid(), record.getBookId());
        assertEquals(3, InVestPrjStageOp.loadInVestPrjStageByGuId(record.getGuid()).size());
    }
}
