/*
 * An article record held as plain strings (id, url, title, content, display limit, sort); it is
 * serializable and does no validation.
 */
package com.cyvelix.model;

import java.io.Serializable;

public class Article implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String url;

	private String title;

	private String content;

	private String displayLimit;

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

	public String getDisplayLimit() {
		return displayLimit;
	}

	/**
	 * The setter is setDisplay_limit while the getter is getDisplayLimit, so code that looks up
	 * setters by name must use the underscore form.
	 */
	public void setDisplay_limit(String displayLimit) {
		this.displayLimit = displayLimit;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

}
