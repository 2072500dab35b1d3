/*
 * Drives the whole app through the bank wealth form. One record is kept with 再记一笔 and a second
 * with 完成. The records are then read back from the bank book, and the test follows a bank's row to
 * its statistics and then to one record's detail. The expected interest figures come from the
 * amounts typed into the form.
 */
package com.peldator.main.finance.bank;

import android.widget.ListView;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.BankInvestRecordOp;
import com.peldator.main.MainTabActivity;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.finance.FinanceSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 16, from the start: 记银行理财, a bank picked from the bank list for a wealth product and
 * another for a fixed deposit; the bank book lists each bank with its interest, and a bank's
 * statistics lead to a record's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BankRecordsTest {

    /**
     * Opened fresh for each test and closed after it, so no bank records carry over.
     */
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
    public void recordsWealthAndFixedAndShowsThemUnderTheirBanks() throws Exception {
        AppLauncher app = session.app;
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        AddInvestActivity add = (AddInvestActivity) app.tap("记银行理财");
        app.tap("选择银行");
        // Picking a bank returns to the same AddInvestActivity. The bank list only hands its
        // choice back to the open form.
        assertSame(add, app.tap("中国银行"));
        app.type("请输入项目名称", "理财一号");
        app.type("请输入投资金额", "10000");
        app.type("请输入年化利率", "4.5");
        app.type("请输入投资期限", "90");
        // 再记一笔 saves and clears the form for the next record; 完成 saves and closes.
        assertSame(add, app.tap("再记一笔"));
        // texts() lists toasts with a "toast: " prefix. Passing the whole list as the message
        // shows what was on screen when the check fails.
        assertTrue(app.texts().toString(), app.texts().contains("toast: 添加成功"));
        // The project-name hint shows again only because the field was emptied for the next
        // record.
        assertTrue(app.texts().contains("请输入项目名称"));

        // The second record switches to the 定期 tab, uses another bank and leaves the project name
        // out.
        app.tap("定期");
        app.tap("选择银行");
        assertSame(add, app.tap("招商银行"));
        app.type("请输入投资金额", "5000");
        app.type("请输入年化利率", "3");
        app.type("请输入投资期限", "1");
        MainTabActivity main = (MainTabActivity) app.tap("完成");
        List<BankInvestRecord> records = BankInvestRecordOp.loadRecordByBookId(
                AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_BANK).getUuid());
        assertEquals(2, records.size());

        // Each bank's row shows its principal and, under 待收利息, the interest still to come.
        FinanceSession.shownRow((ListView) main.findViewById(R.id.bank_project_listview), 3);
        List<String> book = app.texts();
        // 110.96 is 10000 × 4.5% × 90 / 365 = 110.958, rounded to cents. 150 is 5000 × 3% with a
        // term of 1, which gives a whole year's interest.
        assertTrue(book.toString(), book.containsAll(Arrays.asList("中国银行", "10000", "110.96", "招商银行", "5000", "150")));
        // A bank's statistics and a record's detail show each figure after its label.
        app.tap("中国银行");
        assertTrue(app.current() instanceof BankStatisticsActivity);
        List<String> statistics = app.texts();
        // indexOfSubList needs each label and value side by side in this order. The statistics
        // screen uses grouping commas and two decimals: 10,000 + 110.96 = 10,110.96.
        assertTrue(statistics.toString(), Collections.indexOfSubList(statistics, Arrays.asList(
                "待收总额", "10,110.96", "综合年化 4.50%", "待收本金", "10,000.00", "待收利息", "110.96")) >= 0);
        // Tapping the record's principal text opens that record's detail screen.
        app.tap("10000");
        assertTrue(app.current() instanceof BankProjectDetailActivity);
        List<String> detail = app.texts();
        // The detail shows the same figures without grouping or forced decimals, and shows the
        // term as days.
        assertTrue(detail.toString(), detail.contains("理财一号") && Collections.indexOfSubList(detail, Arrays.asList(
                "待收总额", "10110.96", "待收本金", "10000", "待收利息", "110.96", "年化利率", "4.5%")) >= 0
                && Collections.indexOfSubList(detail, Arrays.asList("投资期限", "90天")) >= 0);
    }
}
