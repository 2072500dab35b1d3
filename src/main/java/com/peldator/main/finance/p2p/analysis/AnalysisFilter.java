/*
 * Carries the settings of one analysis view: which book, which chart type, which project status, a
 * time range and two remark strings. It implements Serializable so a whole filter can travel in an
 * Intent extra under "AnalysisFilter" between the analysis screen, the filter screen and the time
 * picker screen. Callers read and write the public fields directly as well as through the
 * accessors.
 */
package com.peldator.main.finance.p2p.analysis;

import java.io.Serializable;

public class AnalysisFilter implements Serializable{
    /**
     * Status values; FilterLabels maps each of them to a display label and back.
     */
    public static final String STATUS_CURRENT = "cur_status";
    public static final String STATUS_DONE = "done_status";
    public static final String STATUS_ALL = "all_status";

    /**
     * Chart types; AnalysisViewModel picks the fragment class to show from these values.
     */
    public static final String FILTER_TYPE_INVEST_PLATFORM = "filter_type_invest_platform";
    public static final String FILTER_TYPE_INVEST_ANNUALYIELD = "filter_type_invest_annualyield";
    public static final String FILTER_TYPE_INVEST_CYCLE = "filter_type_invest_cycle";
    public static final String FILTER_TYPE_INVEST_PAYMENT = "filter_type_invest_payment";
    public static final String FILTER_TYPE_INCOME_PLATFORM = "filter_type_income_platform";
    public static final String FILTER_TYPE_INCOME_MONTHLY = "filter_type_income_monthly";

    /**
     * Time-range modes; only TIME_CUSTOM relies on startTime and endTime holding the chosen range.
     */
    public static final String TIME_MONTH = "month_time";
    public static final String TIME_ALL = "all_time";
    public static final String TIME_YEAR = "year_time";
    public static final String TIME_CUSTOM = "custom_time";


    public String timeType;
    /**
     * -1 marks a bound as unset; refreshTimeLabel skips any negative bound and
     * AnalysisFilterViewModel.save treats -1 as the default.
     */
    public long startTime = -1;
    public long endTime = -1;

    public String status = STATUS_CURRENT;
    public String type = FILTER_TYPE_INCOME_MONTHLY;
    public String remark = null;
    public String extraRemark = null;
    public String bookId;
    /**
     * A new filter starts with no time limit (TIME_ALL, both bounds -1), current-status projects
     * and the monthly income chart.
     */
    public AnalysisFilter(String bookId){
        this.bookId = bookId;
        this.timeType = TIME_ALL;
    }
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
