package com.peldator.http;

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
import com.peldator.main.finance.p2p.P2PJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 20: a book and a record go up to the server as they are saved, and come back down to a
 * fresh install when the user logs in there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppLauncher.RealTabHost.class, AppLauncher.RealTabSpec.class})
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
}
