/*
 * Carries the list of recommended Project entries returned with BaseResponse's code and msg.
 */
package com.peldator.http.pojo.platform;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 平台信息之查询所有推荐平台
 * 
 */
public class QueryProjectResponse extends BaseResponse {
	public List<Project> projects;

	/**
	 * When projects is present, each project's text is ended by a newline; when it is null, only
	 * code and msg are printed.
	 */
	@Override
	public String toString() {
		if (projects != null) {
			StringBuilder builder = new StringBuilder();
			builder.append("QueryProjectResponse [code=" + code + ", msg=" + msg + ",projects=[");
			for (Project project : projects) {
				builder.append(project.toString());
				builder.append("\n");
			}
			return builder.toString();
		}
		return "QueryProjectResponse [code=" + code + ", msg=" + msg + "]";
	}
}
