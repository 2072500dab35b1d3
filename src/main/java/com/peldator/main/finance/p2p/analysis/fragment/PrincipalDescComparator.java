/*
 * Orders platform summaries by summed amount, largest first, so group positions follow descending
 * totals.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import com.peldator.database.entity.InVestPlatfromSummary;

import java.util.Comparator;

class PrincipalDescComparator implements Comparator {
    final PlatformGroupAdapter adapter;

    PrincipalDescComparator(PlatformGroupAdapter adapter) {
        this.adapter = adapter;
    }

    public int comparePrincipal(InVestPlatfromSummary o1, InVestPlatfromSummary o2) {
        double l1 = o1.totalprincal;
        double l2 = o2.totalprincal;
        // For example, totals of 600 and 400 return -1, putting 600 first; equal totals return 0.
        return l1 > l2 ? -1 : (l1 == l2) ? 0 : 1;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePrincipal((InVestPlatfromSummary) lhs, (InVestPlatfromSummary) rhs);
    }
}
