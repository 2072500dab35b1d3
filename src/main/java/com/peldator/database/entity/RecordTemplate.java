/*
 * Holds an investment template derived from a recorded investment. It covers platform and project,
 * principal, yield and its unit, cycle and its unit, settlement fields, dates, fees and reward
 * settings. getTemp4Record is the way in from an InVestPrjRecord: it copies the record's fields,
 * assigns a fresh random id that it reuses as guid, and takes the user id from AccountManager. It
 * also builds the display name pname from the platform name, yield and cycle instead of copying
 * one. Everything else is getters, setters and a toString.
 */
package com.peldator.database.entity;

import com.peldator.account.AccountManager;
import com.peldator.util.NumberFormatUtil;

import java.io.Serializable;
import java.util.UUID;

/***
 *  投资模板 RecordTemplate
 ***/

public class RecordTemplate implements Serializable{

	private String id;
	/**
	 * getTemp4Record sets this to the same string as id, so templates made there always have guid
	 * equal to id.
	 */
	private String guid; //产品id
	private String user_id; //用户id
	private String platformname; //平台名称
	private String projectname; //项目名称
	private Double principal; //本金
	/**
	 * getTemp4Record multiplies this by 100 for the percentage shown in pname. For example, 0.12
	 * becomes roughly 12 before NumberFormatUtil formats it.
	 */
	private Double yield; //收益率
	private String yieldtype; //"p"-百分比 "y"-元
	private Integer cycle; //投资周期
	/**
	 * Only "m" is tested when pname is built. Every other value, null included, is labelled in
	 * days.
	 */
	private String cycletype; //"m"-月	"d"-天
	private String pm; //结算方式
	private String pmt; 
	private String pmu;
	/**
	 * Display label that getTemp4Record always overwrites with a derived string rather than taking
	 * any name from the record.
	 */
	private String pname;  

	private Long valuedate; //起息日期
    private Double rewards; //奖励
    private Double managementFees; //管理费
	private String iconurl; 
	private Long createdate; //记录时间
	/**
	 * A primitive, so it reads 0 rather than null until it is set, unlike the boxed createdate.
	 */
	private long lastupdatetime;//最后更新时间
	private String remarks; //备注
	private String rewardsType; //奖励类型
	/*优惠货币类型 0表示元， 1表示体验金*/
	private int currentSource;
	/*优惠货币的使用优惠率，大于1， 主要针对体验金*/
	private double rewardCurrent;
	/*优惠券的优惠率，小于1 大于0，主要针对优惠券*/
	private double rewardDiscount;

	public RecordTemplate()
    {
    	super();
	}
	
    public RecordTemplate(String id) {
    	super();
    	this.id = id;
    }
	
	/**
	 * Takes all 25 fields positionally and stores the mangementFees argument into managementFees.
	 * Several neighbouring parameters share a type, such as the String run pm, pmt, pmu, pname. A
	 * swapped argument there still compiles, so the call order must match exactly.
	 */
	public RecordTemplate(String id, String guid, String user_id,
			String platformname, String projectname, Double principal,
			Double yield, String yieldtype, Integer cycle, String cycletype,
			String pm, String pmt, String pmu, String pname, Long valuedate,
			Double rewards, Double mangementFees, String iconurl,
			Long createdate,long lastupdatetime,String remarks,String rewardsType, int currentSource, double rewardCurrent, double rewardDiscount) {
		super();
		this.id = id;
		this.guid = guid;
		this.user_id = user_id;
		this.platformname = platformname;
		this.projectname = projectname;
		this.principal = principal;
		this.yield = yield;
		this.yieldtype = yieldtype;
		this.cycle = cycle;
		this.cycletype = cycletype;
		this.pm = pm;
		this.pmt = pmt;
		this.pmu = pmu;
		this.pname = pname;
		this.valuedate = valuedate;
		this.rewards = rewards;
		this.managementFees = mangementFees;
		this.iconurl = iconurl;
		this.createdate = createdate;
		this.lastupdatetime  = lastupdatetime;
		this.remarks = remarks;
		this.rewardsType = rewardsType;
		this.currentSource = currentSource;
		this.rewardCurrent = rewardCurrent;
		this.rewardDiscount = rewardDiscount;
	}
    
	/**
	 * Builds a new template from record and only reads from record. Each call draws a new random
	 * UUID, so two calls on the same record give two templates with different ids.
	 */
	public static RecordTemplate getTemp4Record(InVestPrjRecord record) {
		RecordTemplate recordTemplate = new RecordTemplate();
		recordTemplate.id = UUID.randomUUID().toString();
		recordTemplate.guid = recordTemplate.id;
		// The owner is whoever AccountManager reports at call time, not a user id taken from the
		// record.
		recordTemplate.user_id = AccountManager.getCurrentUid();
		recordTemplate.platformname = record.getPlatformname();
		recordTemplate.projectname = record.getProjectname();
		recordTemplate.principal = record.getPrincipal();
		recordTemplate.yield = record.getYield();
		recordTemplate.yieldtype = record.getYieldtype();
		recordTemplate.cycle = record.getCycle();
		recordTemplate.cycletype = record.getCycletype();
		recordTemplate.pm = record.getPm();
		recordTemplate.pmt = record.getPmt();
		recordTemplate.pmu = record.getPmu();
		// Chooses the unit suffix: "m" gives 个月 and anything else gives 天. For example,
		// platformname P, yield 0.12, cycle 6 and cycletype "m" give "P_", then the formatted 12,
		// then "%_6个月". yield is unboxed for the multiplication, so a null yield throws
		// NullPointerException here. A null cycle is printed as "null".
		if("m".equals(recordTemplate.cycletype)) {
			recordTemplate.setPname(recordTemplate.getPlatformname() + "_" + NumberFormatUtil.formatTwoDecimalsTrimmed(recordTemplate.yield * 100.0) + "%_" + recordTemplate.cycle + "个月");
		} else {
			recordTemplate.setPname(recordTemplate.getPlatformname() + "_" + NumberFormatUtil.formatTwoDecimalsTrimmed(recordTemplate.yield * 100.0) + "%_" + recordTemplate.cycle + "天");
		}
		
		// The remaining fields are copied straight across with no conversion, so nullable boxed
		// values stay null.
		recordTemplate.valuedate = record.getValuedate();
		recordTemplate.rewards = record.getRewards();
		recordTemplate.managementFees = record.getManagementFees();
		recordTemplate.iconurl = record.getIconurl();
		recordTemplate.createdate = record.getCreatedate();
		recordTemplate.lastupdatetime = record.getLastupdatetime();
		recordTemplate.remarks = record.getRemarks();
		recordTemplate.rewardsType = record.getRewardsType();
		recordTemplate.currentSource = record.getCurrentSource();
		recordTemplate.rewardCurrent = record.getRewardCurrent();
		recordTemplate.rewardDiscount = record.getRewardDiscount();
		
		return recordTemplate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getPlatformname() {
		return platformname;
	}

	public void setPlatformname(String platformname) {
		this.platformname = platformname;
	}

	public String getProjectname() {
		return projectname;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}

	public Double getPrincipal() {
		return principal;
	}

	public void setPrincipal(Double principal) {
		this.principal = principal;
	}

	public Double getYield() {
		return yield;
	}

	public void setYield(Double yield) {
		this.yield = yield;
	}

	public String getYieldtype() {
		return yieldtype;
	}

	public void setYieldtype(String yieldtype) {
		this.yieldtype = yieldtype;
	}

	public Integer getCycle() {
		return cycle;
	}

	public void setCycle(Integer cycle) {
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

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public Long getValuedate() {
		return valuedate;
	}

	public void setValuedate(Long valuedate) {
		this.valuedate = valuedate;
	}

	public Double getRewards() {
		return rewards;
	}

	public void setRewards(Double rewards) {
		this.rewards = rewards;
	}

	public Double getManagementFees() {
		return managementFees;
	}

	public void setManagementFees(Double managementFees) {
		this.managementFees = managementFees;
	}

	public String getIconurl() {
		return iconurl;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public Long getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Long createdate) {
		this.createdate = createdate;
	}

	public long getLastupdatetime() {
		return lastupdatetime;
	}

	public void setLastupdatetime(long lastupdatetime) {
		this.lastupdatetime = lastupdatetime;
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

	public int getCurrentSource() {
		return currentSource;
	}

	public void setCurrentSource(int currentSource) {
		this.currentSource = currentSource;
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

	@Override
	public String toString() {
		// Lists the identity, amount, cycle, settlement, date, fee, remarks and reward-type
		// fields. currentSource, rewardCurrent and rewardDiscount do not appear in the output.
		return "RecordTemplate{" +
				"id='" + id + '\'' +
				", guid='" + guid + '\'' +
				", user_id='" + user_id + '\'' +
				", platformname='" + platformname + '\'' +
				", projectname='" + projectname + '\'' +
				", principal=" + principal +
				", yield=" + yield +
				", yieldtype='" + yieldtype + '\'' +
				", cycle=" + cycle +
				", cycletype='" + cycletype + '\'' +
				", pm='" + pm + '\'' +
				", pmt='" + pmt + '\'' +
				", pmu='" + pmu + '\'' +
				", pname='" + pname + '\'' +
				", valuedate=" + valuedate +
				", rewards=" + rewards +
				", rewardsType='" + rewardsType + '\'' +
				", managementFees=" + managementFees +
				", iconurl='" + iconurl + '\'' +
				", createdate=" + createdate +
				", lastupdatetime=" + lastupdatetime +
				", remarks='" + remarks + '\'' +
				'}';
	}
}
