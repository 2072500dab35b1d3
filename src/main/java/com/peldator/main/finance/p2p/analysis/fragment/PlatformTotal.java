/*
 * Holds one platform's summed amount and its fraction of the total.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

public class PlatformTotal {
    public String platformName;
    public double principal;
    public float percent;
}
