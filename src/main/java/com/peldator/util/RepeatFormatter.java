/*
 * Turns a repeat-frequency code and a day number into Chinese descriptions. Weekly and biweekly
 * codes name a weekday from 1 to 5, and the monthly code names a day of the month.
 */
package com.peldator.util;

/**
 * 记录描述工具类
 */
public class RepeatFormatter {

    public static final String FREQ_MONTHLY = "1m";

    public static final String FREQ_WEEKLY = "1w";

    public static final String FREQ_BIWEEKLY = "2w";

    public static final String[] WEEKDAY_NAMES = { "周一", "周二", "周三", "周四", "周五" };

    /**
     * 周期记录描述
     */
    public static String describeFrequency(String frequency) {
        // A null or empty code, as judged by isEmpty2, and any unknown code both yield an empty
        // string.
        if (StringUtil.isEmpty2(frequency)) {
            return "";
        }
        switch (frequency) {
            case FREQ_WEEKLY:
                return "每周一次";
            case FREQ_BIWEEKLY:
                return "每两周一次";
            case FREQ_MONTHLY:
                return "每月一次";
            default:
                return "";
        }
    }

    public static String describeFrequencyDay(String frequency, int freqday) {
        if (StringUtil.isEmpty2(frequency)) {
            return "";
        }
        switch (frequency) {
            case FREQ_WEEKLY:
            case FREQ_BIWEEKLY:
                // Weekly and biweekly codes share the weekday lookup.
                return weekdayName(freqday);
            case FREQ_MONTHLY:
                return monthDayName(freqday);
            default:
                return "";
        }
    }

    private static String weekdayName(int freqday) {
        // Only 1 to 5 are valid, and freqday - 1 is the array index. For example, 3 gives
        // WEEKDAY_NAMES[2], "周三". 0, and 6 or above, give an empty string.
        if (freqday < 1 || freqday >= 6) {
            return "";
        }
        return WEEKDAY_NAMES[freqday - 1];

    }

    private static String monthDayName(int freqday) {
        // Accepts 1 to 31 without checking any month's length. For example, 15 gives "15号".
        if (freqday <= 0 || freqday > 31) {
            return "";
        }
        return String.valueOf(freqday) + "号";
    }
}
