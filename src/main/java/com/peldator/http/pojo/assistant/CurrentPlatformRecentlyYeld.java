/*
 * One point of a yield series: a long date and a double yield.
 */
package com.peldator.http.pojo.assistant;

public class CurrentPlatformRecentlyYeld {

	public long date ;
	public double yield;
}
