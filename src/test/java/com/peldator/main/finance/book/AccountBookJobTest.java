package com.peldator.main.finance.book;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.binding.ActivityEditBookBinding;
import com.peldator.binding.DelBookConfirmDialogLayoutBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.main.MainTabActivity;
import com.peldator.main.finance.FinancePagerAdapter;
import com.peldator.main.finance.FinanceSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: account books are added, edited, switched and deleted from the bookkeeping tab's manager
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBookJobTest {

    private FinanceSession session;
    private MainTabActivity main;
    private ViewPager pager;

    @Before
    public void logIn() throws Exception {
        session = new FinanceSession();
    }

    @After
    public void close() {
        session.close();
    }

    /** Lets the screens and the sync that each change starts end, as a user's pause would. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppLauncher.awaitBackground();
    }

    private FinancePagerAdapter books() {
        return (FinancePagerAdapter) pager.getAdapter();
    }

    private BookManagerFragment manager() {
        return (BookManagerFragment) books().getItem(books().getCount() - 1);
    }

    @Test
    public void booksAreAddedEditedSwitchedAndDeleted() {
        AccountBookOp.saveBook(AccountBookOp.creatAccountBook("P2P"));
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle();
        pager = FinanceSession.bookPager(main);
        assertEquals(3, books().getCount());

        // Add: the manager grid's last cell opens the type list; a bank book is picked.
        pager.setCurrentItem(2);
        idle();
        manager().binding.bookGridView.performItemClick(null, manager().bookAdapter.getCount() - 1, 0);
        AddBookActivity add = Robolectric.buildActivity(AddBookActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((ListView) add.findViewById(R.id.add_book_list)).performItemClick(null, 3, 0);
        idle();
        assertTrue(add.isFinishing());
        assertEquals(4, books().getCount());
        AccountBook bank = books().getBook(2);
        assertEquals("BAK", bank.getType());

        // Edit: in edit mode a cell opens the edit screen, whose save renames the book.
        pager.setCurrentItem(3);
        idle();
        manager().binding.getVm().toggleEditMode();
        int cell = -1;
        for (int i = 0; i < manager().bookAdapter.getCount(); i++) {
            if (bank.getUuid().equals(((AccountBook) manager().bookAdapter.getItem(i)).getUuid())) {
                cell = i;
            }
        }
        manager().binding.bookGridView.performItemClick(null, cell, 0);
        EditBookActivity edit = Robolectric.buildActivity(EditBookActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ActivityEditBookBinding form = DataBindingUtil.getBinding(((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
        form.bookNameInput.setText("工资卡");
        form.getViewModel().onRightClick();
        idle();
        assertTrue(edit.isFinishing());
        assertEquals("工资卡", AccountBookOp.queryAccountBookById(bank.getUuid()).getName());
        assertEquals("工资卡", books().getPageTitle(2));

        // Switch: the rename reloaded the grid out of edit mode, where a cell turns the pager to
        // that book.
        assertFalse(manager().bookAdapter.isEditMode());
        manager().binding.bookGridView.performItemClick(null, cell, 0);
        idle();
        assertEquals(2, pager.getCurrentItem());

        // Delete: the edit screen's delete dialog removes the book and its page; the sync it starts
        // has the server confirm the deletion, and the flagged row goes.
        edit = Robolectric.buildActivity(EditBookActivity.class, edit.getIntent()).setup().get();
        DataBindingUtil.<ActivityEditBookBinding>getBinding(((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0))
                .getViewModel().showAccountBookDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DataBindingUtil.<DelBookConfirmDialogLayoutBinding>getBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0))
                .getViewModel().confirmDelete();
        idle();
        assertEquals(3, books().getCount());
        assertNull(AccountBookOp.queryAccountBookById(bank.getUuid()));
    }
}
