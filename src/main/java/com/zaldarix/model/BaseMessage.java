/*
 * A plain mutable row holder with no validation. Every field stays null or false until set. Unlike
 * the BaseModel types, it is not Serializable.
 */
package com.zaldarix.model;

/**
 * A message row of KF5DBHelper's table.
 */
public class BaseMessage {

    private String id;
    private String name;
    private String content;
    private String filePath;
    /**
     * Defaults to false, so a row built without setComMeg reads false.
     */
    private boolean comMeg;
    private MessageType messageType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isComMeg() {
        return comMeg;
    }

    public void setComMeg(boolean comMeg) {
        this.comMeg = comMeg;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }
}
