/*
 * Per-user holding returned by the server. It embeds the BaobaoProduct and carries the balance,
 * yesterday's and total income, the yield, and update, calculation and creation timestamps.
 */
package com.peldator.http.pojo.baobao;

public class RequestBaoBaoBean {
	public String id;
	
	public BaobaoProduct baobaoProduct;
	
	/**用户id*/
	public String userid;
	
	/**昨日收益*/
	public double yincome;
	
	public double yield;
	
	/**总收益*/
	public double allincome;
	
	/**余额*/
	public double balance;
	
	/**备注*/
	public String remarks;
	
	/**上次更新的时间*/
	public long lastUpdateTime;
	
	/**计算日期*/
	public long lastCalculateDate;
	
	public long createDate;

}
