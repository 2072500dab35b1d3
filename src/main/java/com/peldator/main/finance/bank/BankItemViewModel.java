/*
 * Bindable row model for one aggregated bank in BankListAdapter2. setRecord takes a
 * BankCollectBean and derives the yesterday-gains text, the url binding adapter loads the bank
 * logo, and onClick opens the statistics screen for that bank. One instance stays with each
 * recycled row view, so every setRecord call replaces all derived state.
 */
package com.peldator.main.finance.bank;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.net.Uri;

import com.peldator.database.entity.AccountBook;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class BankItemViewModel extends BaseObservable {
    private Activity activity;
    private AccountBook accountBook;
    private BankCollectBean record;
    private String yesterdayGains;

    public BankItemViewModel(Activity activity, AccountBook accountBook) {
        this.activity = activity;
        this.accountBook = accountBook;
    }

    @Bindable
    public BankCollectBean getRecord() {
        return record;
    }

    public void setRecord(BankCollectBean record) {
        this.record = record;

        // Finished banks show no gain, and banks still flagged allCurrent show a dash placeholder;
        // only the rest get their summed gain formatted as a number.
        if (record.done) {
            setYesterdayGains("");
        } else if (record.allCurrent) {
            setYesterdayGains("     -");
        } else {
            setYesterdayGains(NumberFormatUtil.formatTwoDecimalsTrimmed(record.yesterdayGains));
        }
        notifyPropertyChanged(169);
    }

    @Bindable
    public String getYesterdayGains() {
        return yesterdayGains;
    }

    public void setYesterdayGains(String yesterdayGains) {
        this.yesterdayGains = yesterdayGains;
        notifyPropertyChanged(258);
    }

    @BindingAdapter("url")
    public static void loadImage(SimpleDraweeView imageView, String url) {
        // An empty url falls back to a fixed bundled resource URI, so a recycled view never keeps
        // the previous row's logo.
        if (StringUtil.isEmpty2(url)) {
            imageView.setImageURI(Uri.parse("res:///2130838119"));
        } else {
            imageView.setImageURI(Uri.parse(url));
        }
    }

    public void onClick() {
        // setRecord must have run first, or a null bean is put in the intent.
        Intent intent = new Intent(activity, BankStatisticsActivity.class);
        intent.putExtra("BankCollectBean", record);
        intent.putExtra("AccountBook", accountBook);
        activity.startActivity(intent);
    }
}
