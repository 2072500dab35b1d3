/*
 * One repayment stage of an investment: a serializable bean of book and guid links, stage index,
 * principal, interest, status and dates, with plain getters and setters. Stages sort by
 * repayment_date alone through compareTo, so a sorted list runs from the earliest to the latest
 * repayment date.
 */
package com.peldator.database.entity;

import java.io.Serializable;

/**
 * 分期实体投标分期
 */
public class InVestPrjStage implements Serializable, Comparable<InVestPrjStage> {

	private String id;
	private String book_id;
	private String guid;
	private int stage_index;
	private double principal;
	private double interest;
	/**
	 * The only sort key read by compareTo; two stages with the same value compare as equal even
	 * when every other field differs.
	 */
	private long repayment_date;
	private String status;
	private long create_date;
	private double shouldprincipal;

	public InVestPrjStage() {
		super();
	}

	/**
	 * Sets only id; repayment_date stays 0, so such a stage sorts before any stage with a positive
	 * date.
	 */
	public InVestPrjStage(String id) {
		super();
		this.id = id;
	}

	/**
	 * Stores every argument as given; no check or total ties principal, interest and
	 * shouldprincipal together.
	 */
	public InVestPrjStage(String id, String book_id, String guid,
			int stage_index, double principal, double interest,
			long repayment_date, String status, long create_date,
			double shouldprincipal) {
		super();
		this.id = id;
		this.book_id = book_id;
		this.guid = guid;
		this.stage_index = stage_index;
		this.principal = principal;
		this.interest = interest;
		this.repayment_date = repayment_date;
		this.status = status;
		this.create_date = create_date;
		this.shouldprincipal = shouldprincipal;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBook_id() {
		return book_id;
	}

	public void setBook_id(String book_id) {
		this.book_id = book_id;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public int getStage_index() {
		return stage_index;
	}

	public void setStage_index(int stage_index) {
		this.stage_index = stage_index;
	}

	public double getPrincipal() {
		return principal;
	}

	public void setPrincipal(double principal) {
		this.principal = principal;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public long getRepayment_date() {
		return repayment_date;
	}

	public void setRepayment_date(long repayment_date) {
		this.repayment_date = repayment_date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getCreate_date() {
		return create_date;
	}

	public void setCreate_date(long create_date) {
		this.create_date = create_date;
	}

	public double getShouldprincipal() {
		return shouldprincipal;
	}

	public void setShouldprincipal(double shouldprincipal) {
		this.shouldprincipal = shouldprincipal;
	}

	@Override
	public String toString() {
		return "InVestPrjStage [id=" + id + ", book_id=" + book_id + ", guid="
				+ guid + ", stage_index=" + stage_index + ", principal="
				+ principal + ", interest=" + interest + ", repayment_date="
				+ repayment_date + ", status=" + status + ", create_date="
				+ create_date + ", shouldprincipal=" + shouldprincipal + "]";
	}

	@Override
	public int compareTo(InVestPrjStage another) {
		// Explicit comparisons, rather than subtracting the longs and casting to int, keep a large
		// gap between dates from overflowing into the wrong sign. Example: dates 100 and 200 give
		// -1, so the 100 stage sorts first; equal dates give 0.
		if (this.repayment_date > another.repayment_date)
			return 1;
		else if (this.repayment_date < another.repayment_date)
			return -1;
		else
			return 0;
	}

}
