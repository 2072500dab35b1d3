/*
 * View model for one row of the other-books list, keyed by a type code. setType maps each of six
 * codes (P2P, CUR, BB, BAK, FUN, GEL) to a display name and an icon-font string from resources,
 * pushing both through the bindable setters. A click opens AddInvestActivity for that type and
 * records a tracking event.
 */
package com.peldator.main.finance.book;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.R;
import com.peldator.database.op.AccountBookOp;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.util.ZhugeTracker;

import java.util.HashMap;

public class OtherBookItemViewModel extends BaseObservable {
    private String iconFont;
    private String bookName;
    private String type;
    private Activity activity;

    public OtherBookItemViewModel(Activity activity, String type) {
        this.activity = activity;
        setType(type);
    }

    public void setType(String type) {
        this.type = type;
        // A code outside the six cases stores the new type but leaves name and icon as they were,
        // so a recycled row would keep the previous type's text while onClick uses the new code.
        switch (type) {
            case "P2P":
                setBookName("P2P记账");
                setIconFont(activity.getResources().getString(R.string.icon_p2p));
                break;
            case "CUR":
                setBookName("P2P活期");
                setIconFont(activity.getResources().getString(R.string.icon_current));
                break;
            case "BB":
                setBookName("宝宝类记账");
                setIconFont(activity.getResources().getString(R.string.icon_baobao));
                break;
            case "BAK":
                setBookName("银行理财");
                setIconFont(activity.getResources().getString(R.string.icon_bank));
                break;
            case "FUN":
                setBookName("基金记账");
                setIconFont(activity.getResources().getString(R.string.icon_fund));
                break;
            case "GEL":
                setBookName("自定义记账");
                setIconFont(activity.getResources().getString(R.string.icon_book_custom));
                break;
        }
    }

    @Bindable
    public String getIconFont() {
        return iconFont;
    }

    public void setIconFont(String iconFont) {
        this.iconFont = iconFont;
        notifyPropertyChanged(100);
    }

    @Bindable
    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
        notifyPropertyChanged(25);
    }


    public void onClick() {
        Intent intent = new Intent(activity, AddInvestActivity.class);
        // The started activity gets the code as AccountBookType and DisSwitch set to true; the
        // tracked parameter is the book name AccountBookOp returns for the type, not the raw code.
        intent.putExtra("AccountBookType", type);
        intent.putExtra("DisSwitch", true);
        activity.startActivity(intent);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", AccountBookOp.getBookNameByType(type));
        ZhugeTracker.trackEvent("账本管理-其它记账", params);
    }

}
