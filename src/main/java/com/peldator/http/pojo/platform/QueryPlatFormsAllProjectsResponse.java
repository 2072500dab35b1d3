/*
 * Response with a ProjectPage and a list of Project entries. Its toString prints the page and then
 * each project on its own line.
 */
package com.peldator.http.pojo.platform;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class QueryPlatFormsAllProjectsResponse extends BaseResponse {
	public ProjectPage page;
	public List<Project> projects;

	@Override
	public String toString() {

		// Kept as the result only when projects is null; a null page prints as "null".
		String string = "QueryPlatFormsAllProjectsResponse [page=" + (page == null ? "null" : page.toString()) + ", projects=" + projects + "]";
		if (projects != null) {

			StringBuilder sb = new StringBuilder();
			sb.append("QueryPlatFormsAllProjectsResponse [page=" + (page == null ? "null" : page.toString()) + ", projects=");

			// Calls toString on each element, so a null element throws NullPointerException.
			for (Project value : projects) {
				sb.append(value.toString());
				sb.append("\n");
			}

			sb.append("]");

			string = sb.toString();

		}

		return string;
	}

}
