/*
 * Bindable state for the book manager screen: the edit button's label, whether edit mode is shown,
 * and whether other books are shown. toggleEditMode flips the adapter's mode and keeps the label
 * in step with it. Leaving edit mode asks the adapter to save its order, and when that returns
 * true, it refreshes the invest projects and posts a 1004 AccountBookMessage with no book.
 */
package com.peldator.main.finance.book;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.main.DybApplication;
import com.peldator.util.MainHandler;
import com.peldator.util.ZhugeTracker;

import org.greenrobot.eventbus.EventBus;

public class BookManagerViewModel extends BaseObservable {
    private String editButton;
    private boolean editMode;
    private boolean showOtherBook;
    private Activity activity;
    MyBookAdpter adapter;

    public BookManagerViewModel(MyBookAdpter adapter, Activity activity) {
        this.adapter = adapter;
        // The label starts as 编辑, the same text restored when edit mode is left.
        this.editButton = "编辑";
        this.activity = activity;
    }

    public void toggleEditMode() {
        adapter.toggleEditMode();
        if (adapter.isEditMode()) {
            setEditButton("完成");
            ZhugeTracker.track("账本管理-编辑按钮");
        } else {
            if (adapter.savePositions()) {
                DybApplication.getInstance().refreshInvestPrjs();
                EventBus.getDefault().post(new AccountBookMessage(1004, null));
            }
            setEditButton("编辑");
        }
        if (adapter.isEditMode()) {
            // Entering edit mode publishes editMode only when a 200 ms delayed message reaches
            // EditModeCallback, which rereads the adapter's mode at that moment; leaving publishes
            // it at once.
            MainHandler.sendWhatDelayed(1001, 200L, new EditModeCallback(this));
        } else {
            setEditMode(adapter.isEditMode());
        }
    }

    public void finishEdit() {
        adapter.setEditMode(false);
        setEditButton("完成");
        setEditMode(false);
    }

    @Bindable
    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyPropertyChanged(58);
    }

    @Bindable
    public String getEditButton() {
        return editButton;
    }

    public void setEditButton(String editButton) {
        this.editButton = editButton;
        notifyPropertyChanged(57);
    }

    @Bindable
    public boolean getShowOtherBook() {
        return showOtherBook;
    }

    public void setShowOtherBook(boolean showOtherBook) {
        this.showOtherBook = showOtherBook;
        notifyPropertyChanged(203);
    }
}
