/*
 * Backs the header of the book pages through data binding: which buttons and title show for the
 * current book, the sync indicator and the red-dot hint. It also navigates to the custom data,
 * login and add-record screens. Sync runs in two steps: startSync turns on the spinner, and
 * endSync stops it and shows the result text, after which SyncEndCallback clears the syncing flag
 * two seconds later. The red dot is read from app settings on creation. Once the custom data
 * screen is opened, the dot is hidden at once and stored as off a second later by
 * RedDotClearCallback.
 */
package com.peldator.main.finance;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.login.LoginActivity;
import com.peldator.main.MainTabActivity;
import com.peldator.main.my.AppSettings;
import com.peldator.util.MainHandler;
import com.peldator.util.ZhugeTracker;

public class BookHeaderViewModel extends BaseObservable {
    /**
     * These match the platform's View.VISIBLE and View.GONE values.
     */
    public static final int VISIBLE = 0;
    public static final int GONE = 8;
    private String tag = "Presenter";

    Activity activity;

    private AccountBook curBook;
    private boolean hideTitle;
    private boolean hideAdd;
    private boolean hideSet;
    private boolean syncAnim;
    private boolean syncing;
    private boolean showLoginTip;
    private String syncText;
    private boolean anonymous;
    private boolean showRedDot;

    public BookHeaderViewModel(Activity activity) {
        this.activity = activity;
        // Defaults to showing the dot when the setting was never stored.
        showRedDot = (Boolean) AppSettings.loadSetting(activity, "account_book_setting_red_dot_remind", true);
    }

    public AccountBook getCurBook() {
        return curBook;
    }

    /**
     * The book must be non-null, since its type is switched on. The six asset types show add,
     * settings and title; NULL_BOOK hides all three; any other type keeps only the title.
     */
    public void setCurBook(AccountBook book) {
        this.curBook = book;
        switch (book.getType()) {
            case "P2P":
                setHideAdd(false);
                setHideSet(false);
                setHideTitle(false);
                break;
            case "FUN":
                setHideAdd(false);
                setHideSet(false);
                setHideTitle(false);
                break;
            case "BB":
                setHideAdd(false);
                setHideSet(false);
                setHideTitle(false);
                break;
            case "CUR":
                setHideAdd(false);
                setHideSet(false);
                setHideTitle(false);
                break;
            case "BAK":
                setHideAdd(false);
                setHideSet(false);
                setHideTitle(false);
                break;
            case "GEL":
                setHideSet(false);
                setHideAdd(false);
                setHideTitle(false);
                break;
            case "NULL_BOOK":
                setHideAdd(true);
                setHideSet(true);
                setHideTitle(true);
                break;
            default:
                setHideAdd(true);
                setHideSet(true);
                setHideTitle(false);
                break;
        }
    }


    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * Plain field with no change notification, so bound views are not told when it changes.
     */
    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void startSync() {
        setSyncing(true);
        setSyncAnim(true);
        setSyncText("同步中...");
    }

    public void endSync(String syncText) {
        setSyncAnim(false);
        setSyncText(syncText);
        // syncing stays true for two more seconds, until SyncEndCallback on the main handler sets
        // it false.
        MainHandler.sendWhatDelayed(3444, 2000L, new SyncEndCallback(this));
    }

    public void openCustomData() {
        if (curBook != null) {
            Intent intent = new Intent(activity, CustomDataActivity.class);
            // Reloads the book by uuid so the next screen gets the stored copy. The reloaded
            // object also replaces curBook.
            curBook = AccountBookOp.queryAccountBookById(curBook.getUuid());
            intent.putExtra("AccountBook", curBook);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            // The dot is cleared in the view right away, while the setting is written a second
            // later by RedDotClearCallback.
            if (showRedDot) {
                setShowRedDot(false);
                MainHandler.sendWhatDelayed(3399, 1000L, new RedDotClearCallback(this));
            }
        }
    }

    public void gotoLogin() {
        // Uses the static MainTabActivity instance rather than the activity field, so that
        // instance must exist when this runs.
        Intent intent = new Intent(MainTabActivity.instance, LoginActivity.class);
        intent.putExtra("POP_START_TYPE", true);
        intent.putExtra("SOURCE", "未登录提醒");
        MainTabActivity.instance.startActivity(intent);
        MainTabActivity.instance.overridePendingTransition(R.anim.push_buttom_in, 0);
    }

    public void openAddRecord() {
        Intent intent = new Intent(activity, AddInvestActivity.class);
        // curBook may still be null here if setCurBook was never called; it is passed as is.
        intent.putExtra("AccountBook", curBook);
        activity.startActivity(intent);
        ZhugeTracker.track("我的记账－添加记账");
    }

    @Bindable
    public boolean isHideTitle() {
        return hideTitle;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
        notifyPropertyChanged(97);
    }

    @Bindable
    public boolean isHideAdd() {
        return hideAdd;
    }

    public void setHideAdd(boolean hideAdd) {
        this.hideAdd = hideAdd;
        notifyPropertyChanged(94);
    }

    @Bindable
    public boolean isSyncAnim() {
        return syncAnim;
    }

    public void setSyncAnim(boolean syncAnim) {
        this.syncAnim = syncAnim;
        notifyPropertyChanged(220);
    }

    @Bindable
    public boolean isShowLoginTip() {
        return showLoginTip;
    }

    public void setShowLoginTip(boolean showLoginTip) {
        this.showLoginTip = showLoginTip;
        notifyPropertyChanged(200);
    }

    @Bindable
    public boolean isHideSet() {
        return hideSet;
    }

    public void setHideSet(boolean hideSet) {
        this.hideSet = hideSet;
        notifyPropertyChanged(96);
    }

    @Bindable
    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
        notifyPropertyChanged(206);
    }

    @Bindable
    public boolean isSyncing() {
        return syncing;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
        notifyPropertyChanged(222);
    }

    @Bindable
    public String getSyncText() {
        return syncText;
    }

    public void setSyncText(String syncText) {
        this.syncText = syncText;
        notifyPropertyChanged(221);
    }

    /**
     * Binding adapter for the anim attribute. The image's drawable must be an AnimationDrawable or
     * the cast fails. Stopping also rewinds to the first frame, so the idle icon shows frame 0.
     */
    @BindingAdapter("anim")
    public static void setAnimation(ImageView view, boolean anim) {
        AnimationDrawable drawable = (AnimationDrawable) view.getDrawable();
        if (anim) {
            drawable.start();
        } else {
            drawable.stop();
            drawable.selectDrawable(0);
        }
    }
}
