/*
 * Serializable project record that stores its yield and cycle kinds as short type codes, which the
 * constants name. It defines two orderings. Its natural order sorts by valuedate in ascending
 * order. Its Comparator side orders by name.
 */
package com.peldator.http.pojo.platform;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 标（项目）
 */
public class Project implements Serializable, Comparable<Project>, Comparator<Project> {
	public static final String DAY_YEID_TYPE = "d";
	public static final String MONTH_YEID_TYPE = "m";
	public static final String YEAR_YEID_TYPE = "y";
	public static final String YEAR_YEID_360_TYPE = "y360";

	public static final String DAY_CYCLE_TYPE = "d";
	public static final String MONTH_CYCLE_TYPE = "m";
	public static final String YEAR_CYCLE_TYPE = "y";

	public String id;
	/** 项目名 */
	public String name;
	/** 所属平台 */
	public String platformid;
	/** 项目总额（万） */
	public double totalinvesments;
	/** 预期年化 */
	public double yield;
	/** 年化类型 d/m/y/y360 日/月/年/自然年 */
	public String yieldtype;
	/** 投资期限 */
	public int cycle;
	/** 期限类型 d/m/y 日/月/年 */
	public String cycletype;
	/** 起投金额 （元） */
	public double startamount;
	/** 安全标识 */
	public String guarantees;
	/** 还款方法 */
	public String paymentmethod;
	/** 值期日 */
	public long valuedate;
	/** 值期日规则 */
	public String valuedaterule;
	/** 链接 */
	public String url;
	/** 在线状态 */
	public String status;
	/** 创建时间 */
	public long createdate;

	@Override
	public String toString() {
		// createdate is not included in this text.
		return "Project [id=" + id + ", name=" + name + ", platformid=" + platformid + ", totalinvesments=" + totalinvesments + ", yield=" + yield
				+ ", yeildtype=" + yieldtype + ", cycle=" + cycle + ", cycletype=" + cycletype + ", startamount=" + startamount + ", guarantees="
				+ guarantees + ", paymentmethod=" + paymentmethod + ", valuedate=" + valuedate + ", valuedaterule=" + valuedaterule + ", url=" + url
				+ ", status=" + status + "]";
	}

	@Override
	public int compareTo(Project another) {
		// Compares the longs directly instead of casting their difference to int, which could
		// overflow and flip the sign. For example, valuedate 5 against 9 gives -1 and equal values
		// give 0.
		return valuedate < another.valuedate ? -1 : (valuedate == another.valuedate ? 0 : 1);
	}

	@Override
	public int compare(Project lhs, Project rhs) {
		// Uses only lhs and rhs, so any instance can serve as the Comparator. The order is
		// case-sensitive String order, and a null lhs.name throws NullPointerException.
		return lhs.name.compareTo(rhs.name);
	}

}
