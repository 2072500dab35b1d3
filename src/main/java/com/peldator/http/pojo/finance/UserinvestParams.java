/*
 * Collects the fields of one user investment record and flattens them into a string-to-string
 * parameter map keyed by the kEY_ constants. All fields are public, so they can be filled
 * directly, by the Investprj constructor or by testData. getUserinvestMapParams then reads them,
 * so it has to run after the filling step to see the values.
 */
package com.peldator.http.pojo.finance;

import java.util.Map;

public class UserinvestParams {

	/** 平台名 */
	public static final String kEY_PLATFORMNAME = "platformname";
	public String platformname;

	/** 项目名 */
	public static final String kEY_PROJECTNAME = "projectname";
	public String projectname;

	/** 投入本金（例如：3000.00） */
	public static final String kEY_PRINCIPAL = "principal";
	public double principal;

	/** 预期收益(例如：10，表示%10) */
	public static final String kEY_YEILD = "yeild";
	public double yeild;

	/** 收益类型 */
	public static final String kEY_YEILDTYPE = "yeildtype";
	public String yeildtype;

	/** 周期 */
	public static final String kEY_CYCLE = "cycle";
	public int cycle;

	/** 周期类型 */
	public static final String kEY_CYCLETYPE = "cycletype";
	public String cycletype;

	/** 付款方式（hbfx表示还本付息） */
	public static final String kEY_PM = "pm";
	public String pm;

	/** 收款方式(y表示年化，m表示月份) */
	public static final String kEY_PMT = "pmt";
	public String pmt;

	/** 收款时间 */
	public static final String kEY_PMU = "pmu";
	public String pmu;

	/** 值期日 */
	public static final String kEY_VALUEDATE = "valuedate";
	public String valuedate;

	public static final String kEY_STATUS = "status";
	public String status;

	/** 项目图标连接 */
	public static final String kEY_ICONURL = "iconurl";
	public String iconurl;

	/** 项目信息连接 */
	public static final String kEY_PROJECTURL = "projecturl";
	public String projecturl;

	/** 项目id */
	public static final String kEY_PROJECTID = "projectid";
	public String projectid;

	/** 已收 */
	public static final String kEY_REWARDS = "rewards";
	public double rewards;

	/**
	 * Differs from kEY_PROJECTID only in letter case, so both keys can sit in the same map. This
	 * one carries the Investprj guid and the other carries its projectid.
	 */
	public static final String kEY_INVESTPROJECTID = "projectId";
	public String projectId;

	public UserinvestParams() {

	}

	/**
	 * Copies the name, amount, yield and cycle fields from investprj, with yield stored as yeild,
	 * and sets the other fields to fixed literals. A null investprj throws NullPointerException on
	 * the first read.
	 */
	public UserinvestParams(Investprj investprj) {
		projectId = investprj.guid;
		platformname = investprj.platformname;
		projectname = investprj.projectname;
		principal = investprj.principal;
		yeild = investprj.yield;
		yeildtype = investprj.yieldtype;
		cycle = investprj.cycle;
		cycletype = investprj.cycletype;
		pm = "hbfx";
		pmt = "m";
		pmu = "3";
		valuedate = "2015-05-08";
		status = "wait";
		iconurl = "http://invest.example/list/23423-234324.png";
		projecturl = "http://invest.example/list/23423-234324.html";
		projectid = investprj.projectid;
		rewards = 1000.0;
	}

	/**
	 * Sets every field except projectId. After the default constructor projectId stays null, so it
	 * is left out of the map.
	 */
	public void testData() {

		platformname = "pingtai";
		projectname = "testproject";
		principal = 100.0;
		yeild = 5.0;
		yeildtype = "y";
		cycle = 3;
		cycletype = "y";
		pm = "hbfx";
		pmt = "m";
		pmu = "3";
		valuedate = "2015-05-08";
		status = "wait";
		iconurl = "http://invest.example/list/23423-234324.png";
		projecturl = "http://invest.example/list/23423-234324.html";
		projectid = "PRJ201342353454";
		rewards = 900.00;
	}

	/**
	 * Adds to and returns the caller's map, not a copy. Entries under the same keys are replaced
	 * and unrelated entries are kept.
	 */
	public Map<String, String> getUserinvestMapParams(Map<String, String> mapParams) {
		if (this.projectId != null) {
			mapParams.put(kEY_INVESTPROJECTID, this.projectId);
		}
		// Unlike the guarded keys, the remaining string fields are put even when null, so the
		// supplied Map implementation must accept null values, as HashMap does.
		mapParams.put(kEY_PLATFORMNAME, this.platformname);
		mapParams.put(kEY_PROJECTNAME, this.projectname);
		// String.valueOf prints doubles in Java form, so a principal of 3000.00 becomes "3000.0"
		// while cycle 3 becomes "3".
		mapParams.put(kEY_PRINCIPAL, String.valueOf(this.principal));
		mapParams.put(kEY_YEILD, String.valueOf(this.yeild));
		mapParams.put(kEY_YEILDTYPE, this.yeildtype);
		mapParams.put(kEY_CYCLE, String.valueOf(this.cycle));
		mapParams.put(kEY_CYCLETYPE, this.cycletype);
		mapParams.put(kEY_PM, this.pm);
		mapParams.put(kEY_PMT, this.pmt);
		if (pmu != null) {
			mapParams.put(kEY_PMU, this.pmu);
		}
		mapParams.put(kEY_VALUEDATE, this.valuedate);
		if (status != null) {
			mapParams.put(kEY_STATUS, this.status);
		}
		if (iconurl != null) {
			mapParams.put(kEY_ICONURL, this.iconurl);
		}
		if (projecturl != null) {
			mapParams.put(kEY_PROJECTURL, this.projecturl);
		}
		if (projectid != null) {
			mapParams.put(kEY_PROJECTID, this.projectid);
		}
		mapParams.put(kEY_REWARDS, String.valueOf(this.rewards));
		return mapParams;
	}
}
