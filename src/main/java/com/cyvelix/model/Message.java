/*
 * A serializable holder for one message's sender name, text and numeric date. Nothing is checked
 * on set, and a Message built without setDate has date 0.
 */
package com.cyvelix.model;

import java.io.Serializable;

public class Message implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * date is a long, unlike the String timestamps in the other models. Its unit is set by whoever
	 * fills it.
	 */
	private long date;
	
	private String content;
	
	private String name;

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
