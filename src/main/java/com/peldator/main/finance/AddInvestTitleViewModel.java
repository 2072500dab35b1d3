/*
 * Drives the title bar of the add-record screen through data binding: it holds the title,
 * right-button text and flags, and opens a book switch dialog when the title is tapped. The dialog
 * reports back through onClick and onDismissed. A picked book updates either the current book or
 * the book type, and the activity is then given that book. setCurFragment must be called before
 * refreshCurFragment has any effect.
 */
package com.peldator.main.finance;

import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.view.View;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.BookSwitchDialog;
import com.peldator.main.finance.book.BaseAddRecordFragment;
import com.peldator.util.ZhugeTracker;

public class AddInvestTitleViewModel extends BaseObservable implements BookSwitchDialog.BookSwitchListener {

    private AddInvestActivity activity;
    private String title;
    private String rightBtnText;
    private boolean showRightBtn;
    private boolean titleClickable;
    private boolean openMenu;
    private AccountBook curBook;
    private String bookType;
    private boolean enabled;
    private BaseAddRecordFragment curFragment;

    /**
     * Starts with no concrete book. The title is the name AccountBookOp gives for the type, and
     * the type is what the switch dialog is later opened with.
     */
    public AddInvestTitleViewModel(AddInvestActivity activity, String bookType) {
        super();
        this.activity = activity;
        curBook = null;
        titleClickable = true;
        this.bookType = bookType;
        title = AccountBookOp.getBookNameByType(bookType);
    }

    public void setCurFragment(BaseAddRecordFragment curFragment) {
        this.curFragment = curFragment;
    }

    /**
     * Starts on a concrete book, which must be non-null because its name becomes the title. The
     * dialog is then opened with its uuid and no type.
     */
    public AddInvestTitleViewModel(AddInvestActivity activity, AccountBook book) {
        super();
        this.activity = activity;
        curBook = book;
        titleClickable = true;
        title = book.getName();
    }

    @Bindable
    public String getRightBtnText() {
        return rightBtnText;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        notifyPropertyChanged(179);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(225);
    }

    @Bindable
    public boolean isShowRightBtn() {
        return showRightBtn;
    }

    public void setShowRightBtn(boolean showRightBtn) {
        this.showRightBtn = showRightBtn;
        notifyPropertyChanged(209);
    }

    @Bindable
    public boolean isTitleClickable() {
        return titleClickable;
    }

    public void setTitleClickable(boolean titleClickable) {
        this.titleClickable = titleClickable;
        notifyPropertyChanged(230);
    }

    @Bindable
    public boolean isOpenMenu() {
        return openMenu;
    }

    public void setOpenMenu(boolean openMenu) {
        this.openMenu = openMenu;
        notifyPropertyChanged(123);
    }

    public void close() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void refreshCurFragment() {
        if (curFragment != null) {
            curFragment.reload();
        }
    }

    public void onTitleClick(View v) {
        if (titleClickable) {
            BookSwitchDialog dialog;
            if (curBook == null) {
                dialog = new BookSwitchDialog(this, null, bookType);
            } else {
                dialog = new BookSwitchDialog(this, curBook.getUuid(), null);
            }
            // Anchors the dialog under the middle of the tapped view. A view at x 100, y 0 that is
            // 200 wide and 48 high gives the point (200, 48).
            dialog.setX((int) (v.getX() + v.getWidth() / 2));
            dialog.setY((int) (v.getY() + v.getHeight()));
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, at the cost of it not being restored.
            activity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialog, "BookSwitchDialog")
                    .commitAllowingStateLoss();
            // Marks the menu open; onDismissed clears this when the dialog goes away.
            setOpenMenu(true);
            ZhugeTracker.track("记一笔-title");
        }
    }

    @Override
    public void onClick(AccountBook book) {
        // A book with a uuid is a concrete book and becomes the current one. A book without a uuid
        // only carries a type, which replaces bookType.
        if (book.getUuid() != null) {
            curBook = book;
        } else {
            bookType = book.getType();
        }
        // The activity receives the chosen book in both cases.
        activity.initBook(book);
    }

    @Override
    public void onDismissed() {
        setOpenMenu(false);
    }
}
