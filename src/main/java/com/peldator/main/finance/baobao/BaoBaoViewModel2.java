/*
 * Data-binding view model for a baobao book screen: it exposes a bindable title alpha and opens
 * either the detail page for a tapped record or the add-investment page for its book, passing each
 * object as an intent extra.
 */
package com.peldator.main.finance.baobao;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.finance.current.CurrentProjectDetailActivity;

public class BaoBaoViewModel2 extends BaseObservable {

    private Context context;
    private AccountBook book;
    private float titleAlpha;

    public BaoBaoViewModel2(Context context,AccountBook book){
        this.context = context;
        this.book = book;
    }

    @Bindable
    public float getTitleAlpha() {
        return titleAlpha;
    }

    public void setTitleAlpha(float titleAlpha) {
        this.titleAlpha = titleAlpha;
        // The number is passed as the bindable property id; views bound to titleAlpha refresh only
        // if it equals the id the binding library generated for that property.
        notifyPropertyChanged(229);
    }

    /**
     * The record travels under the key CurrentInvestRecord; unlike startAddInvest, context is not
     * checked for null here.
     */
    public void onItemClick(CurrentInvestRecord investRecord) {
        Intent intent = new Intent(context, CurrentProjectDetailActivity.class);
        intent.putExtra("CurrentInvestRecord", investRecord);
        context.startActivity(intent);
    }

    public void startAddInvest() {
        // Does nothing when context or book is missing, so the add page never opens without a
        // book.
        if (context != null && book != null) {
            Intent intent = new Intent(context, AddInvestActivity.class);
            intent.putExtra("AccountBook", book);
            context.startActivity(intent);
        }
    }
}
