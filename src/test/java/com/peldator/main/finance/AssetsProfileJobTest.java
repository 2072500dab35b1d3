/*
 * Robolectric tests of the finance book screens, each run inside its own FinanceSession that is
 * closed afterwards. invest() writes a record and its single stage straight into the database, so
 * the profile screen can be built directly over known data. The other two tests drive the app from
 * launch with taps over a saved P2P book and check the figures, labels and stored settings that
 * result.
 */
package com.peldator.main.finance;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.MainTabActivity;
import com.peldator.main.finance.p2p.AssetsStatisticsActivity;
import com.peldator.util.FinanceConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 15: the investment profile splits the principal by platform, the assets statistics list a
 * book's figures, and the custom data screen changes what a P2P book's header shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsProfileJobTest {

    private FinanceSession session;

    @Before
    public void logIn() throws Exception {
        session = new FinanceSession();
    }

    @After
    public void close() {
        session.close();
    }

    /**
     * Writes one record in book "b1" and one stage that repays the whole principal, due one day
     * from now (86400000 ms). Both share the guid, which ties the stage to the record.
     */
    private static void invest(String guid, String platform, double principal) {
        InVestRecordOp.addOneRecord(new InVestPrjRecord(guid, "b1", platform, null, principal, 0, 0.1, "y", 3, "m", "hbfx", "", "",
                0, 0, 0, 20, "wait", "add", 0L, 0L, 2000L, 0L, null, null, 0, 2, 1, "prj", null, null));
        InVestPrjStageOp.addInVestPrjStateList(Arrays.asList(
                new InVestPrjStage(guid + "s", "b1", guid, 1, principal, 10, System.currentTimeMillis() + 86400000L, "wait", 0L, principal)));
    }

    @Test
    public void profileSharesPrincipalByPlatform() {
        invest("r1", "安心贷", 3000);
        invest("r2", "红岭", 1000);
        // setup() runs the activity through create, start and resume, so the list and chart are
        // filled before they are read.
        InvestmentProfileActivity profile = Robolectric.buildActivity(InvestmentProfileActivity.class).setup().get();
        ListView list = (ListView) profile.findViewById(R.id.platform_ivnest_listview);
        // Two records on two platforms give two rows.
        assertEquals(2, list.getAdapter().getCount());
        PieChart chart = (PieChart) profile.findViewById(R.id.pieChart);
        // Each slice is a platform's share of the principal: 3000 / (3000 + 1000) = 0.75 for index
        // 0 and 1000 / 4000 = 0.25 for index 1, in the order the records were added.
        assertEquals(0.75f, chart.getData().getDataSet().getEntryForXIndex(0).getVal(), 1e-6);
        assertEquals(0.25f, chart.getData().getDataSet().getEntryForXIndex(1).getVal(), 1e-6);
    }

    /** The P2P header's 资产统计 lists every figure of the book under its own label. */
    @Test
    public void assetsStatisticsListEveryFigure() throws Exception {
        // The P2P book is saved before launch, so the main screen opens with it.
        AccountBookOp.saveBook(AccountBookOp.creatAccountBook("P2P"));
        session.app.launch();
        session.app.tap("跳过");
        session.app.tap("关闭");
        session.app.tap("记一笔");
        session.app.tap("选择平台");
        session.app.tap("稳盈贷");
        session.app.tap("稳盈季季盈");
        session.app.type("请输入投资金额", "9000");
        // tap returns the activity that is current afterwards; 完成 goes back to MainTabActivity.
        MainTabActivity main = (MainTabActivity) session.app.tap("完成");

        // A swipe to the tab's 资产统计 page: its figures under their labels, and its pie.
        ViewPager pager = FinanceSession.bookPager(main);
        // Page 0 is the 资产统计 page. Passing false switches without animation, and idle() runs the
        // pending work so the figures are drawn before texts() reads them.
        pager.setCurrentItem(0, false);
        FinanceSession.idle();
        List<String> shown = session.app.texts();
        // Each figure is the text shown right after its label.
        assertEquals("9000", shown.get(shown.indexOf("待收本金") + 1));
        // 9236.25 is the principal of 9000 plus 236.25 interest, the same 236.25 that 总收益 shows
        // below.
        assertEquals("9236.25", shown.get(shown.indexOf("待收总额") + 1));
        PieChart pie = (PieChart) main.findViewById(R.id.collect_piechart);
        // The pie must be both visible and laid out with a height, not merely present.
        assertTrue(pie.isShown() && pie.getHeight() > 0);
        // With a single record, one slice holds the whole value of 1.
        assertEquals(1f, pie.getData().getDataSet().getEntryForXIndex(0).getVal(), 1e-6);
        // The pager goes back to page 1 before the 资产统计 tap below.
        pager.setCurrentItem(1, false);
        FinanceSession.idle();

        assertTrue(session.app.tap("资产统计") instanceof AssetsStatisticsActivity);
        shown = session.app.texts();
        assertEquals("236.25", shown.get(shown.indexOf("总收益") + 1));
        assertEquals("9236.25", shown.get(shown.indexOf("待收总额") + 1));
        // Nothing is overdue, since the stages are not yet due.
        assertEquals("0", shown.get(shown.indexOf("逾期利息") + 1));
    }

    @Test
    public void customDataChangesTheP2PHeader() throws Exception {
        AccountBook book = AccountBookOp.creatAccountBook("P2P");
        AccountBookOp.saveBook(book);
        session.app.launch();
        session.app.tap("跳过");
        MainTabActivity main = (MainTabActivity) session.app.tap("关闭");
        // 自定义 opens CustomDataActivity, which is kept so its title can be read after the taps.
        CustomDataActivity custom = (CustomDataActivity) session.app.tap("自定义");
        // Tapping 待收总额 and then 总收益 replaces the header's first figure; the title and the stored
        // head_title both follow the second tap.
        session.app.tap("待收总额");
        session.app.tap("总收益");
        assertEquals("总收益", ((TextView) custom.findViewById(R.id.custom_detaill_one_title)).getText().toString());
        assertEquals("key_total_income", FinanceConstants.loadP2PBookData(book).head_title);
        // A second P2P book keeps its own header.
        assertEquals("key_total_wait_assets", FinanceConstants.loadP2PBookData(AccountBookOp.creatAccountBook("P2P")).head_title);

        // A new background is kept on the book when the screen is left.
        session.app.tap("账本背景");
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.book_bg_gridview)).performItemClick(null, 2, 0);
        // Leaving the screen is what keeps the background picked at grid position 2 on the book.
        custom.onBackPressed();
        // settle() returns the current activity, which must be the same MainTabActivity instance,
        // not a new one.
        assertSame(main, session.app.settle());
        assertEquals(2, (int) AccountBookOp.queryAccountBookById(book.getUuid()).getLogoIndex());
    }
}
