/*
 * Holds one bank's totals, namely principal, income, yesterday's gains and number of records,
 * together with its name, logo URL and id.
 */
package com.peldator.main.finance.bank;

import java.io.Serializable;

/**
 * 按银行汇总的投资记录：本金、收益、昨日收益与记录数
 */
public class BankCollectBean implements Serializable {

    public String bankName;
    public String logoUrl;
    public int bankId;
    public double principal;
    public double income;
    public double yesterdayGains;
    public int recordCount;
    public long createTime;
    public boolean done;
    /**
     * Starts true for every new bean.
     */
    public boolean allCurrent = true;

    public BankCollectBean(String bankName, String logoUrl, int bankId) {
        this.bankName = bankName;
        this.logoUrl = logoUrl;
        this.bankId = bankId;
    }

    /**
     * Anything that displays the bean through toString shows just the bank name.
     */
    @Override
    public String toString() {
        return bankName;
    }
}
