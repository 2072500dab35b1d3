/*
 * Drives the app from launch through a custom-asset book. The book is created and saved in the
 * database before the app starts. Two assets are then typed into the add form, and the result is
 * checked in the stored records and on screen. A FinanceSession made before each test and closed
 * after it supplies the AppLauncher that every tap and typed value goes through.
 */
package com.peldator.main.finance.customize;

import android.widget.ListView;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.CustomAssetsRecordOp;
import com.peldator.main.MainTabActivity;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.finance.FinanceSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 19, from the start with a custom book: a custom asset without interest and one with interest
 * are added from its 记一笔; the book lists both and the interest one's detail shows its repayment.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomAssetsTest {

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
    public void addsAssetsWithAndWithoutInterest() throws Exception {
        // The book must be saved before launch so the started app finds a custom book and offers
        // its 记一笔.
        AccountBook book = AccountBookOp.creatAccountBook(AccountBookOp.BOOK_TYPE_CUSTOMIZE);
        AccountBookOp.saveBook(book);
        AppLauncher app = session.app;
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        AddInvestActivity add = (AddInvestActivity) app.tap("记一笔");
        app.type("请输入名称", "房产");
        app.type("请输入投资金额", "500000");
        // 再记一笔 keeps the same form open, as assertSame shows, so the second asset is typed into
        // that form.
        assertSame(add, app.tap("再记一笔"));

        app.tap("计息");
        app.type("请输入名称", "借给朋友");
        app.type("请输入投资金额", "12000");
        app.type("请输入年化利率", "6");
        app.type("请输入投资期限", "3");
        MainTabActivity main = (MainTabActivity) app.tap("完成");
        // There is one record per asset under the book's uuid, so a lost or doubled save changes
        // the count.
        assertEquals(2, CustomAssetsRecordOp.loadRecordByBookId(book.getUuid()).size());

        FinanceSession.shownRow((ListView) main.findViewById(R.id.custom_project_listview), 3);
        // The list of texts is the failure message, so a missing figure shows what was on screen
        // instead.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("房产", "500,000.00", "无利息", "借给朋友", "12,000.00", "180")));
        app.tap("借给朋友");
        assertTrue(app.current() instanceof InterestAssetsDetailActivity);
        // 12180 is the principal 12000 plus the 180 of interest that the list showed for this
        // asset.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("12000", "180", "一次性还本付息", "6%", "12180")));
    }
}
