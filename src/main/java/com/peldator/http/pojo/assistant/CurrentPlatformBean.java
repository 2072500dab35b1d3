/*
 * Summary row for a platform: name, logo, fee, payment rule, product id, and current and maximum
 * yield.
 */
package com.peldator.http.pojo.assistant;

public class CurrentPlatformBean {

	public String fee;
	public String logoUrl;
	public double maxYield;
	public String name;
	public String paymentRule;
	public String productId;
	public double yield;
}
