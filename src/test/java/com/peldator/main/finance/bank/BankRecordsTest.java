package com.peldator.main.finance.bank;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.binding.ActivityBankProjectDetailBinding;
import com.peldator.binding.AddBankCurrentBinding;
import com.peldator.binding.FragmentAddBankFinanceBinding;
import com.peldator.binding.FragmentAddBankFixedBinding;
import com.peldator.binding.FragmentAddBankRecordBinding;
import com.peldator.binding.FragmentBankBookBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.BankInvestRecordOp;
import com.peldator.http.pojo.finance.BankBean;
import com.peldator.main.MainTabActivity;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.finance.FinanceSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.peldator.main.finance.FinanceSession.idle;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: from the bank book's add button, a bank is picked and a wealth product, a fixed and a
 * current deposit are recorded; the book lists them under the bank, whose statistics lead to a
 * record's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BankRecordsTest {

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
    public void recordsThreeKindsAndShowsThemUnderTheBank() throws Exception {
        AccountBook book = AccountBookOp.creatAccountBook("BAK");
        AccountBookOp.saveBook(book);
        session.app.launch();
        MainTabActivity main = (MainTabActivity) session.app.tap("跳过");
        ViewPager pager = FinanceSession.bookPager(main);
        pager.setCurrentItem(1);
        idle();
        BankBookFragment bankBook = (BankBookFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        FragmentBankBookBinding bookView = DataBindingUtil.getBinding(bankBook.getView());
        bookView.getViewModel().openAddInvest();
        AddInvestActivity add = (AddInvestActivity) session.app.settle();
        FragmentAddBankRecordBinding tabs = DataBindingUtil.getBinding(add.getSupportFragmentManager()
                .findFragmentById(R.id.content_framelayout).getView());
        AddBankPagerAdpter pages = (AddBankPagerAdpter) tabs.viewPager.getAdapter();

        // The bank is picked from the bank list's hot grid and handed back to the add screen.
        BankFinanceEditViewModel wealth = ((FragmentAddBankFinanceBinding) page(tabs, pages, 0)).getVm();
        wealth.openBankList();
        BankListActivity banks = (BankListActivity) session.app.settle();
        ((android.widget.GridView) banks.findViewById(R.id.hot_platformList)).performItemClick(null, 1, 0);
        assertSame(add, session.app.settle());
        assertTrue(banks.isFinishing());
        wealth.setBank_projectName("理财一号");
        wealth.setBank_principal("10000");
        wealth.setBank_yeild("4.5");
        wealth.setBank_cycle("90");
        wealth.submitRecord();
        idle();

        BankFixedViewModel fixed = ((FragmentAddBankFixedBinding) page(tabs, pages, 1)).getVm();
        fixed.setBankBean(banks.hotAdapter.getBank(1));
        fixed.setBank_principal("5000");
        fixed.setBank_yeild("3");
        fixed.setBank_cycle("1");
        fixed.submitRecord();
        idle();

        BankInvestEditViewModel current = ((AddBankCurrentBinding) page(tabs, pages, 2)).getVm();
        // From the server's full list, the bank brings its current-deposit rate.
        for (BankBean bank : banks.adapter.getBanks()) {
            if (bank.id == banks.hotAdapter.getBank(1).id) {
                current.setBankBean(bank);
            }
        }
        assertEquals("0.35", current.getBankYield());
        current.setBalance("1000");
        current.submitAndFinish();
        idle();
        assertTrue(add.isFinishing());

        // The bookkeeping tab reloads the bank records from the server each time it starts.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        idle();
        List<BankInvestRecord> records = BankInvestRecordOp.loadRecordByBookId(book.getUuid());
        assertEquals(3, records.size());
        assertEquals("中国银行", records.get(0).getBankName());
        ListView list = bookView.bankProjectListView;
        BankListAdapter2 adapter = (BankListAdapter2) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        BankCollectBean collect = adapter.getChild2(0, 0);
        assertEquals("中国银行", collect.bankName);
        assertEquals(3, collect.recordCount);
        assertEquals(16000, collect.principal, 0.001);

        FinanceSession.shownRow(list, 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTag() instanceof BankItemViewModel) {
                list.getChildAt(i).performClick();
            }
        }
        BankStatisticsActivity statistics = Robolectric.buildActivity(BankStatisticsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(3, statistics.adapter.getCount());
        ((ListView) statistics.findViewById(R.id.bank_record_list)).performItemClick(null, 0, 0);
        Intent detail = shadowOf(statistics).getNextStartedActivity();
        BankProjectDetailActivity shown = Robolectric.buildActivity(BankProjectDetailActivity.class, detail).setup().get();
        ActivityBankProjectDetailBinding shownView = DataBindingUtil.findBinding(
                ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(statistics.adapter.getRecord(0).getPrincipal(), shownView.getViewModel().getWaitPrincipal(), 0.001);
    }

    private static Object page(FragmentAddBankRecordBinding tabs, AddBankPagerAdpter pages, int index) throws Exception {
        tabs.viewPager.setCurrentItem(index);
        idle();
        return DataBindingUtil.getBinding(pages.getFragment(index).getView());
    }
}
