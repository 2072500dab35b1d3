/*
 * A Serializable visitor record built only through setters. Of its fields, only kf5UserId, appid
 * and kChatId have getters, so only those can be read back from this class. Every other profile
 * field is written but never returned here.
 */
package com.zaldarix.model;

/**
 * The chat visitor: the ids that open a chat session, and the profile the server keeps.
 */
public class CustomerInfo extends BaseModel {

    private static final long serialVersionUID = 1L;

    private int id;
    private String conpanyId;
    private String displayName;
    /**
     * Held as an int, unlike the long time in ChatMessageRecord, so values above 2,147,483,647
     * cannot be stored.
     */
    private int created;
    private String email;
    private String notes;
    private String phone;
    private String vid;
    private String kf5UserId;
    private String appid;
    private String from;
    /**
     * Kept as a raw string; nothing here parses it.
     */
    private String metadata;
    private String kChatId;

    public void setId(int id) {
        this.id = id;
    }

    public void setConpanyId(String conpanyId) {
        this.conpanyId = conpanyId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getKf5UserId() {
        return kf5UserId;
    }

    public void setKf5UserId(String kf5UserId) {
        this.kf5UserId = kf5UserId;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getKchatId() {
        return kChatId;
    }

    public void setkChatId(String kChatId) {
        this.kChatId = kChatId;
    }
}
