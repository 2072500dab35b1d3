/*
 * Serializable entry of the data list in QueryDynamicStatesResponse, with title, type, thumbnail
 * URLs, source, related keywords, a wap link and int viewed and shared markers.
 */
package com.peldator.http.pojo.platform;

import java.io.Serializable;
import java.util.List;

public class DynamicState implements Serializable {
	public String id;
	public String title;
	public String type;
	public List<String> thumbUrls;
	/**
	 * getTime is a plain long field, not an accessor method.
	 */
	public long getTime;
	public String logoUrl;
	/**
	 * 来源
	 */
	public String source;
	/**
	 * 关键词
	 */
	public String related;
	/**
	 * wap 链接
	 */
	public String wapUrl;
	/**
	 * 是否被浏览过
	 */
	public int viewed;
	public int shared;

}
