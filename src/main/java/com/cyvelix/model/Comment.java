/*
 * A serializable holder for one comment: plain and HTML text, a visibility flag, author id and
 * name, creation time, attachments, a linked FeedBackItem and a SendStatus. Most setters use
 * snake_case names (setAuthor_id, setHtml_content, setCreated_at, setAuthor_name) or a name unlike
 * their getter (setList, setPublic), while the getters use camelCase. No setter checks or copies
 * its value.
 */
package com.cyvelix.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Comment  implements Serializable{
	
	/**
	 * The fixed id lets a serialized Comment still be read after compatible field changes; a field
	 * change that is not compatible makes old streams fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	
	private String content;
	
	private String htmlContent;
	
	/**
	 * Kept as a String as given, not as a boolean; no parsing happens here.
	 */
	private String publicFlag;
	
	private String createdAt;
	
	private String authorName;
	
	private String authorId;

	/**
	 * Starts as an empty list, so getAttachments returns non-null until setList is given null.
	 */
	private List<Attachment> attachments = new ArrayList<>();

	/**
	 * Serializing a Comment needs FeedBackItem to be serializable whenever requester is set.
	 * SendStatus is an enum and always is.
	 */
	private FeedBackItem requester;
	
	/**
	 * Stays null until setMessageStatu is called.
	 */
	private SendStatus messageStatus;

	public SendStatus getMessageStatus() {
		return messageStatus;
	}

	/**
	 * The setter name is setMessageStatu. It does not match getMessageStatus, so callers must use
	 * this exact name.
	 */
	public void setMessageStatu(SendStatus messageStatus) {
		this.messageStatus = messageStatus;
	}

	public FeedBackItem getRequester() {
		return requester;
	}

	public void setRequester(FeedBackItem requester) {
		this.requester = requester;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	/**
	 * The given list is stored as is. Later changes made by the caller show through
	 * getAttachments.
	 */
	public void setList(List<Attachment> list) {
		this.attachments = list;
	}

	public String getAuthorId() {
		return authorId;
	}

	/**
	 * Fills authorId, which getAuthorId returns.
	 */
	public void setAuthor_id(String authorId) {
		this.authorId = authorId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public void setHtml_content(String htmlContent) {
		this.htmlContent = htmlContent;
	}

	public String getPublicFlag() {
		return publicFlag;
	}

	/**
	 * The field cannot be named public because that is a Java keyword, so it is stored in
	 * publicFlag.
	 */
	public void setPublic(String publicFlag) {
		this.publicFlag = publicFlag;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreated_at(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthor_name(String authorName) {
		this.authorName = authorName;
	}
	
}
