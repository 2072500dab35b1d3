/*
 * Serializable entry of the platforms list in QueryPlatfromActivitysResponse. It holds URLs,
 * string dates, a weight, a long createDate and its InVestPlatfrom.
 */
package com.peldator.http.pojo.platform;

import com.peldator.database.entity.InVestPlatfrom;

import java.io.Serializable;

public class PlatformActivityBean implements Serializable {

	public String id;
	public String title;
	public String destUrl;
	public String effectiveDate;
	public String expiryDate;
	public String imageUrl;
	public int weight;
	public long createDate;
	public InVestPlatfrom platform;

	public int fyDays;

}
