/*
 * Wraps one BalanceEvent for a list row and derives the row's type label and remark text from it.
 * The constructor and setEvent apply the same mapping: the event type picks a label, with a
 * fallback for types it does not know, and an empty remark falls back to the event description.
 */
package com.peldator.main.finance.p2p.balance;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.http.pojo.finance.BalanceEvent;
import com.peldator.util.StringUtil;

public class BalanceRecordViewModel extends BaseObservable {

    /**
     * Indexed by eventType; the nine labels cover types 0 to 8.
     */
    private static final String[] TYPE_NAMES = {"充值", "提现", "余额重置", "自动平账", "投资", "分期回收", "债权转让", "提前回款", "投资返现"};

    private BalanceEvent event;
    private int position;
    private String type;
    private String remark;

    public BalanceRecordViewModel(BalanceEvent event) {
        this.event = event;
        // Types 9 and above get the unknown label.
        if (event.eventType < 9) {
            setType(TYPE_NAMES[event.eventType]);
        } else {
            setType("未知");
        }
        // An empty remark falls back to eventDesc, so the row still has some text.
        if (StringUtil.isEmpty2(event.remark)) {
            setRemark(event.eventDesc);
        } else {
            setRemark(event.remark);
        }

    }

    @Bindable
    public BalanceEvent getEvent() {
        return event;
    }

    /**
     * Recomputes the type label and remark before announcing the event change, so bound views see
     * consistent values.
     */
    public void setEvent(BalanceEvent event) {
        this.event = event;
        if (event.eventType < 9) {
            setType(TYPE_NAMES[event.eventType]);
        } else {
            setType("未知");
        }
        if (StringUtil.isEmpty2(event.remark)) {
            setRemark(event.eventDesc);
        } else {
            setRemark(event.remark);
        }
        notifyPropertyChanged(63);
    }

    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(242);
    }

    @Bindable
    public int getPosition() {
        return position;
    }

    /**
     * Set by BalanceRecordsAdapter each time the row is bound.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyPropertyChanged(154);
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(173);
    }
}
