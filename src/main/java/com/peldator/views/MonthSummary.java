/*
 * Zero-padded year-month text sorts in time order as a plain string, so sorting these sorts them
 * by month.
 */
package com.peldator.views;

/**
 * Paybacks of one month, keyed by its "yyyy-MM" text; sorting follows that text.
 */
public class MonthSummary implements Comparable<MonthSummary> {
    public String yearMonth;
    public double total;
    public double principal;

    @Override
    public int compareTo(MonthSummary another) {
        return yearMonth.compareTo(another.yearMonth);
    }
}
