/*
 * Compares investment records by value date, principal or expected revenue, in either direction.
 * The direction is chosen by the sort type given to the constructor. compareRecords calls one
 * ascending helper and negates its result for the descending types.
 */
package com.peldator.util;

import com.peldator.database.entity.InVestPrjRecord;

import java.util.Comparator;

public class InvestRecordComparator implements Comparator<InVestPrjRecord> {

    /**
     * 根据日期升序
     */
    public static final int SORT_DATE_ASC = 0;

    /**
     * 根据日期降序
     */
    public static final int SORT_DATE_DESC = 1;

    /**
     * 根据本金升序
     */
    public static final int SORT_PRINCIPAL_ASC = 2;

    /**
     * 根据本金降序
     */
    public static final int SORT_PRINCIPAL_DESC = 3;

    /**
     * 根据收益升序
     */
    public static final int SORT_REVENUE_ASC = 4;

    /**
     * 根据收益降序
     */
    public static final int SORT_REVENUE_DESC = 5;

    /**
     * Any int is accepted. Values outside 0–5 match no case in compareRecords.
     */
    private int sortType = SORT_DATE_ASC;

    public InvestRecordComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public int compare(InVestPrjRecord lhs, InVestPrjRecord rhs) {
        return compareRecords(lhs, rhs);
    }

    public int compareRecords(InVestPrjRecord lhs, InVestPrjRecord rhs) {
        // For an unknown sortType the result stays 0 for every pair, so a stable sort leaves the
        // list in its original order.
        int result = 0;
        switch (sortType) {
            case SORT_DATE_ASC:
                result = compareDate(lhs, rhs);
                break;
            case SORT_DATE_DESC:
                // The helpers return only -1, 0 or 1, so negating them cannot overflow. For
                // example, under SORT_PRINCIPAL_DESC, principals 500 and 1000 give -1, negated to
                // 1, which places 1000 first.
                result = -compareDate(lhs, rhs);
                break;
            case SORT_PRINCIPAL_ASC:
                result = comparePrincipal(lhs, rhs);
                break;
            case SORT_PRINCIPAL_DESC:
                result = -comparePrincipal(lhs, rhs);
                break;
            case SORT_REVENUE_ASC:
                result = compareRevenue(lhs, rhs);
                break;
            case SORT_REVENUE_DESC:
                result = -compareRevenue(lhs, rhs);
                break;
        }
        return result;
    }

    /**
     * Uses > and < rather than subtraction. Equal values return 0.
     */
    private int compareRevenue(InVestPrjRecord lhs, InVestPrjRecord rhs) {
        if (lhs.getExpectedrevenue() > rhs.getExpectedrevenue()) {
            return 1;
        } else if (lhs.getExpectedrevenue() < rhs.getExpectedrevenue()) {
            return -1;
        } else {
            return 0;
        }
    }

    private int comparePrincipal(InVestPrjRecord lhs, InVestPrjRecord rhs) {
        if (lhs.getPrincipal() > rhs.getPrincipal()) {
            return 1;
        } else if (lhs.getPrincipal() < rhs.getPrincipal()) {
            return -1;
        } else {
            return 0;
        }
    }

    private int compareDate(InVestPrjRecord lhs, InVestPrjRecord rhs) {
        if (lhs.getValuedate() > rhs.getValuedate()) {
            return 1;
        } else if (lhs.getValuedate() < rhs.getValuedate()) {
            return -1;
        } else {
            return 0;
        }
    }
}
