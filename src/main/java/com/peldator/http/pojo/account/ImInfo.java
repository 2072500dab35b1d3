/*
 * Holds two public values, int p and long v, with no behaviour.
 */
package com.peldator.http.pojo.account;

public class ImInfo {
	public int p;
	public long v;

}
