/*
 * Five paging counters that QueryPlatFormsResponse fills one by one from its "page" JSON object;
 * toString prints all five of them.
 */
package com.peldator.http.pojo.platform;

public class PlatformPage {

	public int total;
	public int cp;
	public int tp;
	public int psize;
	public int csize;

	@Override
	public String toString() {
		return "PlatformPage [total=" + total + ", cp=" + cp + ", tp=" + tp + ", psize=" + psize + ", csize=" + csize + "]";
	}
}
