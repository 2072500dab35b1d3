package com.peldator.main.finance.current;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.binding.FragmentBaobaoBookBinding;
import com.peldator.binding.FragmentBaobaoRecordBinding;
import com.peldator.binding.FragmentCurrentBookBinding;
import com.peldator.binding.FragmentCurrentRecordBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.CurrentInvestRecordOp;
import com.peldator.main.MainTabActivity;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.finance.FinanceSession;
import com.peldator.main.finance.baobao.BaoBaoViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.peldator.main.finance.FinanceSession.idle;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: a current (demand) record is added from the current book with a product picked from the
 * list, then turned in, turned out and given its income on the detail screen; a baobao record is
 * added to a baobao book.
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

    /** Types into the input dialog that the detail screen opened and confirms it. */
    static void enter(String amount) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_edit)).setText(amount);
        dialog.findViewById(R.id.ok).performClick();
        idle();
    }

    @Test
    public void addsTurnsInTurnsOutAndSetsIncome() throws Exception {
        AccountBook book = AccountBookOp.creatAccountBook("CUR");
        AccountBookOp.saveBook(book);
        session.app.launch();
        MainTabActivity main = (MainTabActivity) session.app.tap("跳过");
        ViewPager pager = FinanceSession.bookPager(main);
        pager.setCurrentItem(1);
        idle();
        Fragment currentBook = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        FragmentCurrentBookBinding bookView = DataBindingUtil.getBinding(currentBook.getView());
        bookView.getViewModel().openAddInvest();
        AddInvestActivity add = (AddInvestActivity) session.app.settle();
        FragmentCurrentRecordBinding form = DataBindingUtil.getBinding(add.getSupportFragmentManager()
                .findFragmentById(R.id.content_framelayout).getView());
        form.getVm().openProjectList();
        CurrentProjectListActivity projects = (CurrentProjectListActivity) session.app.settle();
        ((ListView) projects.findViewById(R.id.p2p_current_project_list)).performItemClick(null, 2, 0);
        assertSame(add, session.app.settle());
        assertEquals("5.8", form.getVm().getBaobaoYield());
        form.getVm().setBaobao_principal("2000");
        form.getVm().submit();
        idle();
        assertTrue(add.isFinishing());
        List<CurrentInvestRecord> records = CurrentInvestRecordOp.loadRecordByBookId(book.getUuid());
        assertEquals(1, records.size());
        assertEquals(2000, records.get(0).getBalance(), 0.001);
        assertEquals(0.32, records.get(0).getYincome(), 0.001);

        ListView list = bookView.listView;
        FinanceSession.shownRow(list, 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTag() instanceof CurrentInvestItemViewModel) {
                list.getChildAt(i).performClick();
            }
        }
        CurrentProjectDetailActivity detail = Robolectric.buildActivity(CurrentProjectDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.turn_in_button).performClick();
        enter("500");
        detail.findViewById(R.id.turn_out_button).performClick();
        enter("3000");
        assertEquals("你转出地金额大于持有资产,请输入正确的值！", ShadowToast.getTextOfLatestToast());
        enter("1000");
        detail.findViewById(R.id.total_income_layout).performClick();
        enter("30");
        CurrentInvestRecord saved = CurrentInvestRecordOp.loadRecordById(records.get(0).getId());
        assertEquals(1500, saved.getBalance(), 0.001);
        assertEquals(30, saved.getAllincome(), 0.001);

        // A baobao record goes the same way into a baobao book.
        main.startActivity(new Intent(main, AddInvestActivity.class).putExtra("AccountBookType", "BB"));
        AddInvestActivity addBaobao = Robolectric.buildActivity(AddInvestActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        BaoBaoViewModel baobao = ((FragmentBaobaoRecordBinding) DataBindingUtil.getBinding(addBaobao.getSupportFragmentManager()
                .findFragmentById(R.id.content_framelayout).getView())).getViewModel();
        baobao.setBaobaoid("61");
        baobao.setBaobao_name("余额宝");
        baobao.setBaobao_principal("800");
        baobao.submitAndClose();
        idle();
        assertTrue(addBaobao.isFinishing());
        assertEquals(1, CurrentInvestRecordOp.loadALLRecordByType(CurrentInvestRecordOp.TYPE_BAOBAO).size());
        // The new baobao book's page is shown, listing the record.
        Fragment baobaoBook = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        FinanceSession.shownRow(((FragmentBaobaoBookBinding) DataBindingUtil.getBinding(baobaoBook.getView())).baobaoListView, 1);
    }
}
