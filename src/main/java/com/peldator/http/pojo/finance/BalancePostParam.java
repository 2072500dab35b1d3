/*
 * Request body for posting a balance event. It is a plain bean with one getter and setter per
 * field, carrying the amounts, event type and time, the linked account UUID, the platform and a
 * remark.
 */
package com.peldator.http.pojo.finance;

public class BalancePostParam {

    /**
	 * assetDelta : 实际要添加的金额(如果是删除或者事件已经具备资产变化值的情况 此值忽略)
	 * bookUuid : 关联的账户UUID(如果没有 可以忽略)
	 * eventArg : 事件的附加值
	 * eventTime : 事件发生时间
	 * eventType : 事件类型(1存入 2取出 3利润)
	 * assetValue : 本次资产变化量
	 * platform : 所有资产所在的平台
	 */

    private double assetDelta;
    private String bookUuid;
    private String eventArg;
    private long eventTime;
    private int eventType;
    /**
     * Kept apart from assetDelta, because the note above allows the receiver to ignore assetDelta
     * for some events.
     */
    private double assetValue;
    private String platform;
    /**
     * Remark is not covered by the field notes above; it is free text that is stored as given.
     */
    private String remark;


	/**
	 * None of the accessors check their input, so null strings and any event type number are
	 * accepted.
	 */
	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public double getAssetValue() {
		return assetValue;
	}

	public void setAssetValue(double assetValue) {
		this.assetValue = assetValue;
	}

	public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getEventArg() {
        return eventArg;
    }

    public void setEventArg(String eventArg) {
        this.eventArg = eventArg;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public double getAssetDelta() {
        return assetDelta;
    }

    public void setAssetDelta(double assetDelta) {
        this.assetDelta = assetDelta;
    }

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBookUuid() {
        return bookUuid;
    }

    public void setBookUuid(String bookUuid) {
        this.bookUuid = bookUuid;
    }
}
