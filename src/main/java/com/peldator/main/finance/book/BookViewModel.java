/*
 * View model for one cell of the book grid: it holds the book, its name, icon resource and edit
 * flag, and opens EditBookActivity with the book as an extra when editing is triggered.
 */
package com.peldator.main.finance.book;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.peldator.database.entity.AccountBook;
import com.peldator.util.ZhugeTracker;

public class BookViewModel extends BaseObservable{

	private String name;
    private int iconRes;
    private Context context;
    private AccountBook book;
    private boolean editable;

    public BookViewModel(Context context) {
        this.context = context;
    }

    public String getName() {
    	return name;
    }

    @Bindable
    public void setName(String name) {
    	this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Bindable
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public AccountBook getBook() {
        return book;
    }

    /**
     * Must be set before openEditPage, which sends this book as the extra.
     */
    public void setBook(AccountBook book) {
        this.book = book;
    }

    @Bindable
    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        // The setters send no change notification, so values must be set before the model is
        // bound, as MyBookAdpter does.
        this.editable = editable;
    }

    public void openEditPage() {
        Intent intent = new Intent(context, EditBookActivity.class);
        intent.putExtra("AccountBook", this.book);
        context.startActivity(intent);
        // Logged to the tracker after the edit page is started.
        ZhugeTracker.track("账本管理-编辑账本");
    }


    @BindingAdapter(value = {"srcRes"})
    public static void setSrcRes(ImageView imageView, int res) {
        imageView.setImageResource(res);
    }

}
