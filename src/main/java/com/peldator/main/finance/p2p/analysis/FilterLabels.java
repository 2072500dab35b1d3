/*
 * Converts between filter constants and the Chinese display labels, and buckets raw investment
 * values into labelled ranges for the charts. statusLabel and statusFromLabel are inverses over
 * the three status values, so a status label shown in the UI can be turned back into the constant
 * stored in AnalysisFilter.
 */
package com.peldator.main.finance.p2p.analysis;

import com.peldator.util.StringUtil;

public class FilterLabels {
    
    public static String statusLabel(String status) {
        // Empty input and unknown statuses both give an empty label.
        String label = "";
        if (StringUtil.isEmpty2(status)) {
            return label;
        }
        switch (status) {
            case AnalysisFilter.STATUS_CURRENT:
                label = "在投项目";
                break;
            case AnalysisFilter.STATUS_ALL:
                label = "全部项目";
                break;
            case AnalysisFilter.STATUS_DONE:
                label = "已完项目";
                break;
            default:
                break;
        }
        return label;
    }

    /**
     * isAllStatus and isAllTime return false for empty input instead of comparing it.
     */
    public static boolean isAllStatus(String status) {
        if (StringUtil.isEmpty2(status)) {
            return false;
        }
        return AnalysisFilter.STATUS_ALL.equals(status);
    }
    public static boolean isAllTime(String timeType) {
        if (StringUtil.isEmpty2(timeType)) {
            return false;
        }
        return AnalysisFilter.TIME_ALL.equals(timeType);
    }

    public static String statusFromLabel(String status) {
        // Empty or unrecognised labels fall back to STATUS_CURRENT, the status a new
        // AnalysisFilter starts with.
        String label = AnalysisFilter.STATUS_CURRENT;
        if (StringUtil.isEmpty2(status)) {
            return label;
        }
        switch (status) {
            case "在投项目":
                label = AnalysisFilter.STATUS_CURRENT;
                break;
            case "全部项目":
                label = AnalysisFilter.STATUS_ALL;
                break;
            case "已完项目":
                label = AnalysisFilter.STATUS_DONE;
                break;
            default:
                break;
        }
        return label;
    }

    public static String typeLabel(String type) {
        // Unknown types match no case and give an empty title.
        String label = "";
        if (StringUtil.isEmpty2(type)) {
            return label;
        }
        switch (type) {
            case AnalysisFilter.FILTER_TYPE_INCOME_MONTHLY:
                label = "月度收益";
                break;
            case AnalysisFilter.FILTER_TYPE_INCOME_PLATFORM:
                label = "平台收益";
                break;
            case AnalysisFilter.FILTER_TYPE_INVEST_ANNUALYIELD:
                label = "年化利率";
                break;
            case AnalysisFilter.FILTER_TYPE_INVEST_CYCLE:
                label = "投资期限";
                break;
            case AnalysisFilter.FILTER_TYPE_INVEST_PAYMENT:
                label = "还款方式";
                break;
            case AnalysisFilter.FILTER_TYPE_INVEST_PLATFORM:
                label = "平台分布";
                break;
        }
        return label;

    }

    /**
     * Each bucket excludes its upper bound: 7.99 falls in the lowest bucket, exactly 8 goes into
     * the 8 to 12 bucket, and 20 or more goes into the top bucket.
     */
    public static String annualYieldLabel(double annualyield) {
        String label = "";
        if (annualyield < 8) {
            label = "8%以下";
        } else if (annualyield < 12) {
            label = "8%-12%";
        } else if (annualyield < 16) {
            label = "12%-16%";
        } else if (annualyield < 20) {
            label = "16%－20%";
        } else {
            label = "20%以上";
        }
        return label;
    }

    /**
     * Converts the term to whole months first: years times 12, days divided by 30 with truncation,
     * any other unit taken as months. For example 45 days gives 1 and lands in the 1 to 3 month
     * bucket, 29 days gives 0 and lands below one month, and 2 years gives 24 and lands in the
     * over-one-year bucket.
     */
    public static String cycleLabel(int cycle,String cycleUnitId) {
        String label = "";
        if ("y".equals(cycleUnitId)) {
            cycle *= 12;
        } else if("d".equals(cycleUnitId)){
            cycle /= 30;
        }
        if (cycle < 1) {
            label = "少于1个月";
        } else if (cycle < 3) {
            label = "1-3个月";
        } else if (cycle < 6) {
            label = "3-6个月";
        } else if (cycle < 9) {
            label = "6-9个月";
        } else if (cycle < 12) {
            label = "9-12个月";
        } else {
            label = "1年以上";
        }
        return label;
    }
}
