package com.peldator.http;

import android.database.sqlite.SQLiteDatabase;

import com.peldator.AppLauncher;
import com.peldator.account.AccountManager;
import com.peldator.database.dao.DatabaseContext;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.login.LoginTest;
import com.peldator.login.RegisterTest;
import com.peldator.main.MainTabActivity;
import com.peldator.main.tools.BackupListActivity;
import com.peldator.main.finance.p2p.P2PJobsTest;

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
 * Job 20: a book and a record go up to the server as they are saved, and come back down to a
 * fresh install when the user logs in there.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        RegisterTest.register(app, "13900000005", "secret5");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void booksAndRecordsGoUpAndComeBackToAFreshInstall() throws Exception {
        P2PJobsTest jobs = new P2PJobsTest();
        jobs.book = AccountBookOp.creatAccountBook(AccountBookOp.BOOK_TYPE_P2P);
        AccountBookOp.addBook(jobs.book);
        InVestPrjRecord record = jobs.add("聚财宝", "3000", "12", "3", "等额本息", System.currentTimeMillis());
        AppLauncher.awaitBackground();
        assertEquals("had_sync", AccountBookOp.queryAccountBookById(jobs.book.getUuid()).getOpstatus());
        assertEquals("had_sync", InVestRecordOp.queryInVestPrjRecordById(record.getGuid()).getOpstatus());

        String uid = AccountManager.getCurrentUid();
        AccountManager.logOut(app.current());
        app.settle();
        assertTrue(new DatabaseContext(RuntimeEnvironment.getApplication()).getDatabasePath(uid).delete());
        LoginTest.login(app, "13900000005", "secret5");
        AppLauncher.awaitBackground();
        assertTrue(app.current() instanceof MainTabActivity);
        assertEquals(jobs.book.getName(), AccountBookOp.queryAccountBookById(jobs.book.getUuid()).getName());
        assertEquals(3000, InVestRecordOp.queryInVestPrjRecordById(record.getGuid()).getPrincipal(), 1e-6);
        assertEquals(3, InVestPrjStageOp.loadInVestPrjStageByGuId(record.getGuid()).size());
    }

    /** Job 20's restore: a backup file (a saveonedto table) found by the list is imported with its stages, into a new P2P book. */
    @Test
    public void aBackupIsListedAndRestored() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ymts");
        dir.mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "数据库备份1.db"), null);
        db.execSQL("create table saveonedto (place text, start_time text, invest_value real, year_rate real, new_rate_type int, limitType int, \"limit\" int, back_type int)");
        db.execSQL("insert into saveonedto values (?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{"安心投", "2017-01-10", 3000, 12, 7, 6, 3, 102});
        db.close();
        BackupListActivity list = Robolectric.buildActivity(BackupListActivity.class).create().get();
        list.scanBackupFiles(dir.getPath(), "数据库备份", true);
        Method restore = BackupListActivity.class.getDeclaredMethod("importBackup", int.class);
        restore.setAccessible(true);
        restore.invoke(list, 0);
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
