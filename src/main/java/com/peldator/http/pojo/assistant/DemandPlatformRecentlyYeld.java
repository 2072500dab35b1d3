/*
 * One point of recent yield: a double yield with a long date.
 */
package com.peldator.http.pojo.assistant;

public class DemandPlatformRecentlyYeld {
	
	public double yield;
	public long date;
}
