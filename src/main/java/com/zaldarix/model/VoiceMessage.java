/*
 * Plain holder for one voice chat entry: the sender's avatar path, the audio file path, the
 * message type, an id and the comM flag. It has no logic, so each field stays null, false or 0
 * until set.
 */
package com.zaldarix.model;

public class VoiceMessage {

    private String headImgPath;
    private String voicePath;
    private MessageType messageType;
    private boolean comM;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Declared after its accessors, which makes no difference in Java.
     */
    private int id;

    public boolean isComM() {
        return comM;
    }

    public void setComM(boolean comM) {
        this.comM = comM;
    }

    public String getHeadImgPath() {
        return headImgPath;
    }

    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

}
