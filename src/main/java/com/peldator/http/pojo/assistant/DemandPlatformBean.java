/*
 * One demand platform in a list: numeric yield and max yield, text fee and payment rule, logo URL,
 * name and product id.
 */
package com.peldator.http.pojo.assistant;

public class DemandPlatformBean {
	
	public double yield;
	public double maxYield;
	public String fee;
	public String paymentRule;
	public String logoUrl;
	public String name;
	public String productId;
}
