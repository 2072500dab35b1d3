/*
 * Bare holder of a profit rate value and an isSelf flag.
 */
package com.peldator.http.pojo.dyb;

public class UserProfitRate {

	 public double data;
     public int isSelf;
}
