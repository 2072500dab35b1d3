/*
 * Row model for one investment record in the bank statistics list. setRecord derives the expiry
 * and income texts from the record's type and then announces the record itself; position is stored
 * and announced separately by the caller.
 */
package com.peldator.main.finance.bank;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.database.entity.BankInvestRecord;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;

public class BankRecordItemViewModel extends BaseObservable {
    private BankInvestRecord record;
    private int position;
    private String expiredDate;
    private String income;

    @Bindable
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        notifyPropertyChanged(154);
    }

    @Bindable
    public BankInvestRecord getRecord() {
        return record;
    }

    public void setRecord(BankInvestRecord record) {
        this.record = record;

        // Type 2 has no expiry or fixed income, so it shows the demand label and a dash.
        if (record.getType() == 2) {
            setExpiredDate("活期");
            setIncome("-");
        } else {
            if (record.getType() == 1) {
                setExpiredDate(DateUtils.formatDottedDate(record.curExpiredDate));
                // Type 1 uses the current term's expiry and adds principal growth: income 10,
                // curPrincipal 1050 and principal 1000 give 60.
                setIncome(NumberFormatUtil.formatTwoDecimalsTrimmed(record.income + record.curPrincipal - record.getPrincipal()));
            } else {
                // Any other type uses its own expiry and plain income.
                setExpiredDate(DateUtils.formatDottedDate(record.getExpiredDate()));
                setIncome(NumberFormatUtil.formatTwoDecimalsTrimmed(record.income));
            }
        }

        notifyPropertyChanged(169);
    }

    @Bindable
    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
        notifyPropertyChanged(65);
    }

    @Bindable
    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
        notifyPropertyChanged(105);
    }
}
