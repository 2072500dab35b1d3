/*
 * One balance event row: id, type code, description, time, asset change, remark and extra
 * argument.
 */
package com.peldator.http.pojo.finance;

public class BalanceEvent {

    public long id;
    public int eventType;
    public String eventDesc;
    public long eventTime;
    public double assetDelta;
    public String remark;
    public String eventArg;
}
