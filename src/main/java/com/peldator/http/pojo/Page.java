/*
 * Holds five paging counters as public ints and prints all of them in toString.
 */
package com.peldator.http.pojo;

public class Page {

	public int total;
	public int cp;
	public int tp;
	public int psize;
	public int csize;

	@Override
	public String toString() {
		return "Page [total=" + total + ", cp=" + cp + ", tp=" + tp
				+ ", psize=" + psize + ", csize=" + csize + "]";
	}

}
