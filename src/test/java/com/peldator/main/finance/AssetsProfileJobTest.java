package com.peldator.main.finance;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.peldator.R;
import com.peldator.binding.FragmentAssetsCollectBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.main.MainTabActivity;
import com.peldator.util.FinanceConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Job 15: the investment profile splits the principal by platform, and the custom data screen
 * changes what a P2P book's header shows.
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
        InvestmentProfileActivity profile = Robolectric.buildActivity(InvestmentProfileActivity.class).setup().get();
        ListView list = (ListView) profile.findViewById(R.id.platform_ivnest_listview);
        assertEquals(2, list.getAdapter().getCount());
        PieChart chart = (PieChart) profile.findViewById(R.id.pieChart);
        assertEquals(0.75f, chart.getData().getDataSet().getEntryForXIndex(0).getVal(), 1e-6);
        assertEquals(0.25f, chart.getData().getDataSet().getEntryForXIndex(1).getVal(), 1e-6);
    }

    /**
     * The tab's 资产统计 page: when a sync brings the first book, the page comes up shown, with the
     * records' figures, and follows later changes of the books.
     */
    @Test
    public void assetsPageShowsTheFiguresOfBooksThatArrive() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        FinanceSession.idle();
        AccountBook book = AccountBookOp.creatAccountBook("P2P");
        AccountBookOp.saveBook(book);
        invest("r1", "安心贷", 3000);
        // What SyncInvestManager posts when a sync has added a book.
        EventBus.getDefault().post(new AccountBookMessage(1004, null));
        FinanceSession.idle();
        ViewPager pager = FinanceSession.bookPager(main);
        assertEquals(0, pager.getCurrentItem());
        FragmentAssetsCollectBinding page = DataBindingUtil.findBinding(((FinancePagerAdapter) pager.getAdapter()).getItem(0).getView());
        assertEquals("3000", page.getViewModel().getCollect_waitPrincipal());

        invest("r2", "红岭", 1000);
        // What a saved bank or fund record posts.
        EventBus.getDefault().post(new AccountBookMessage(1003, book));
        FinanceSession.idle();
        assertEquals("4000", page.getViewModel().getCollect_waitPrincipal());
    }

    @Test
    public void customDataChangesTheP2PHeader() {
        AccountBook book = AccountBookOp.creatAccountBook("P2P");
        AccountBookOp.saveBook(book);
        ActivityController<CustomDataActivity> custom = Robolectric.buildActivity(CustomDataActivity.class,
                new Intent().putExtra("AccountBook", book)).setup();
        custom.get().findViewById(R.id.custom_detaill_one_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = (ListView) dialog.findViewById(R.id.custom_data_dialog_listview);
        items.getAdapter().getView(0, null, items).performClick();
        assertEquals("总收益", ((TextView) custom.get().findViewById(R.id.custom_detaill_one_title)).getText().toString());
        assertEquals("key_total_income", FinanceConstants.loadP2PBookData(book).head_title);

        // A new background is kept on the book when the screen is left.
        custom.get().findViewById(R.id.select_book_bg_layout).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.book_bg_gridview)).performItemClick(null, 2, 0);
        custom.pause();
        assertEquals(2, (int) AccountBookOp.queryAccountBookById(book.getUuid()).getLogoIndex());
    }
}
