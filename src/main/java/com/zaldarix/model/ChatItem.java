package com.zaldarix.model;

/**
 * Row model for the list: text content, avatar path and message type. No setter validates its
 * argument, so content and headImgPath may be null.
 */
public class ChatItem {

    private String content;

    private String headImgPath;// ListView列表项头像图片路径地址
    private MessageType messageType;
    private boolean comM;
    /**
     * Starts false; this class only stores it and never reads it itself.
     */
    private boolean canScroll;


    public boolean isCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean isComM() {
        return comM;
    }

    public void setComM(boolean comM) {
        this.comM = comM;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the headImgPath
     */
    public String getHeadImgPath() {
        return headImgPath;
    }

    /**
     * @param headImgPath
     *            the headImgPath to set
     */
    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    /**
     * @return the messageType
     */
    public MessageType getMessageType() {
        return messageType;
    }

    /**
     * @param messageType
     *            the messageType to set
     */
    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

}
