/*
 * Bindable view model for an investment book screen. It holds a title alpha and a reminder flag,
 * and has an action that opens AddInvestActivity with the book passed under the "AccountBook"
 * extra.
 */
package com.peldator.main.finance;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.database.entity.AccountBook;

public class InvestBookViewModel extends BaseObservable {

    private Activity activity;
    private float titleAlpha;
    private AccountBook book;
    private boolean showRemind;

    public InvestBookViewModel(Activity activity, AccountBook book) {
        this.activity = activity;
        this.book = book;
    }

    @Bindable
    public float getTitleAlpha() {
        return titleAlpha;
    }

    /**
     * Stores the alpha as given, without clamping, and notifies the bound views.
     */
    public void setTitleAlpha(float titleAlpha) {
        this.titleAlpha = titleAlpha;
        notifyPropertyChanged(229);
    }

    @Bindable
    public boolean isShowRemind() {
        return showRemind;
    }

    public void setShowRemind(boolean showRemind) {
        this.showRemind = showRemind;
        notifyPropertyChanged(207);
    }

    /**
     * Does nothing if either the activity or the book is null. putExtra compiles only because
     * AccountBook is Serializable or Parcelable.
     */
    public void openAddInvest() {
        if(null != activity && null != book) {
            Intent intent = new Intent(activity, AddInvestActivity.class);
            intent.putExtra("AccountBook", book);
            activity.startActivity(intent);
        }
    }
}
