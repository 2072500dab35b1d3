/*
 * Models a reusable investment-record template: a mutable bean of platform, principal, yield,
 * term, repayment and reward fields, with getters and setters. getTemp4Record copies most fields
 * from an InVestPrjRecord into a new template, gives it a fresh random guid, and builds pname from
 * the platform name, the yield as a percentage and the term. It picks a month or a day suffix from
 * cycletype. The constructors only assign fields and run no checks.
 */
package com.peldator.database.entity;

import com.peldator.util.NumberFormatUtil;

import java.util.UUID;

/**
 * 投资明细的模型表
 */
public class P2PRecordTemplate {
	/**
	 * getTemp4Record sets this to a new random UUID string, so each template it builds gets its
	 * own id whatever the source record holds.
	 */
	private String guid;// 投资指导ID
	private String pname;// 项目名称 :平台名称_预期收益百分比_期限
	private String platformname;// 平台名称
	private String iconurl;// 平台图标
	private double principal;// 本金
	private int currentSource;// 会计科目添加时的使用
	private double yield;// 收益
	private String yieldtype;// 收益方式
	/**
	 * Its unit follows cycletype: only "m" is read as months when pname is built; any other value,
	 * null included, is read as days.
	 */
	private int cycle;// 周期
	private String cycletype;// 周期
	private String pm;// 还款方式
	private String pmt;// 还款方式
	private String pmu;// 还款方式
	private double managementFees;// 管理费
	private double rewardCurrent;// 奖赏
	private double rewardDiscount;// 奖赏
	private double expectedrevenue;// 总收益
	private String status;// 状态
	private String opstatus;// 操作状态
	private long createdate;// 创建日期
	private long valuedate;// 起息日期
	private long lastupdatetime;// 最后更新时间
	private String remarks;// 备注
	private String rewardsType;// 奖赏方式
	private double rewards;// 奖赏
	private String projectname;// 项目名称

	/**
	 * Leaves every field at its Java default (null, 0 or 0.0); getTemp4Record starts from this and
	 * fills the fields directly.
	 */
	public P2PRecordTemplate(){
		
	}
	
	/**
	 * Arguments follow the field declaration order, and each is stored as given, pname included,
	 * so nothing is derived here.
	 */
	public P2PRecordTemplate(String guid, String pname, String platformname,String iconurl,
			double principal, int currentSource, double yield,
			String yieldtype, int cycle, String cycletype, String pm,
			String pmt, String pmu, double managementFees,
			double rewardCurrent, double rewardDiscount,
			double expectedrevenue, String status, String opstatus,
			long createdate, long valuedate, long lastupdatetime,
			String remarks, String rewardsType, double rewards,
			String projectname) {
		super();
		this.guid = guid;
		this.pname = pname;
		this.platformname = platformname;
		this.iconurl=iconurl;
		this.principal = principal;
		this.currentSource = currentSource;
		this.yield = yield;
		this.yieldtype = yieldtype;
		this.cycle = cycle;
		this.cycletype = cycletype;
		this.pm = pm;
		this.pmt = pmt;
		this.pmu = pmu;
		this.managementFees = managementFees;
		this.rewardCurrent = rewardCurrent;
		this.rewardDiscount = rewardDiscount;
		this.expectedrevenue = expectedrevenue;
		this.status = status;
		this.opstatus = opstatus;
		this.createdate = createdate;
		this.valuedate = valuedate;
		this.lastupdatetime = lastupdatetime;
		this.remarks = remarks;
		this.rewardsType = rewardsType;
		this.rewards = rewards;
		this.projectname = projectname;
	}
	
	/**
	 * Sets only guid; every other field keeps its default.
	 */
	public P2PRecordTemplate(String guid){
		super();
		this.guid = guid;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPlatformname() {
		return platformname;
	}

	public void setPlatformname(String platformname) {
		this.platformname = platformname;
	}

	public String getIconurl() {
		return iconurl;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public double getPrincipal() {
		return principal;
	}

	public void setPrincipal(double principal) {
		this.principal = principal;
	}

	public int getCurrentSource() {
		return currentSource;
	}

	public void setCurrentSource(int currentSource) {
		this.currentSource = currentSource;
	}

	public double getYield() {
		return yield;
	}

	public void setYield(double yield) {
		this.yield = yield;
	}

	public String getYieldtype() {
		return yieldtype;
	}

	public void setYieldtype(String yieldtype) {
		this.yieldtype = yieldtype;
	}

	public int getCycle() {
		return cycle;
	}

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	public String getCycletype() {
		return cycletype;
	}

	public void setCycletype(String cycletype) {
		this.cycletype = cycletype;
	}

	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getPmt() {
		return pmt;
	}

	public void setPmt(String pmt) {
		this.pmt = pmt;
	}

	public String getPmu() {
		return pmu;
	}

	public void setPmu(String pmu) {
		this.pmu = pmu;
	}

	public double getManagementFees() {
		return managementFees;
	}

	public void setManagementFees(double managementFees) {
		this.managementFees = managementFees;
	}

	public double getRewardCurrent() {
		return rewardCurrent;
	}

	public void setRewardCurrent(double rewardCurrent) {
		this.rewardCurrent = rewardCurrent;
	}

	public double getRewardDiscount() {
		return rewardDiscount;
	}

	public void setRewardDiscount(double rewardDiscount) {
		this.rewardDiscount = rewardDiscount;
	}

	public double getExpectedrevenue() {
		return expectedrevenue;
	}

	public void setExpectedrevenue(double expectedrevenue) {
		this.expectedrevenue = expectedrevenue;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOpstatus() {
		return opstatus;
	}

	public void setOpstatus(String opstatus) {
		this.opstatus = opstatus;
	}

	public long getCreatedate() {
		return createdate;
	}

	public void setCreatedate(long createdate) {
		this.createdate = createdate;
	}

	public long getValuedate() {
		return valuedate;
	}

	public void setValuedate(long valuedate) {
		this.valuedate = valuedate;
	}

	public long getLastupdatetime() {
		return lastupdatetime;
	}

	/**
	 * Takes a boxed Long and unboxes it into the primitive field, so passing null throws
	 * NullPointerException.
	 */
	public void setLastupdatetime(Long lastUpdateTime) {
		this.lastupdatetime = lastUpdateTime;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getRewardsType() {
		return rewardsType;
	}

	public void setRewardsType(String rewardsType) {
		this.rewardsType = rewardsType;
	}

	public double getRewards() {
		return rewards;
	}

	public void setRewards(double rewards) {
		this.rewards = rewards;
	}

	public String getProjectname() {
		return projectname;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	
	/**
	 * Builds a new template from a record: it copies the shared fields, assigns a random guid and
	 * composes pname. status, opstatus and expectedrevenue are not copied and stay null, null and
	 * 0.0. The record must be non-null, since its getters are called directly.
	 */
	public static P2PRecordTemplate getTemp4Record(InVestPrjRecord record){
		P2PRecordTemplate temp=new P2PRecordTemplate();
		temp.guid=UUID.randomUUID().toString();
		temp.platformname=record.getPlatformname();
		temp.projectname=record.getProjectname();
		temp.principal=record.getPrincipal();
		temp.yield = record.getYield();
		temp.yieldtype = record.getYieldtype();
		temp.cycle = record.getCycle();
		temp.cycletype = record.getCycletype();
		temp.pm = record.getPm();
		temp.pmt = record.getPmt();
		temp.pmu = record.getPmu();
		
		
		// This runs after platformname, yield, cycle and cycletype are copied, because pname is
		// built from temp's own fields. Comparing with "m".equals keeps a null cycletype from
		// throwing; it then takes the day branch. Example: platform "X", yield 0.08, cycle 3 and
		// cycletype "m" give "X_", then the formatted yield of about 8, then "%_3个月". Cycletype
		// "d" would end in "%_3天" instead. A null platform name appears as the text null.
		if("m".equals(temp.cycletype)){
			temp.setPname(temp.getPlatformname()
					+ "_"
					+ NumberFormatUtil.formatTwoDecimalsTrimmed(temp.yield * 100)
					+ "%_" + temp.cycle + "个月");
		} else{
			temp.setPname(temp.getPlatformname()
					+ "_"
					+ NumberFormatUtil.formatTwoDecimalsTrimmed(temp.yield * 100)
					+ "%_" + temp.cycle + "天");
		}
		// The copies that follow do not depend on pname or on each other, so their order does not
		// matter.
		temp.valuedate = record.getValuedate();
		temp.rewards = record.getRewards();
		temp.managementFees = record.getManagementFees();
		temp.iconurl = record.getIconurl();
		temp.createdate = record.getCreatedate();
		temp.lastupdatetime = record.getLastupdatetime();
		temp.remarks = record.getRemarks();
		temp.rewardsType = record.getRewardsType();
		temp.currentSource = record.getCurrentSource();
		temp.rewardCurrent = record.getRewardCurrent();
		temp.rewardDiscount = record.getRewardDiscount();
		return temp;
	}
	
}
