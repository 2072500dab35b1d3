/*
 * A serializable forum record: id, url, category id, title, content, roloView and sort, all held
 * as strings.
 */
package com.cyvelix.model;

import java.io.Serializable;

public class Forum implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String url;

	private String categoryId;

	private String title;

	private String content;

	private String roloView;

	/**
	 * sort is a String, so ordering by it compares text, e.g. "10" before "9", unless it is parsed
	 * first.
	 */
	private String sort;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * The underscore setter names setCategory_id and setRolo_view differ from their getters, so
	 * name-based setter lookup must use these forms.
	 */
	public void setCategory_id(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRoloView() {
		return roloView;
	}

	public void setRolo_view(String roloView) {
		this.roloView = roloView;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

}
