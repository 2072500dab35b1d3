/*
 * A mutable holder for a picture row: imageSource says where the picture comes from and
 * headImgPath holds the sender's avatar. Both are plain strings stored exactly as given.
 */
package com.zaldarix.model;

/**
 * Plain holder for one message row: avatar path, image source and message type. No setter checks
 * its argument, so any field may be null until set, and comM defaults to false.
 */
public class ImageMessage {

    private String headImgPath;
    /**
     * Passed through unchanged, with no check on whether it is a local path or a URL.
     */
    private String imageSource;
    /**
     * Uses the same MessageType enum as BaseMessage and ChatMessageRecord, so a value can be
     * copied across these holders.
     */
    private MessageType messageType;
    private boolean comM;

    public boolean isComM() {
        return comM;
    }

    public void setComM(boolean comM) {
        this.comM = comM;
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
     * @return the imageSource
     */
    public String getImageSource() {
        return imageSource;
    }

    /**
     * @param imageSource
     *            the imageSource to set
     */
    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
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
