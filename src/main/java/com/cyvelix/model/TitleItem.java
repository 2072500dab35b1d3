/*
 * A serializable holder for a single title string, which is null until set.
 */
package com.cyvelix.model;

import java.io.Serializable;

public class TitleItem implements Serializable {
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private String title;

	private static final long serialVersionUID = 1L;

}
