/*
 * Orders PlatformRecord month buckets by time, newest first. compareMonths returns -1 when the
 * first record is later, 1 when it is earlier and 0 when the times are equal, so sorting puts
 * recent months at the front.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import com.peldator.main.finance.p2p.analysis.PlatformRecord;

import java.util.Comparator;

class MonthComparator implements Comparator {
    final MonthlyIncomeAdapter adapter;

    MonthComparator(MonthlyIncomeAdapter monthlyincomeadapter) {
        adapter = monthlyincomeadapter;
    }

    @Override // java.util.Comparator
    public int compare(Object o1, Object o2) {
        return compareMonths((PlatformRecord) o1, (PlatformRecord) o2);
    }

    public int compareMonths(PlatformRecord platformrecord, PlatformRecord platformrecord1) {
        if (platformrecord.time >= platformrecord1.time) {
            return platformrecord.time <= platformrecord1.time ? 0 : -1;
        }
        return 1;
    }
}
