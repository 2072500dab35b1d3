/*
 * View model for one summary row. bind takes an entry key and a map of amounts, then fills the
 * title, icon text, total, income and a count badge through observable setters so that the bound
 * layout updates. Wait-payment keys show principal plus interest as the total and interest alone
 * as the income. Invest keys show only the invested principal and hide the income. A missing map
 * or a missing key counts as zero.
 */
package com.peldator.main.finance.p2p;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.R;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.util.NumberFormatUtil;

import java.util.Map;

public class StageItemViewModel extends BaseObservable {

    private Context context;
    private CharSequence iconString;
    private String projectId;
    private String title;
    /**
     * Badge text beside the title; only the today-wait entry ever fills it.
     */
    private String sub;
    private String principal;
    private String income;
    private boolean showIncome;

    public StageItemViewModel(Context context, String projectId) {
        this.context = context;
        this.projectId = projectId;
    }

    @Bindable
    public CharSequence getIconString() {
        return iconString;
    }

    public void setIconString(CharSequence iconString) {
        this.iconString = iconString;
        // Each setter stores its value and then notifies its own binding property id, so the
        // layout re-reads that getter; a setter must keep its own id.
        notifyPropertyChanged(102);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(225);
    }

    @Bindable
    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
        notifyPropertyChanged(158);
    }

    @Bindable
    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
        notifyPropertyChanged(105);
    }

    @Bindable
    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
        notifyPropertyChanged(219);
    }

    @Bindable
    public boolean isShowIncome() {
        return showIncome;
    }

    public void setShowIncome(boolean showIncome) {
        this.showIncome = showIncome;
        notifyPropertyChanged(197);
    }

    public void bind(String item, Map<String, Double> priceData) {
        // The badge is cleared first because a reused row may still hold the previous entry's
        // count, and only one case sets it.
        setSub("");

        // A key that matches no case leaves the title, icon and amounts from the row's previous
        // binding in place.
        switch (item) {
            case "type_today_wait_payment": {
                setTitle("今日待收");
                setIconString(context.getResources().getString(R.string.icon_today_wait_payment));
                // formatSum takes the interest key first and the principal key second.
                setPrincipal(formatSum("key_today_wait_interest", "key_today_wait_princal", priceData));
                setIncome(formatIncome("key_today_wait_interest", priceData));
                setShowIncome(true);

                // Badge rule: 0 shows nothing, 1 to 99 show the number, and 100 or more show 99+;
                // for example, 150 becomes 99+.
                long count = InVestPrjStageOp.queryTodayWaitCount(projectId);
                if (count == 0) {
                    setSub("");
                } else if (count < 100) {
                    setSub(String.valueOf(count));
                } else {
                    setSub("99+");
                }
            }
            break;
            case "key_7day_wait_payment":
                setTitle("近7日待收");
                setIconString(context.getResources().getString(R.string.icon_7day_wait_payment));
                setPrincipal(formatSum("key_7day_wait_interest", "key_7day_wait_princal", priceData));
                setIncome(formatIncome("key_7day_wait_interest", priceData));
                setShowIncome(true);
                break;
            case "key_30day_wait_payment":
                setTitle("近30日待收");
                setIconString(context.getResources().getString(R.string.icon_30day_wait_payment));
                setPrincipal(formatSum("key_30day_wait_interest", "key_30day_wait_princal", priceData));
                setIncome(formatIncome("key_30day_wait_interest", priceData));
                setShowIncome(true);
                break;
            case "type_today_invest":
                setTitle("今日投资");
                setShowIncome(false);
                // Invest rows use formatIncome only to read and format a single value, here the
                // day's invested principal, and they hide the income field.
                setPrincipal(formatIncome("key_invest_today_princal", priceData));
                setIconString(context.getResources().getString(R.string.icon_today_invest));
                break;
            case "type_cur_week_invest":
                setTitle("本周投资");
                setIconString(context.getResources().getString(R.string.icon_cur_week_invest));
                setPrincipal(formatIncome("key_invest_week_princal", priceData));
                setShowIncome(false);
                break;
            case "type_cur_month_invest":
                setTitle("本月投资");
                setIconString(context.getResources().getString(R.string.icon_cur_month_invest));
                setPrincipal(formatIncome("key_invest_month_princal", priceData));
                setShowIncome(false);
                break;
            case "type_cur_month_payment":
                setTitle("本月待收");
                // The month and week payment rows reuse the 30-day and 7-day icons.
                setIconString(context.getResources().getString(R.string.icon_30day_wait_payment));
                // The keys here are passed in principal-then-interest order; formatSum only adds
                // the two, so the total is the same.
                setPrincipal(formatSum("key_cur_month_wait_princal", "key_cur_month_wait_interest", priceData));
                setIncome(formatIncome("key_cur_month_wait_interest", priceData));
                setShowIncome(true);
                break;
            case "type_cur_week_payment":
                setTitle("本周待收");
                setIconString(context.getResources().getString(R.string.icon_7day_wait_payment));
                setPrincipal(formatSum("key_cur_week_wait_princal", "key_cur_week_wait_interest", priceData));
                setIncome(formatIncome("key_cur_week_wait_interest", priceData));
                setShowIncome(true);
                break;
        }
    }

    /**
     * Formats one amount by key. A null map or a missing key gives "0"; otherwise the value goes
     * through formatTwoDecimalsTrimmed.
     */
    private String formatIncome(String type, Map<String, Double> income) {
        String formattedIncome;
        if (income == null) {
            formattedIncome = "0";
        } else {
            Double value = income.get(type);
            if (value == null) {
                formattedIncome = "0";
            } else {
                formattedIncome = NumberFormatUtil.formatTwoDecimalsTrimmed(value);
            }
        }
        return formattedIncome;
    }

    /**
     * Adds the interest and principal values, treating each as 0.0 when absent, then formats the
     * sum. For example, interest 1.5 and principal 100 give the formatted form of 101.5. A null
     * map returns "0" directly, without formatting.
     */
    private String formatSum(String interest, String principal, Map<String, Double> data) {
        String formattedIncome;
        if (data == null) {
            formattedIncome = "0";
        } else {
            Double i = data.get(interest);
            Double p = data.get(principal);
            if (i == null) {
                i = 0.0;
            }
            if (p == null) {
                p = 0.0;
            }
            formattedIncome = NumberFormatUtil.formatTwoDecimalsTrimmed(p + i);
        }
        return formattedIncome;
    }
}
