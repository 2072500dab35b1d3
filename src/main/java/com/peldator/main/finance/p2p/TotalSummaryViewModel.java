/*
 * Observable holder for a summary header: a count with its title, plus three numeric totals (left,
 * middle and right), each with its own title. Every setter stores its value and then calls
 * notifyPropertyChanged with its own binding property id, so a bound layout re-reads only that
 * getter. Nothing is computed here; callers fill every field.
 */
package com.peldator.main.finance.p2p;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class TotalSummaryViewModel extends BaseObservable {

    /**
     * Until they are set, the count is 0, the totals are 0.0 and the titles are null.
     */
    private int count;
    private String countTitle;
    /**
     * Totals are kept as raw doubles, unlike StageItemViewModel, which stores formatted strings.
     */
    private double totalLeftData;
    private String totalLeftTitle;
    private double totalMiddleData;
    private String totalMiddleTitle;
    private double totalRightData;
    private String totalRightTitle;

    @Bindable
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        // Each property has its own id, and reusing one would refresh the wrong binding.
        notifyPropertyChanged(37);
    }

    @Bindable
    public String getCountTitle() {
        return countTitle;
    }

    public void setCountTitle(String countTitle) {
        this.countTitle = countTitle;
        notifyPropertyChanged(38);
    }

    @Bindable
    public double getTotalLeftData() {
        return totalLeftData;
    }

    public void setTotalLeftData(double totalLeftData) {
        this.totalLeftData = totalLeftData;
        notifyPropertyChanged(236);
    }

    @Bindable
    public String getTotalLeftTitle() {
        return totalLeftTitle;
    }

    public void setTotalLeftTitle(String totalLeftTitle) {
        this.totalLeftTitle = totalLeftTitle;
        notifyPropertyChanged(237);
    }

    @Bindable
    public double getTotalMiddleData() {
        return totalMiddleData;
    }

    public void setTotalMiddleData(double totalMiddleData) {
        this.totalMiddleData = totalMiddleData;
        notifyPropertyChanged(238);
    }

    @Bindable
    public String getTotalMiddleTitle() {
        return totalMiddleTitle;
    }

    public void setTotalMiddleTitle(String totalMiddleTitle) {
        this.totalMiddleTitle = totalMiddleTitle;
        notifyPropertyChanged(239);
    }

    @Bindable
    public double getTotalRightData() {
        return totalRightData;
    }

    public void setTotalRightData(double totalRightData) {
        this.totalRightData = totalRightData;
        notifyPropertyChanged(240);
    }

    @Bindable
    public String getTotalRightTitle() {
        return totalRightTitle;
    }

    public void setTotalRightTitle(String totalRightTitle) {
        this.totalRightTitle = totalRightTitle;
        notifyPropertyChanged(241);
    }

}
