package com.peldator.main.finance.fund;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.binding.AddFundScheduledBinding;
import com.peldator.binding.AddFundShorthandBinding;
import com.peldator.binding.FragmentAddFundPurchaseBinding;
import com.peldator.binding.FragmentAddFundRecordBinding;
import com.peldator.binding.FundBookFragmentBinding;
import com.peldator.binding.FundFinanceDetailBinding;
import com.peldator.binding.FundOperationBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.database.global.FundInfo;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.http.pojo.fund.FundRecordDetails;
import com.peldator.main.MainTabActivity;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.finance.FinanceSession;
import com.peldator.main.finance.fund.fastrecord.FastRecordViewModel;
import com.peldator.main.finance.fund.fastrecord.FundPurchaseViewModel;
import com.peldator.main.finance.p2p.P2PJobsTest;
import com.peldator.util.NumberFormatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.peldator.main.finance.FinanceSession.idle;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 17: from the fund book's add button a fund is searched and a purchase, a scheduled and a
 * shorthand record are added; the record's detail then takes a purchase and a redemption, and its
 * operation records list them all.
 */
@RunWith(RobolectricTestRunner.class)
public class FundRecordsTest {

    private FinanceSession session;

    @Before
    public void logIn() throws Exception {
        session = new FinanceSession();
    }

    @After
    public void close() {
        session.close();
    }

    static <T extends ViewDataBinding> T binding(android.app.Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Picks today in the date dialog that the form just opened. */
    static void pickToday() throws InterruptedException {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void addsSearchedFundThreeWaysThenPurchasesRedeemsAndListsOperations() throws Exception {
        AccountBook book = AccountBookOp.creatAccountBook("FUN");
        AccountBookOp.saveBook(book);
        session.app.launch();
        MainTabActivity main = (MainTabActivity) session.app.tap("跳过");
        ViewPager pager = FinanceSession.bookPager(main);
        pager.setCurrentItem(1);
        idle();
        Fragment fundBook = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        FundBookFragmentBinding bookView = DataBindingUtil.getBinding(fundBook.getView());
        bookView.getViewModel().openAddInvest();
        AddInvestActivity add = (AddInvestActivity) session.app.settle();
        FragmentAddFundRecordBinding tabs = DataBindingUtil.getBinding(add.getSupportFragmentManager()
                .findFragmentById(R.id.content_framelayout).getView());
        AddFundPagerAdpter pages = (AddFundPagerAdpter) tabs.fundAddViewpager.getAdapter();

        // Purchase: confirm date, then the fund found by its name in the search screen.
        FragmentAddFundPurchaseBinding purchaseView = (FragmentAddFundPurchaseBinding) page(tabs, pages, 0);
        FundPurchaseViewModel purchase = purchaseView.getViewModel();
        purchase.onConfirmDateClick();
        pickToday();
        purchase.openFundSearch();
        SearchFundActivity search = (SearchFundActivity) session.app.settle();
        ((EditText) search.findViewById(R.id.search_fund_text)).setText("白酒");
        ((ListView) search.findViewById(R.id.search_fund_list)).performItemClick(null, 0, 0);
        Intent picked = shadowOf(search).peekNextStartedActivity();
        assertSame(add, session.app.settle());
        assertTrue(search.isFinishing());
        purchase.setPrincle("1000");
        // 再记一笔 saves and clears the form for another entry; 完成 would close the screen.
        assertTrue(P2PJobsTest.tapText(purchaseView.getRoot(), "再记一笔"));
        idle();
        assertFalse(add.isFinishing());
        FundInfo fund = (FundInfo) picked.getSerializableExtra("FundInfo");

        AddFundScheduledBinding scheduledView = (AddFundScheduledBinding) page(tabs, pages, 1);
        scheduledView.getViewModel().setFundInfo(fund);
        scheduledView.getViewModel().setPrincle("500");
        scheduledView.getViewModel().submit();
        idle();

        // Shorthand: the principal typed for 100 shares gives the profit at the day's net value.
        AddFundShorthandBinding shorthandView = (AddFundShorthandBinding) page(tabs, pages, 2);
        FastRecordViewModel shorthand = shorthandView.getViewModel();
        shorthand.setFundInfo(fund);
        idle();
        shorthand.setShares("100");
        shorthandView.nameEdit.requestFocus();
        shorthandView.nameEdit.setText("50");
        float profit = 100f * shorthand.getMode() / 10000 - 50;
        assertEquals(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(Math.abs(profit)), shorthand.getProfitWorth());
        assertEquals(profit >= 0, shorthand.isPositive());
        shorthand.saveAndClose();
        idle();
        assertTrue(add.isFinishing());

        List<InVestFundRecord> records = InVestFundRecordOp.loadRecordByBookId(book.getUuid());
        assertEquals(3, records.size());
        for (InVestFundRecord record : records) {
            assertEquals(fund.getCode(), record.getCode());
        }

        // Detail: purchase and redemption from the record, then its operation records.
        bookView.bookListView.performItemClick(FinanceSession.shownRow(bookView.bookListView, 1), 1, 0);
        FundFinanceDetailActivity detail = Robolectric.buildActivity(FundFinanceDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        FundInvestRecordViewModel detailModel = ((FundFinanceDetailBinding) binding(detail)).getViewModel();
        detailModel.openPurchaseRecord();
        operate(detail, "200");
        detailModel.openRedemptionRecord();
        operate(detail, "10");
        detailModel.openRecordHistory();
        FundOperationRecordActivity operations = Robolectric.buildActivity(FundOperationRecordActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(0, ((FundRecordDetails) operations.adapter.getItem(0)).optionType);
        assertEquals(1, ((FundRecordDetails) operations.adapter.getItem(1)).optionType);
    }

    private static void operate(android.app.Activity detail, String amount) throws Exception {
        FundPurchAndRedemActivity form = Robolectric.buildActivity(FundPurchAndRedemActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        FundRecordFormViewModel model = ((FundOperationBinding) binding(form)).getViewModel();
        model.pickConfirmDate();
        pickToday();
        model.setPrincle(amount);
        model.submit();
        idle();
        assertTrue(form.isFinishing());
    }

    private static Object page(FragmentAddFundRecordBinding tabs, AddFundPagerAdpter pages, int index) throws Exception {
        tabs.fundAddViewpager.setCurrentItem(index);
        idle();
        return DataBindingUtil.getBinding(pages.getFragment(index).getView());
    }
}
