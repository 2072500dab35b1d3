/*
 * Observable view model for a book's header card. It reads the book's custom panel layout and
 * turns each of four slots (title, left, middle, right) into a label and an amount formatted from
 * the supplied value map, exposing them as bindable properties. It also holds a background
 * resource chosen from the book's logo index, and a persisted show-amounts flag that
 * toggleShowData flips, saves and announces over EventBus. Header amounts come from valueMap, so
 * init supplies the map before the first refresh. setCurBook swaps the book but updates only the
 * background.
 */
package com.peldator.main.finance;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.net.Uri;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.P2PBookCustomData;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.main.DybApplication;
import com.peldator.main.my.AppSettings;
import com.peldator.util.FinanceConstants;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.SimpleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class BookHeaderViewModel2 extends BaseObservable {

    private String headLeftTitle;
    private String headMiddleTitle;
    private String headRightTitle;
    private String headTitle;
    private String headLeftData;
    private String headMiddleData;
    private String headRightData;
    private String headTitleData;
    private String buttom_title;

    /**
     * Whether amounts are shown. It starts from the "finance_show_data" setting, which defaults to
     * true.
     */
    private boolean show_data;

    /**
     * Amounts for the header slots, looked up by formatAmount. This stays null until init is
     * called.
     */
    protected HashMap<String, Double> valueMap;

    protected AccountBook book;
    private int bgResource;

    /**
     * The book must be non-null because getLogoIndex is called on it. The background and show flag
     * are read once here.
     */
    public BookHeaderViewModel2(AccountBook book) {
        this.book = book;
        bgResource = FinanceConstants.getBookBackground(book.getLogoIndex());
        this.show_data = (boolean) AppSettings.loadSetting(DybApplication.getInstance(), "finance_show_data", true);
    }

    /**
     * Stores the map and then fills all eight header strings in one pass.
     */
    public void init(HashMap<String, Double> valueMap) {
        this.valueMap = valueMap;
        refreshHeaders();
    }

    /**
     * The custom data is parsed anew on each call, so edits to the book's custom field appear
     * after the next refresh. Each slot's key yields both its label and its amount from valueMap.
     */
    public void refreshHeaders() {
        P2PBookCustomData customData = FinanceConstants.parseP2PBookData(book.getCustom());
        setHead_title(FinanceConstants.getLabel(customData.head_title));
        setHead_left_title(FinanceConstants.getLabel(customData.head_left));
        setHead_middle_title(FinanceConstants.getLabel(customData.head_middle));
        setHead_right_title(FinanceConstants.getLabel(customData.head_right));

        setHead_title_data(FinanceConstants.formatAmount(customData.head_title, valueMap));
        setHead_left_data(FinanceConstants.formatAmount(customData.head_left, valueMap));
        setHead_middle_data(FinanceConstants.formatAmount(customData.head_middle, valueMap));
        setHead_right_data(FinanceConstants.formatAmount(customData.head_right, valueMap));
    }


    @Bindable
    public String getHead_title() {
        return headTitle;
    }

    /**
     * Every setter stores its value and then calls notifyPropertyChanged, so views bound to the
     * matching getter read the new value.
     */
    public void setHead_title(String headTitle) {
        this.headTitle = headTitle;
        notifyPropertyChanged(92);
    }

    @Bindable
    public String getHead_left_title() {
        return headLeftTitle;
    }

    public void setHead_left_title(String headLeftTitle) {
        this.headLeftTitle = headLeftTitle;
        notifyPropertyChanged(87);
    }

    @Bindable
    public String getHead_middle_title() {
        return headMiddleTitle;
    }

    public void setHead_middle_title(String headMiddleTitle) {
        this.headMiddleTitle = headMiddleTitle;
        notifyPropertyChanged(89);
    }

    @Bindable
    public String getHead_right_title() {
        return headRightTitle;
    }

    public void setHead_right_title(String headRightTitle) {
        this.headRightTitle = headRightTitle;
        notifyPropertyChanged(91);
    }

    @Bindable
    public String getHead_title_data() {
        return headTitleData;
    }

    public void setHead_title_data(String headTitleData) {
        this.headTitleData = headTitleData;
        notifyPropertyChanged(93);
    }

    @Bindable
    public String getHead_left_data() {
        return headLeftData;
    }

    public void setHead_left_data(String headLeftData) {
        this.headLeftData = headLeftData;
        notifyPropertyChanged(86);
    }

    @Bindable
    public String getHead_middle_data() {
        return headMiddleData;
    }

    public void setHead_middle_data(String headMiddleData) {
        this.headMiddleData = headMiddleData;
        notifyPropertyChanged(88);
    }

    @Bindable
    public String getHead_right_data() {
        return headRightData;
    }

    public void setHead_right_data(String headRightData) {
        this.headRightData = headRightData;
        notifyPropertyChanged(90);
    }

    @Bindable
    public int getBgResource() {
        return bgResource;
    }

    public void setBgResource(int bgResource) {
        this.bgResource = bgResource;
        notifyPropertyChanged(24);
    }

    @Bindable
    public String getButtom_title() {
        return buttom_title;
    }

    public void setButtom_title(String buttom_title) {
        this.buttom_title = buttom_title;
        notifyPropertyChanged(27);
    }

    @Bindable
    public boolean isShow_data() {
        return show_data;
    }

    /**
     * Changes only the in-memory flag. toggleShowData is the path that also persists it.
     */
    public void setShow_data(boolean show_data) {
        this.show_data = show_data;
        notifyPropertyChanged(214);
    }


    @BindingAdapter("srcRes")
    public static void setSrcRes(SimpleImageView view, int res) {
        view.setImageURI(Uri.parse("res:///" + res));
    }


    /**
     * First saves the negated flag, then flips the bound flag, so both end up equal. Each state
     * posts a different message on the default EventBus, and only hiding records a tracking event.
     */
    public void toggleShowData() {
        AppSettings.saveSetting(DybApplication.getInstance(), "finance_show_data", !isShow_data());
        setShow_data(!isShow_data());
        if(isShow_data()) {
            EventBus.getDefault().post(new AccountBookMessage(1006, null));
        } else {
            EventBus.getDefault().post(new AccountBookMessage(1005, null));
            ZhugeTracker.track("我的记账-隐藏金额");
        }
    }

    /**
     * Swaps the book without touching the header text, so callers still need refreshHeaders for
     * that. The background is notified only when the resource id actually differs.
     */
    public void setCurBook(AccountBook book) {
        this.book = book;
        int background = FinanceConstants.getBookBackground(book.getLogoIndex());
        if (background != bgResource) {
            setBgResource(background);
        }
    }
}
