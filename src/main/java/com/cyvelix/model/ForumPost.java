/*
 * A serializable post record holding ids, title, content, author name, creation and update times
 * as strings, plus five boolean flags. Snake_case setters pair with camel-case getters. Each
 * boolean getter drops the is_ prefix its setter carries, e.g. setIs_top pairs with getTop.
 */
package com.cyvelix.model;

import java.io.Serializable;

public class ForumPost implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String url;

	private String forumId;

	private String title;

	private String content;

	/**
	 * All five flags are primitive booleans, so they read false until set.
	 */
	private boolean disableComments;

	private boolean home;

	private boolean highlight;

	private boolean top;

	private boolean draft;

	/**
	 * Times are kept as strings with no parsing, so comparing them orders text, not time.
	 */
	private String createAt;

	private String updatedAt;
	
	/**
	 * authorName is the only multi-word field whose setter uses a camel-case name.
	 */
	private String authorName;

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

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

	public String getForumId() {
		return forumId;
	}

	public void setForum_id(String forumId) {
		this.forumId = forumId;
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

	public boolean getDisableComments() {
		return disableComments;
	}

	public void setDisable_comments(boolean disableComments) {
		this.disableComments = disableComments;
	}

	public boolean getHome() {
		return home;
	}

	public void setIs_home(boolean home) {
		this.home = home;
	}

	public boolean getHighlight() {
		return highlight;
	}

	public void setIs_highlight(boolean highlight) {
		this.highlight = highlight;
	}

	public boolean getTop() {
		return top;
	}

	public void setIs_top(boolean top) {
		this.top = top;
	}

	public boolean getDraft() {
		return draft;
	}

	public void setIs_draft(boolean draft) {
		this.draft = draft;
	}

	public String getCreateAt() {
		return createAt;
	}

	/**
	 * The setter is named setCreate_at, not setCreated_at, while the update setter is
	 * setUpdated_at.
	 */
	public void setCreate_at(String createAt) {
		this.createAt = createAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdated_at(String updatedAt) {
		this.updatedAt = updatedAt;
	}

}
