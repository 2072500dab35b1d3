/*
 * A serializable attachment record whose id, url, name, size, content URL and token are all
 * strings, with no checks.
 */
package com.cyvelix.model;

import java.io.Serializable;

public class Attachment implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String id;
	
	private String url;
	
	private String name;
	
	/**
	 * size is a String, so any numeric use must parse it first.
	 */
	private String size;
	
	private String contentUrl;
	
	private String token;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	/**
	 * The setter uses the underscore name setContent_url while the getter is getContentUrl.
	 */
	public void setContent_url(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	
}
