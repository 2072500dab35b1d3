/*
 * Bindable row model for one day of fund net value: bindValue turns a raw scaled value and the
 * prior day's value into display text and a percent change, and each setter notifies data binding
 * of its property.
 */
package com.peldator.main.finance.fund;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.http.pojo.fund.FundValueBean;
import com.peldator.util.NumberFormatUtil;

/**净值的ViewModel
 *
 */
public class FundValueViewModel extends BaseObservable {
    private String date;
    private String value;
    private float increase;
    private boolean even;

    /**
     * 绑定数据
     * @param fundValue 基金净值
     * @param formerValue 前一日净值
     */
    public void bindValue(FundValueBean fundValue, int formerValue) {
        setDate(fundValue.valueDate);
        if (fundValue.value == -1) {
            setValue("-");
        } else {
            // Raw values are scaled by 10000, so 12345 becomes 1.2345 before formatting.
            setValue(NumberFormatUtil.formatFloatFourDecimals(fundValue.value / 10000.0f));
        }
        // -1 marks a missing value; if either value is missing or the prior value is 0, the change
        // is 0, which also avoids a division by zero. Example: 10500 over 10000 gives 500 / 10000
        // * 100 = 5.0.
        if (fundValue.value == -1 || formerValue == -1 || formerValue == 0) {
            setIncrease(0);
        } else {
            setIncrease((float) (fundValue.value - formerValue) / formerValue * 100.0f);
        }
    }

    @Bindable
    public boolean isEven() {
        return even;
    }

    public void setEven(boolean even) {
        this.even = even;
        notifyPropertyChanged(62);
    }
    
    @Bindable
    public float getIncrease() {
        return increase;
    }

    public void setIncrease(float increase) {
        this.increase = increase;
        notifyPropertyChanged(106);
    }

    @Bindable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        notifyPropertyChanged(52);
    }

    @Bindable
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        notifyPropertyChanged(245);
    }
}
