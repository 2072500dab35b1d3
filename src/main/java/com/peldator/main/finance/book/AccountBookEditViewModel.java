/*
 * Backs the screen that edits one account book's name and logo background. On save, the bound name
 * and the grid adapter's selected index are compared with the book. Only when either differs is
 * the book updated through AccountBookOp, a 1002 AccountBookMessage with the book posted on the
 * default EventBus, and the application's invest projects refreshed. The left title-bar button
 * closes the activity and the right one saves.
 */
package com.peldator.main.finance.book;

import android.app.Activity;
import android.databinding.Bindable;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.DeleteBookDialog;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.main.DybApplication;
import com.peldator.main.base.TitleBarViewModel;
import com.peldator.main.finance.DefaultBgGridAdpter;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class AccountBookEditViewModel extends TitleBarViewModel {
    private DefaultBgGridAdpter adapter;
    private String bookName;
    private Activity activity;
    private AccountBook book;

    public AccountBookEditViewModel(Activity activity, AccountBook book) {
        this.activity = activity;
        this.book = book;
    }

    /**
     * The adapter is optional; while it is null, save() never looks at or changes the logo index.
     */
    public void setAdpter(DefaultBgGridAdpter adapter) {
        this.adapter = adapter;
    }

    @Bindable
    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
        notifyPropertyChanged(25);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        save();
    }

    public void save() {

        // An empty name shows a toast asking for a book name and keeps the screen open; any other
        // name ends with the activity finishing, whether or not anything changed.
        if (StringUtil.isEmpty(bookName)) {
            ToastHelper.showShortCenterToast("请输入账本名称");
        } else {
            boolean change = false;
            if (!book.getName().equals(bookName)) {
                book.setName(bookName);
                change = true;
            }
            // Example: a book with logo 2 and a grid selection of 5 gets logo 5, and a tracking
            // event is recorded with index 5.
            if (adapter != null && adapter.getSelectedIndex() != book.getLogoIndex()) {
                book.setLogoIndex(adapter.getSelectedIndex());
                HashMap<String, Object> params = new HashMap<>();
                params.put("index", book.getLogoIndex());
                ZhugeTracker.trackEvent("账本管理－账本背景", params);
                change = true;
            }
            if (change) {
                AccountBookOp.updateBook(book);
                EventBus.getDefault().post(new AccountBookMessage(1002, book));
                DybApplication.getInstance().refreshInvestPrjs();
            }
            activity.finish();
        }
    }

    public void showAccountBookDialog() {
        new DeleteBookDialog(activity, book).show();
    }
}
