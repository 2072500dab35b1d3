/*
 * Stores one lending project investment record. It covers identity, platform display data,
 * principal and yield, fees and rewards, status strings, timestamps, stage counters and project
 * links. The private fields move only through the thirty-one-argument constructor or the getters
 * and setters, and each of these stores or returns the value unchanged. Five public fields
 * (lastWaitStageTime, annualyield, waitPrincipal, waitInterest, loadDoneStage) have no constructor
 * parameter or accessor, so code reads and writes them directly. None of the fields is transient,
 * so Java serialization writes the public ones too.
 */
package com.peldator.database.entity;

import java.io.Serializable;

/**
 * 借贷项目投资记录
 */
public class InVestPrjRecord implements Serializable
{
	/**
	 * guid：GUID，唯一
	 */
	private String guid;
	
	/**
	 * bookId：账簿ID
	 */
	private String BookId;
	
	/**
	 * platformname：平台名称
	 */
	private String platformname;
	
	/**
	 * iconurl：平台logo地址
	 */
	private String iconurl;
	
	/**
	 * principal：投资本金
	 */
	private double principal;
	
	/**
	 *  currentSource：项目详情来源
	 */
	private int currentSource;
	
	/**
	 * yield：项目年化收益率
	 */
	private double yield;

	/**
	 * yieldtype：收益类型
	 */
	private String yieldtype;
	
	/**
	 * cycle：投资周期
	 */
	private int cycle;
	
	/**
	 * cycletype：周期类型
	 */
	private String cycletype;
	
	/**
	 * pm：应收本息
	 */
	private String pm;
	
	/**
	 * pmt：待收本息
	 */
	private String pmt;
	
	/**
	 * pmu：未还款本息
	 */
	private String pmu;
	
	/**
	 * managementFees:管理费
	 */
	private double managementFees;
	
	/**
	 * rewardCurrent:红包/现金补贴
	 */
	private double rewardCurrent;
	
	/**
	 * rewardDiscount:加息券
	 */
	private double rewardDiscount;
	
	/**
	 * expectedrevenue：预期收益
	 */
	private double expectedrevenue;
	
	/**
	 * status：投资状态
	 */
	private String status;
	
	/**
	 * opstatus：操作状态
	 */
	private String opstatus;
	
	/**
	 * createdate：创建日期（时间戳）
	 */
	private long createdate;
	
	/**
	 * valuedate：起息日期（时间戳）
	 */
	private long valuedate;
	
	/**
	 * expirationdate：到期日期（时间戳）
	 */
	private long expirationdate;
	
	/**
	 * lastupdatetime：最后更新时间（时间戳）
	 */
	private long lastupdatetime;
	
	/**
	 * 备注
	 */
	private String remarks;


    /**
     * 第一期第一次加入等待期时间
     */
    public long lastWaitStageTime;

    /**
     * 年化
     */
    public double annualyield;

    /**
     * 等待结算本金
     */
    public double waitPrincipal;

    /**
     * 等待结算利息
     */
    public double waitInterest;

    /**
     * 项目加载完毕阶段
     */
    public int loadDoneStage;

	/**
	 * rewardsType:红包（机会）类型
	 */
	private String rewardsType;

	/**
	 * rewards:红包（机会）
	 */
	private double rewards;
	
	/**
	 * totalstages:总期数
	 */
	private int totalstages;

	/**
	 * currentstage:当前阶段
	 */
	private int currentstage;
	
	/**
	 * projectname:项目名称
	 */
	private String projectname;
	
	/**
	 * projectid：项目ID
	 */
	private String projectid;
	
	/**
	 * projecturl:项目详情url
	 */
	private String projecturl;
	
	/**
	 * Leaves every field at its default. The five public fields stay 0 here and in the other
	 * constructors alike.
	 */
	public InVestPrjRecord()
	{
		
	}
	
	/**
	 * Sets only guid, the record's unique key per its field note.
	 */
	public InVestPrjRecord(String guid)
	{
		this.guid = guid;
	}
	
	/**
	 * All thirty-one arguments are positional, and several runs share a type. pm, pmt and pmu are
	 * Strings; managementFees through expectedrevenue are four doubles; createdate through
	 * lastupdatetime are four longs. A swapped pair compiles silently, so match this order
	 * exactly.
	 */
	public InVestPrjRecord(String guid, String bookId, String platformname, String iconurl, double principal, int currentSource, double yield, String yieldtype,
			int cycle, String cycletype, String pm, String pmt, String pmu, double managementFees, double rewardCurrent, double rewardDiscount, double expectedrevenue, String status, String opstatus,
			long createdate, long valuedate, long expirationdate, long lastupdatetime, String remarks, String rewardsType, double rewards, int totalstages, int currentstage, String projectname, String projectid,
			String projecturl)
	{
		this.guid = guid;
		// The parameter bookId is stored in the field spelled BookId. Java names are
		// case-sensitive, so the two never clash.
		this.BookId = bookId;
		this.platformname = platformname;
		this.iconurl = iconurl;
		this.principal = principal;
		// currentSource is a plain int, and no constants for its values are defined in this class.
		this.currentSource = currentSource;
		this.yield = yield;
		this.yieldtype = yieldtype;
		this.cycle = cycle;
		this.cycletype = cycletype;
		// pm, pmt and pmu are kept as Strings exactly as given; nothing here parses them as
		// numbers.
		this.pm = pm;
		this.pmt = pmt;
		this.pmu = pmu;
		// The fee and reward amounts are stored as separate doubles, and expectedrevenue is not
		// recomputed from them.
		this.managementFees = managementFees;
		this.rewardCurrent = rewardCurrent;
		this.rewardDiscount = rewardDiscount;
		this.expectedrevenue = expectedrevenue;
		// status and opstatus are free strings; no value is checked here.
		this.status = status;
		this.opstatus = opstatus;
		// The four timestamps are plain longs, and no ordering is enforced, such as valuedate
		// before expirationdate.
		this.createdate = createdate;
		this.valuedate = valuedate;
		this.expirationdate = expirationdate;
		this.lastupdatetime = lastupdatetime;
		this.remarks = remarks;
		this.rewardsType = rewardsType;
		this.rewards = rewards;
		// totalstages and currentstage are stored without checks. A currentstage above totalstages
		// or below zero is accepted.
		this.totalstages = totalstages;
		this.currentstage = currentstage;
		this.projectname = projectname;
		this.projectid = projectid;
		this.projecturl = projecturl;
	}

	public String getGuid()
	{
		return guid;
	}

	public void setGuid(String guid)
	{
		this.guid = guid;
	}

	public String getBookId()
	{
		return BookId;
	}

	public void setBookId(String bookId)
	{
		// The assignment needs no this, because the field BookId and the parameter bookId differ
		// in case.
		BookId = bookId;
	}

	public String getPlatformname()
	{
		return platformname;
	}

	public void setPlatformname(String platformname)
	{
		this.platformname = platformname;
	}

	public String getIconurl()
	{
		return iconurl;
	}

	public void setIconurl(String iconurl)
	{
		this.iconurl = iconurl;
	}

	public double getPrincipal()
	{
		return principal;
	}

	public void setPrincipal(double principal)
	{
		this.principal = principal;
	}

	public int getCurrentSource()
	{
		return currentSource;
	}

	public void setCurrentSource(int currentSource)
	{
		this.currentSource = currentSource;
	}

	/**
	 * yield is independent of the public annualyield field; changing one leaves the other as it
	 * was.
	 */
	public double getYield()
	{
		return yield;
	}

	public void setYield(double yield)
	{
		this.yield = yield;
	}

	public String getYieldtype()
	{
		return yieldtype;
	}

	public void setYieldtype(String yieldtype)
	{
		this.yieldtype = yieldtype;
	}

	public int getCycle()
	{
		return cycle;
	}

	public void setCycle(int cycle)
	{
		this.cycle = cycle;
	}

	public String getCycletype()
	{
		return cycletype;
	}

	public void setCycletype(String cycletype)
	{
		this.cycletype = cycletype;
	}

	/**
	 * Returns the stored String as is, so callers that want an amount must parse it themselves.
	 */
	public String getPm()
	{
		return pm;
	}

	public void setPm(String pm)
	{
		this.pm = pm;
	}

	public String getPmt()
	{
		return pmt;
	}

	public void setPmt(String pmt)
	{
		this.pmt = pmt;
	}

	public String getPmu()
	{
		return pmu;
	}

	public void setPmu(String pmu)
	{
		this.pmu = pmu;
	}

	public double getManagementFees()
	{
		return managementFees;
	}

	public void setManagementFees(double managementFees)
	{
		this.managementFees = managementFees;
	}

	public double getRewardCurrent()
	{
		return rewardCurrent;
	}

	public void setRewardCurrent(double rewardCurrent)
	{
		this.rewardCurrent = rewardCurrent;
	}

	public double getRewardDiscount()
	{
		return rewardDiscount;
	}

	public void setRewardDiscount(double rewardDiscount)
	{
		this.rewardDiscount = rewardDiscount;
	}

	public double getExpectedrevenue()
	{
		return expectedrevenue;
	}

	public void setExpectedrevenue(double expectedrevenue)
	{
		this.expectedrevenue = expectedrevenue;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getOpstatus()
	{
		return opstatus;
	}

	public void setOpstatus(String opstatus)
	{
		this.opstatus = opstatus;
	}

	public long getCreatedate()
	{
		return createdate;
	}

	/**
	 * Takes a plain long, and no unit conversion happens here.
	 */
	public void setCreatedate(long createdate)
	{
		this.createdate = createdate;
	}

	public long getValuedate()
	{
		return valuedate;
	}

	public void setValuedate(long valuedate)
	{
		this.valuedate = valuedate;
	}

	public long getExpirationdate()
	{
		return expirationdate;
	}

	public void setExpirationdate(long expirationdate)
	{
		this.expirationdate = expirationdate;
	}

	public long getLastupdatetime()
	{
		return lastupdatetime;
	}

	public void setLastupdatetime(long lastupdatetime)
	{
		this.lastupdatetime = lastupdatetime;
	}

	public String getRemarks()
	{
		return remarks;
	}

	public void setRemarks(String remarks)
	{
		this.remarks = remarks;
	}

	public String getRewardsType()
	{
		return rewardsType;
	}

	public void setRewardsType(String rewardsType)
	{
		this.rewardsType = rewardsType;
	}

	public double getRewards()
	{
		return rewards;
	}

	public void setRewards(double rewards)
	{
		this.rewards = rewards;
	}

	public int getTotalstages()
	{
		return totalstages;
	}

	public void setTotalstages(int totalstages)
	{
		this.totalstages = totalstages;
	}

	public int getCurrentstage()
	{
		return currentstage;
	}

	public void setCurrentstage(int currentstage)
	{
		this.currentstage = currentstage;
	}

	public String getProjectname()
	{
		return projectname;
	}

	public void setProjectname(String projectname)
	{
		this.projectname = projectname;
	}

	public String getProjectid()
	{
		return projectid;
	}

	public void setProjectid(String projectid)
	{
		this.projectid = projectid;
	}

	public String getProjecturl()
	{
		return projecturl;
	}

	public void setProjecturl(String projecturl)
	{
		this.projecturl = projecturl;
	}
}
