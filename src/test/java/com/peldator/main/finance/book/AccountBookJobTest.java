/*
 * Exercises account books on the bookkeeping tab. The first test adds, renames, switches and
 * deletes a book from the manager page, and checks the pager's titles after each step. The second
 * uploads a book and record, deletes the local database and relaunches, so the tab is rebuilt from
 * the server. FinanceSession supplies the launcher, and its static helpers find the book pager and
 * turn it to the manager page.
 */
package com.peldator.main.finance.book;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.database.dao.DatabaseContext;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.DBManager;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.http.SyncInvestTask;
import com.peldator.main.MainTabActivity;
import com.peldator.main.finance.FinancePagerAdapter;
import com.peldator.main.finance.FinanceSession;
import com.peldator.util.InvestCalcUtils;
import com.peldator.views.SpringView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 8: account books are added, edited, switched and deleted from the bookkeeping tab's manager
 * page; books kept on the server come back to the tab at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBookJobTest {

    private FinanceSession session;
    /**
     * Taken from the session once per test, so both tests drive the same launcher the session
     * closes.
     */
    private AppLauncher app;

    @Before
    public void logIn() throws Exception {
        session = new FinanceSession();
        app = session.app;
    }

    @After
    public void close() {
        session.close();
    }

    /**
     * Joins every page title with single spaces, so one string comparison checks both the set of
     * pages and their order.
     */
    private static String titles(ViewPager pager) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(i == 0 ? "" : " ").append(pager.getAdapter().getPageTitle(i));
        }
        return titles.toString();
    }

    @Test
    public void booksAreAddedEditedSwitchedAndDeleted() throws Exception {
        AccountBookOp.saveBook(AccountBookOp.creatAccountBook("P2P"));
        app.launch();
        app.tap("跳过");
        ViewPager pager = FinanceSession.bookPager((MainTabActivity) app.tap("关闭"));
        // The one saved book sits between the fixed first page, 资产统计, and the fixed last page,
        // 我的账本.
        assertEquals("资产统计 P2P账本 我的账本", titles(pager));

        FinanceSession.toManager(pager);
        app.tap("添加账本");
        app.tap("银行理财账本");
        // Adding a book finishes off the main thread, so the titles are read only after the wait.
        AppLauncher.awaitBackground();
        assertEquals("资产统计 P2P账本 银行理财账本 我的账本", titles(pager));
        // The dots, rebuilt for the new book, stay under the spring indicator.
        ViewGroup dots = (ViewGroup) pager.getRootView().findViewById(R.id.finance_indicator);
        assertTrue(dots.getChildAt(dots.getChildCount() - 1) instanceof SpringView);
        // The new book is page 2, inserted before 我的账本. Its uuid is kept here so the rename and
        // the delete can be checked in the database later.
        AccountBook bank = ((FinancePagerAdapter) pager.getAdapter()).getBook(2);

        // In edit mode a book opens the edit screen, whose save renames it.
        FinanceSession.toManager(pager);
        app.tap("编辑");
        app.tap("银行理财账本");
        // The name field is found by the text it holds, which is the book's current name.
        app.type("银行理财账本", "工资卡");
        // Saving returns to the main tab, and the rename is in both the database and the pager
        // titles.
        assertTrue(app.tap("保存") instanceof MainTabActivity);
        assertEquals("工资卡", AccountBookOp.queryAccountBookById(bank.getUuid()).getName());
        assertEquals("资产统计 P2P账本 工资卡 我的账本", titles(pager));

        // Out of edit mode a book turns the tab to its page.
        app.tap("工资卡");
        // With edit mode off, tapping a book turns the pager to that book's page, index 2.
        assertEquals(2, pager.getCurrentItem());

        // The record form's title opens the book switch, which shows every book and switches the form.
        app.tap("记一笔");
        app.tap("工资卡");
        List<String> shown = app.texts();
        // The last four texts are the switch list, where each book's first character sits beside
        // its name.
        assertEquals(Arrays.asList("P", "P2P账本", "银", "工资卡"), shown.subList(shown.size() - 4, shown.size()));
        app.tap("P2P账本");
        // After the switch, the form's title row shows the chosen book.
        assertEquals(Arrays.asList("返回", "P2P账本", "模板", "选择平台"), app.texts().subList(0, 4));
        assertTrue(app.tap("返回") instanceof MainTabActivity);

        FinanceSession.toManager(pager);
        app.tap("编辑");
        app.tap("工资卡");
        app.tap("删除");
        // 删除 is tapped twice before the book is removed.
        app.tap("删除");
        AppLauncher.awaitBackground();
        assertEquals("资产统计 P2P账本 我的账本", titles(pager));
        // The book is gone from both the pager and the database, so the query returns null.
        assertNull(AccountBookOp.queryAccountBookById(bank.getUuid()));
    }

    /** A user whose book and record are on the server but not on this device finds them at the start. */
    @Test
    public void booksOnTheServerComeBackAtTheStart() throws Exception {
        AccountBook book = AccountBookOp.creatAccountBook("P2P");
        AccountBookOp.saveBook(book);
        // Record r1 in this book has a principal of 3000, the figure checked after the reinstall.
        InVestPrjRecord record = new InVestPrjRecord("r1", book.getUuid(), "安心投", null, 3000, 0, 0.12, "y", 3, "m", "debx", "", "",
                0, 0, 0, 0, "wait", "add", 0L, System.currentTimeMillis(), 0L, System.currentTimeMillis(), null, null, 0, 0, 0, "安心1号", null, null);
        // The stages are built from the record and stored before the record itself.
        InVestPrjStageOp.addInVestPrjStateList(InvestCalcUtils.buildStages(record));
        InVestRecordOp.addOneRecord(record);
        // Another device's upload, as the app makes it.
        Thread upload = new Thread(SyncInvestTask::syncInvestRecords);
        upload.start();
        while (upload.isAlive()) {
            FinanceSession.idle();
        }
        // The database is closed first so that its file can be deleted. After the delete, whatever
        // turns up at the start must have come from the server.
        DBManager.quit();
        assertTrue(new DatabaseContext(RuntimeEnvironment.getApplication()).getDatabasePath(AccountManager.getCurrentUid()).delete());

        app.launch();
        app.tap("跳过");
        ViewPager pager = FinanceSession.bookPager((MainTabActivity) app.tap("关闭"));
        AppLauncher.awaitBackground();
        // Background work and the UI are both settled before the pager titles and the restored
        // record are read.
        app.settle();
        assertEquals("资产统计 P2P账本 我的账本", titles(pager));
        assertEquals(3000, InVestRecordOp.queryInVestPrjRecordById("r1").getPrincipal(), 1e-6);
    }
}
