/*
 * Holds one platform's figures for an analysis row, and orders records by timestamp so that
 * sorting a list puts the earliest time first.
 */
package com.peldator.main.finance.p2p.analysis;

public class PlatformRecord implements Comparable {

    public String name;

    public double amount;

    public double rate;

    public double profit;

    /**
     * Starts at -1; nothing in this class assigns it.
     */
    public int position = -1;

    public long time;

    public String label;

    public double principal, interest, reward;

    public int index;

    @Override
    public int compareTo(Object another) {
        PlatformRecord other = (PlatformRecord) another;
        return this.compareByTime(other);
    }

    /**
     * Compares the values rather than subtracting them, so large long differences cannot overflow
     * into a wrong int sign; equal times give 0.
     */
    public int compareByTime(PlatformRecord other) {
        if (this.time > other.time) {
            return 1;
        } else if (this.time < other.time) {
            return -1;
        } else {
            return 0;
        }
    }

}
