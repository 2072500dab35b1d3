package com.peldator.database.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class PublishPostCache {


	/**
	 * 帖子标题
	 */
	public String title;

	/**
	 * 帖子内容
	 */
	public String content;


	/**
	 * 关联图片
	 */
	public List<String> imags;

	/**
	 * 版块类型
	 */
	public String plateType;

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	/**
	 * Returns null for null or empty input, and also when Gson throws JsonSyntaxException while parsing.
	 */
	public static PublishPostCache getPublishPostCache(String jsonString) {
		PublishPostCache resultPublishPostCache = null;
		try {
			if (jsonString != null && !jsonString.isEmpty()) {
				Gson gson = new Gson();
				resultPublishPostCache = gson.fromJson(jsonString, PublishPostCache.class);
			}


		} catch (JsonSyntaxException exception) {
		}
		return resultPublishPostCache;
	}


}
