/*
 * Orders platform summaries by percent, highest first, so 0.6 comes before 0.3. On equal percent,
 * named entries come before empty names, and names sort alphabetically.
 */
package com.peldator.database.entity;

import com.peldator.util.StringUtil;

public class InVestPlatfromSummary implements Comparable<InVestPlatfromSummary>
{
	public String platformname;        //平台名称
	
	public String platformlogoUrl;     //平台logoUrl
	
	public double totalprincal;        //投资总额（元）
	
	public float percent;           //百分比
	
	@Override
	public int compareTo(InVestPlatfromSummary another)
	{
		if (this.percent < another.percent)
		{
			return 1;
		}
		else if (this.percent > another.percent)
		{
			return -1;
		}
		else
		{
			if (!StringUtil.isEmpty2(this.platformname))
			{
				if (StringUtil.isEmpty2(another.platformname))
				{
					return -1;
				}
				return this.platformname.compareTo(another.platformname);
			}
			else
			{
				if (StringUtil.isEmpty2(another.platformname))
				{
					return 0;
				}
			}
		}
		// Reached only when this name is empty and the other is not, which puts the empty one
		// after.
		return 1;
	}
}
