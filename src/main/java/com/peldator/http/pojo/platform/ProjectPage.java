/*
 * Paging counters for QueryPlatFormsAllProjectsResponse, the same five ints as PlatformPage, all
 * printed by toString.
 */
package com.peldator.http.pojo.platform;

public class ProjectPage {
	
	public int total;
	public int cp;
	public int tp;
	public int psize;
	public int csize;

	@Override
	public String toString() {
		return "ProjectPage [total=" + total + ", cp=" + cp + ", tp=" + tp + ", psize=" + psize + ", csize=" + csize + "]";
	}

}
