/*
 * Bindable view model for one platform row. It holds the platform, a record, a count, an expanded
 * flag and the row position. Tapping the platform opens the platform statistics screen for the
 * book, passing a color chosen by position, and logs a tracking event. setPlatformData must be
 * called before that tap, since the platform name is read from it.
 */
package com.peldator.main.finance.p2p;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.InVestPlatfromLocalSort;
import com.peldator.util.ColorUtil;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.PlatformLogoView;

public class PlatformItemViewModel extends BaseObservable {

    private Context context;
    private InVestPrjRecord record;
    private AccountBook book;
    private int count;
    /**
     * Row index; its only use is picking the color sent to the statistics screen.
     */
    private int position;
    private InVestPlatfromLocalSort platform;
    private boolean expandGroup;

    public PlatformItemViewModel(Context context, AccountBook book) {
        this.context = context;
        this.book = book;
    }

    public void setPosition(int pos) {
        this.position = pos;
    }

    /**
     * The logo comes only from the record's platform name and icon URL.
     */
    @BindingAdapter({"record", "curBook"})
    public static void bindPlatformLogo(PlatformLogoView view, InVestPrjRecord record, AccountBook book){
        view.loadLogo(record.getPlatformname(), record.getIconurl());
    }

    /**
     * Sends the book, the platform name and ColorUtil's color for the stored position, then logs
     * the tap with ZhugeTracker.
     */
    public void openPlatformStatistics() {
        Intent intent = new Intent(context, PlatformStatisticsActivity.class);
        intent.putExtra("AccountBook",  book);
        intent.putExtra("platform_name", platform.getPlatfromName());
        intent.putExtra("platform_color", ColorUtil.getColor(position));
        context.startActivity(intent);
        ZhugeTracker.track("在投平台-平台图标");
    }

    public AccountBook getBook() {
        return book;
    }

    @Bindable
    public InVestPrjRecord getRecord() {
        return record;
    }

    public void setRecord(InVestPrjRecord record) {
        this.record = record;
        notifyPropertyChanged(169);
    }

    @Bindable
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(37);
    }

    @Bindable
    public InVestPlatfromLocalSort getPlatform() {
        return platform;
    }

    public void setPlatformData(InVestPlatfromLocalSort platform) {
        this.platform = platform;
        notifyPropertyChanged(152);
    }

    @Bindable
    public boolean isExpandGroup() {
        return expandGroup;
    }

    public void setExpandGroup(boolean expandGroup) {
        this.expandGroup = expandGroup;
        notifyPropertyChanged(64);
    }
}
