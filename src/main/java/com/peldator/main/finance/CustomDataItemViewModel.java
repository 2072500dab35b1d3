/*
 * Bindable wrapper for one panel item. It copies the item's label and selected flag into
 * observable properties on construction and on every setData call. These are copies: setSelect
 * changes only this model, not the item.
 */
package com.peldator.main.finance;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.util.FinanceConstants;

public class CustomDataItemViewModel extends BaseObservable {
    private String name;
    private boolean select;
    private FinanceConstants.PanelItem data;

    public CustomDataItemViewModel(FinanceConstants.PanelItem data) {
        setData(data);
    }

    public void setData(FinanceConstants.PanelItem data) {
        this.data = data;
        setName(data.label);
        setSelect(data.selected);
    }

    @Bindable
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        notifyPropertyChanged(184);
    }


    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(116);
    }

    public void reset() {

    }
}
