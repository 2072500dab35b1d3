/*
 * Holds one locally picked file for the chat list: a head image path, a file path, a message type
 * and a boolean flag, all set through setters, of which only the file path and the flag can be
 * read back.
 */
package com.zaldarix.model;

/**
 * A file picked on this device, shown in the chat list.
 */
public class LocalMessage {

    private String headImgPath;
    private String filePath;
    private MessageType messageType;
    private boolean comM;

    public boolean isComM() {
        return comM;
    }

    public void setComM(boolean comM) {
        this.comM = comM;
    }

    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }
}
