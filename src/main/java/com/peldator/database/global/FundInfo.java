/*
 * Serializable record of one fund: its numeric code, name and type, its latest value and the date
 * of that value, a fee, two spellings used for search, and the last update time. Every field
 * except codeStr goes through the nine-argument constructor or the setters. codeStr is transient,
 * so serialization skips it, and it stays null until setCodeStr is called.
 */
package com.peldator.database.global;

import java.io.Serializable;

/**
 * 基金信息
 */
public class FundInfo implements Serializable {

	/** 基金代码 */
	private long code;

	/** 基金名称 */
	private String name;

	/** 基金类型 */
	private String type;

	/** 净值 */
	private long value;

	/** 净值日期 */
	private long lastDate;

	/** 费率 */
	private int fee;

	/** 简拼 */
	private String jianpin;

	/** 全拼 */
	private String pinyin;

	/** 最后更新时间 */
	private long lastUpdate;

	/** 补零后的六位代码，不入库 */
	private transient String codeStr;

	public FundInfo() {
	}

	public FundInfo(long code, String name, String type, long value, long lastDate, int fee,
			String jianpin, String pinyin, long lastUpdate) {
		this.code = code;
		this.name = name;
		this.type = type;
		this.value = value;
		this.lastDate = lastDate;
		this.fee = fee;
		this.jianpin = jianpin;
		this.pinyin = pinyin;
		this.lastUpdate = lastUpdate;
	}

	/**
	 * The code is held as a long, so leading zeros are lost. Its padded text form is kept
	 * separately in codeStr and is not derived from this value here.
	 */
	public long getCode() {
		return code;
	}

	public void setCode(long code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The value and fee are stored as integers; whatever scale they use is applied outside this
	 * class.
	 */
	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public long getLastDate() {
		return lastDate;
	}

	public void setLastDate(long lastDate) {
		this.lastDate = lastDate;
	}

	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public String getJianpin() {
		return jianpin;
	}

	public void setJianpin(String jianpin) {
		this.jianpin = jianpin;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getCodeStr() {
		return codeStr;
	}

	public void setCodeStr(String codeStr) {
		this.codeStr = codeStr;
	}
}
