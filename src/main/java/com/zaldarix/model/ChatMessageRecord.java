/*
 * A mutable, Serializable record of one message, filled field by field through setters. It holds
 * the ids of the message and its chat, the creation time, sender name and role, the text and its
 * type, the read flag, the delivery status and an optional attachment.
 */
package com.zaldarix.model;

/**
 * One chat message, sent or received. value is the tag that ties a sent message to the server's
 * reply, and status is 1 while sending, 0 once delivered and -1 when it failed.
 */
public class ChatMessageRecord extends BaseModel {

    private static final long serialVersionUID = 1L;

    private int id;
    private int chatId;
    private int userId;
    /**
     * Stored as a long, so millisecond times fit without overflow.
     */
    private long created;
    private String message;
    private String name;
    private String role;
    private String type;
    private String value;
    /**
     * read, com and status start as false, false and 0, so a record built without setters reads as
     * unread and delivered.
     */
    private boolean read;
    private boolean com;
    private int status;
    /**
     * Stored apart from upload; setting one never fills the other.
     */
    private int uploadId;
    /**
     * Null when the message has no attachment, and getUpload returns it unchecked, so callers must
     * test for null.
     */
    private AttachmentInfo upload;
    /**
     * The enum kind, kept next to the string type and set separately from it.
     */
    private MessageType messageType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isCom() {
        return com;
    }

    public void setCom(boolean com) {
        this.com = com;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUploadId(int uploadId) {
        this.uploadId = uploadId;
    }

    public AttachmentInfo getUpload() {
        return upload;
    }

    public void setUpload(AttachmentInfo upload) {
        this.upload = upload;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }
}
