/*
 * Runs the app from launch with a current book. A demand record is added, and on its detail screen
 * money is turned in, turned out with one refused attempt, and an income is set; the results are
 * checked against both the screen and the database. A baobao book is then added from the manager
 * page and given one record of its own. Form fields are found by their hint or shown text, so each
 * typed value becomes part of the next lookup.
 */
package com.peldator.main.finance.current;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.CurrentInvestRecordOp;
import com.peldator.main.MainTabActivity;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.finance.FinanceSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 18, from the start with a current book: a current (demand) record added with a product picked
 * from the list, then turned in, turned out and given its income on its detail screen; a baobao
 * book added from 我的账本 takes a baobao record.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentRecordsTest {

    private FinanceSession session;

    @Before
    public void logIn() throws Exception {
        session = new FinanceSession();
    }

    @After
    public void close() {
        session.close();
    }

    @Test
    public void addsTurnsInTurnsOutAndSetsIncome() throws Exception {
        // The book is saved before launch so the record form opens on a current book.
        AccountBook book = AccountBookOp.creatAccountBook(AccountBookOp.BOOK_TYPE_CURRENT);
        AccountBookOp.saveBook(book);
        AppLauncher app = session.app;
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        AddInvestActivity add = (AddInvestActivity) app.tap("记一笔");
        app.tap("选择项目");
        // Choosing a product returns to the same form and fills its yield, 5.8, which the next
        // line checks.
        assertSame(add, app.tap("聚财活期宝"));
        assertTrue(app.texts().toString(), app.texts().contains("5.8"));
        app.type("请输入投资金额", "2000");
        MainTabActivity main = (MainTabActivity) app.tap("完成");
        List<CurrentInvestRecord> records = CurrentInvestRecordOp.loadRecordByBookId(book.getUuid());
        assertEquals(1, records.size());
        // One day of 5.8% on 2000 is about 0.32 whether a year counts 360 or 365 days. The 0.001
        // tolerance shows the stored figure is rounded to cents.
        assertEquals(0.32, records.get(0).getYincome(), 0.001);

        // The row for the new record is brought into view before it is tapped.
        FinanceSession.shownRow((ListView) main.findViewById(R.id.current_listview), 1);
        app.tap("聚财活期宝");
        assertTrue(app.current() instanceof CurrentProjectDetailActivity);
        app.tap("转入");
        // The input's hint carries the current balance, so it reads 2000 here and 2500 after the
        // turn-in of 500.
        app.type("当前资产:2000", "500");
        app.tap("确定");
        app.tap("转出");
        app.type("当前资产:2500", "3000");
        app.tap("确定");
        // Turning out 3000 from 2500 is refused with a toast, and the balance stays 2500.
        assertTrue(app.texts().contains("toast: 你转出地金额大于持有资产,请输入正确的值！"));
        // The refused amount stays in the field, so the field is now found by the text 3000.
        // Turning out 1000 leaves 2500 − 1000 = 1500.
        app.type("3000", "1000");
        app.tap("确定");
        app.tap("累计收益(元)");
        app.type("当前总收益:0", "30");
        app.tap("确定");
        // The screen and the stored record must agree: a balance of 1500 and a total income of 30.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("当前资产(元)", "1500", "累计收益(元)", "30")));
        CurrentInvestRecord saved = CurrentInvestRecordOp.loadRecordById(records.get(0).getId());
        assertEquals(1500, saved.getBalance(), 0.001);
        assertEquals(30, saved.getAllincome(), 0.001);

        // A baobao book, added from 我的账本, takes a baobao record the same way.
        app.current().finish();
        // settle returns the main tab once the detail screen has finished, and the pager is then
        // turned to the manager page.
        FinanceSession.toManager(FinanceSession.bookPager((MainTabActivity) app.settle()));
        app.tap("添加账本");
        app.tap("宝宝类账本");
        add = (AddInvestActivity) app.tap("记一笔");
        app.tap("选择项目");
        assertSame(add, app.tap("余额宝"));
        app.type("请输入投资金额", "800");
        main = (MainTabActivity) app.tap("完成");
        // Only one baobao-type record exists, the 800 just added; the demand record is of another
        // type.
        assertEquals(1, CurrentInvestRecordOp.loadALLRecordByType(CurrentInvestRecordOp.TYPE_BAOBAO).size());
        ViewPager books = FinanceSession.bookPager(main);
        // The rows are read from the fragment of the page now shown, which is the new baobao book.
        FinanceSession.shownRow((ListView) ((FragmentStatePagerAdapter) books.getAdapter()).getItem(books.getCurrentItem())
                .getView().findViewById(R.id.current_listview), 1);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("余额宝", "800")));
    }
}
